/*
 * Holds a placeholder restaurant list item whose only bound view is its FrameLayout root. Since no
 * child is looked up, bind succeeds for any non-null FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.LayoutIds;

public final class SkeletonRestaurantItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SkeletonRestaurantItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonRestaurantItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRestaurantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the attach below throws NullPointerException if parent
    // is null.
    View root = inflater.inflate(LayoutIds.skeleton_list_item_restaurant_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonRestaurantItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so this check is what stops a null root from producing a binding that
    // holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a FrameLayout.
    return new SkeletonRestaurantItemBinding((FrameLayout) rootView);
  }
}
