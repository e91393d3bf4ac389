/*
 * Binds the view_shop_rating_ratings layout, whose only required child is a LinearLayout container
 * under a FrameLayout root. inflate builds the layout and hands the root to bind, which looks up
 * that container and throws if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

@SuppressWarnings("all")
public final class ShopRatingRatingsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout shopRatingRatingsContainer;

    private ShopRatingRatingsBinding(@NonNull final FrameLayout rootView,
                                     @NonNull final LinearLayout shopRatingRatingsContainer) {
        this.rootView = rootView;
        this.shopRatingRatingsContainer = shopRatingRatingsContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopRatingRatingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopRatingRatingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The inflater never attaches, so the root stays the inflated view; attaching, if asked
        // for, happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.view_shop_rating_ratings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopRatingRatingsBinding bind(@NonNull View rootView) {
        // With a single required child there is no labelled block: a failed lookup throws straight
        // away with the id's resource name.
        int id = ViewIds.shop_rating_ratings_container;
        LinearLayout shopRatingRatingsContainer = ViewBindings.findChildViewById(rootView, id);
        if (shopRatingRatingsContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The FrameLayout cast runs only after the container is found, so a root of another type
        // throws ClassCastException here.
        return new ShopRatingRatingsBinding((FrameLayout) rootView, shopRatingRatingsContainer);
    }
}
