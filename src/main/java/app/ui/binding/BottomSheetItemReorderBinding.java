/*
 * Gives typed access to the list and the two text views of the bottom_sheet_item_reorder layout.
 * An instance comes either from inflate, which builds the layout and passes its root to bind, or
 * from bind on a root view already built. bind looks up each required child in a fixed order and
 * throws on the first one it cannot find, so every public field of a returned instance refers to a
 * view found under that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

@SuppressWarnings("all")
public final class BottomSheetItemReorderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootConstraintLayout;

    @NonNull
    public final TextView textViewSubtitle;

    @NonNull
    public final TextView textViewTitle;

    private BottomSheetItemReorderBinding(@NonNull final LinearLayout rootView,
                                          @NonNull final RecyclerView recyclerView,
                                          @NonNull final LinearLayout rootConstraintLayout,
                                          @NonNull final TextView textViewSubtitle,
                                          @NonNull final TextView textViewTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.rootConstraintLayout = rootConstraintLayout;
        this.textViewSubtitle = textViewSubtitle;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetItemReorderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root detached and without layout params from any
        // container, so the caller must add it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetItemReorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Always inflates with attachToParent false, so parent only supplies layout params here;
        // attaching is done separately below so that the value returned is the inflated root
        // rather than parent.
        View root = inflater.inflate(LayoutIds.bottom_sheet_item_reorder, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetItemReorderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // No lookup: the root itself fills this field, so it and rootView are the same object,
            // and a root that is not a LinearLayout throws ClassCastException here.
            LinearLayout rootConstraintLayout = (LinearLayout) rootView;

            id = ViewIds.text_view_subtitle;
            TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewSubtitle == null) {
                break missingId;
            }

            id = ViewIds.text_view_title;
            TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            return new BottomSheetItemReorderBinding((LinearLayout) rootView, recyclerView, rootConstraintLayout, textViewSubtitle, textViewTitle);
        }
        // id still holds the id whose lookup failed, and getResourceName turns it into a readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
