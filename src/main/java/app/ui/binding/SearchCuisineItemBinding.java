/*
 * Creates the binding for a cuisine row in search results, with typed references to its logo and
 * title. bind finds the two children in sequence and returns a binding only when both exist.
 * Otherwise it throws with the id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * View binding for list_item_search_cuisine.xml: the cuisine row's logo and title.
 */
public final class SearchCuisineItemBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView logoImageView;
    public final TextView titleTextView;

    private SearchCuisineItemBinding(FrameLayout rootView, ImageView logoImageView, TextView titleTextView) {
        this.rootView = rootView;
        this.logoImageView = logoImageView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchCuisineItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the row's layout_* attributes are not applied and it is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchCuisineItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params. attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(LayoutIds.list_item_search_cuisine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchCuisineItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a check fails it still holds the missing
        // id. The nested ifs do the same job as a labeled block.
        int id = ViewIds.logo_image_view;
        ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
        if (logoImageView != null) {
            id = ViewIds.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView != null) {
                // Throws ClassCastException if the layout root is not a FrameLayout.
                return new SearchCuisineItemBinding((FrameLayout) rootView, logoImageView, titleTextView);
            }
        }
        // Reached when either lookup fails. For example, if the logo is found but the title is
        // missing, id is ViewIds.title_text_view and the message names it.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
