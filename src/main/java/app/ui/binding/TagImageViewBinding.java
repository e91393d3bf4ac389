/*
 * Binds the views of the view_tag_image_view layout, whose root must be a LinearLayout, to typed
 * fields. bind looks up the two tag image views and uses the root itself as tagsContainer, so
 * tagsContainer and rootView are always the same object. inflate builds the tree, optionally adds
 * it to a parent, and then binds the new root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} for the {@code view_tag_image_view} layout.
 */
public final class TagImageViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView firstTagView;

    public final ImageView secondTagView;

    /**
     * Not looked up: bind stores the root here.
     */
    public final LinearLayout tagsContainer;

    private TagImageViewBinding(
        LinearLayout rootView,
        ImageView firstTagView,
        ImageView secondTagView,
        LinearLayout tagsContainer
    ) {
        this.rootView = rootView;
        this.firstTagView = firstTagView;
        this.secondTagView = secondTagView;
        this.tagsContainer = tagsContainer;
    }

    public static TagImageViewBinding bind(View view) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is set before each lookup, so if secondTagView is missing, firstTagView was found and
        // the message names secondTagView.
        missingId: {
            id = ViewIds.firstTagView;
            ImageView firstTagView = ViewBindings.findChildViewById(view, id);
            if (firstTagView == null) {
                break missingId;
            }

            id = ViewIds.secondTagView;
            ImageView secondTagView = ViewBindings.findChildViewById(view, id);
            if (secondTagView == null) {
                break missingId;
            }

            // The cast comes only after both lookups succeed, so a root of another type fails here
            // with ClassCastException.
            LinearLayout tagsContainer = (LinearLayout) view;

            return new TagImageViewBinding((LinearLayout) view, firstTagView, secondTagView,
                    tagsContainer);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TagImageViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TagImageViewBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false, so root is the layout's own LinearLayout; the parent only
        // supplies layout params.
        View root = inflater.inflate(LayoutIds.view_tag_image_view, parent, false);
        // A null parent with attachToParent set to true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
