/*
 * Binds a dot indicator and a ViewPager2 that the view_attributes_carousel layout adds directly
 * into a caller's container. inflate puts the layout's content into parent and then binds over
 * parent itself, so getRoot returns the caller's container rather than a newly inflated view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.CarouselDotsView;

@SuppressWarnings("all")
public final class CarouselAttributesBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CarouselDotsView dotView;

    @NonNull
    public final ViewPager2 viewPager;

    private CarouselAttributesBinding(@NonNull final View rootView, @NonNull final CarouselDotsView dotView,
                                      @NonNull final ViewPager2 viewPager) {
        this.rootView = rootView;
        this.dotView = dotView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CarouselAttributesBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly because the layout is inflated straight into parent; without one
        // there is nothing to hold the inflated views or to bind over.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent and also returns parent; bind
        // then works over that same parent.
        inflater.inflate(LayoutIds.view_attributes_carousel, parent);
        return bind(parent);
    }

    @NonNull
    public static CarouselAttributesBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = ViewIds.dotView;
            CarouselDotsView dotView = ViewBindings.findChildViewById(rootView, id);
            if (dotView == null) {
                break missingId;
            }

            id = ViewIds.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView is kept as a plain View with no cast, so any view holding both children can
            // be bound.
            return new CarouselAttributesBinding(rootView, dotView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
