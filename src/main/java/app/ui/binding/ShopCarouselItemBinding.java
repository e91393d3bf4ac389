/*
 * Binds a carousel item layout whose only required child is an image view. inflate always goes
 * through bind, which throws when the image view is absent and otherwise wraps the
 * ConstraintLayout root together with that image view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * A view binding for {@include @layout/view_holder_shop_carousel_item.xml} layout file.
 *
 */
@SuppressWarnings("ALL")
public final class ShopCarouselItemBinding implements ViewBinding {

    /** The root view of this layout file. */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView carouselImageView;

    /**
     * Private, so a binding can come only from bind after carouselImageView was found.
     */
    private ShopCarouselItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView carouselImageView) {
        this.rootView = rootView;
        this.carouselImageView = carouselImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if any, only provides layout params during inflation. Attaching is done
        // separately, so bind receives the item root itself.
        View root = inflater.inflate(LayoutIds.view_holder_shop_carousel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopCarouselItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so a missing image view is the sole way to reach the
            // exception below.
            id = ViewIds.carouselImageView;
            ImageView carouselImageView = ViewBindings.findChildViewById(rootView, id);
            if (carouselImageView == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new ShopCarouselItemBinding((ConstraintLayout) rootView, carouselImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
