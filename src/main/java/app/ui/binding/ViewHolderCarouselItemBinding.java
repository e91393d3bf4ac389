/*
 * Binds a layout whose root is itself a CarouselItemView and which has no other bound children, so
 * no id lookups happen. inflate creates the root and passes it to bind, which only checks it for
 * null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.v3.carousel.CarouselItemView;

import androidx.viewbinding.ViewBinding;

public final class ViewHolderCarouselItemBinding implements ViewBinding {
  @NonNull
  private final CarouselItemView rootView;

  /**
   * Refers to the same object as rootView; both are set from the one cast root.
   */
  @NonNull
  public final CarouselItemView carouselItemView;

  private ViewHolderCarouselItemBinding(@NonNull CarouselItemView rootView,
      @NonNull CarouselItemView carouselItemView) {
    this.rootView = rootView;
    this.carouselItemView = carouselItemView;
  }

  @Override
  @NonNull
  public CarouselItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_holder_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCarouselItemBinding bind(@NonNull View rootView) {
    // bind has no lookup that would fail on a null root, and casting null yields null. Without
    // this check the binding would hold null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CarouselItemView carouselItemView = (CarouselItemView) rootView;

    return new ViewHolderCarouselItemBinding((CarouselItemView) rootView, carouselItemView);
  }
}
