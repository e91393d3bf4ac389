/*
 * Binds the views of the list_item_restaurant_section_header layout, whose root must be a
 * ConstraintLayout, to typed fields. inflate creates the tree, optionally adds it to a parent, and
 * binds the new root. bind checks four child ids in order and throws naming the first one missing,
 * so every field of a returned binding is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} for the {@code list_item_restaurant_section_header} layout.
 */
public final class RestaurantSectionHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TabLayout sectionTabLayout;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    public final View space;

    public final View space1;

    public final TextView titleTextView;

    private RestaurantSectionHeaderBinding(
        ConstraintLayout rootView,
        TabLayout sectionTabLayout,
        View space,
        View space1,
        TextView titleTextView
    ) {
        this.rootView = rootView;
        this.sectionTabLayout = sectionTabLayout;
        this.space = space;
        this.space1 = space1;
        this.titleTextView = titleTextView;
    }

    /**
     * Requires a ConstraintLayout root containing sectionTabLayout, space, space1 and
     * titleTextView.
     */
    public static RestaurantSectionHeaderBinding bind(View view) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is updated before each lookup, so the error names the first view not found. If space1
        // is absent, the tab layout and space were found and titleTextView is never checked.
        missingId: {
            id = ViewIds.sectionTabLayout;
            TabLayout sectionTabLayout = ViewBindings.findChildViewById(view, id);
            if (sectionTabLayout == null) {
                break missingId;
            }

            id = ViewIds.space;
            View space = ViewBindings.findChildViewById(view, id);
            if (space == null) {
                break missingId;
            }

            id = ViewIds.space1;
            View space1 = ViewBindings.findChildViewById(view, id);
            if (space1 == null) {
                break missingId;
            }

            id = ViewIds.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(view, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast comes after all lookups, so a root of another type fails here with
            // ClassCastException.
            return new RestaurantSectionHeaderBinding((ConstraintLayout) view, sectionTabLayout,
                    space, space1, titleTextView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RestaurantSectionHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RestaurantSectionHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root is the layout's own view; the parent only supplies layout
        // params.
        View root = inflater.inflate(LayoutIds.list_item_restaurant_section_header, parent, false);
        // A null parent combined with attachToParent set to true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
