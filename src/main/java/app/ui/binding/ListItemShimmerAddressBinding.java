/*
 * Wraps a layout whose root is a ShimmerView and whose children are not looked up, so binding is
 * only a null check and a cast of the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;

public final class ListItemShimmerAddressBinding implements ViewBinding {
  @NonNull
  private final ShimmerView rootView;

  private ListItemShimmerAddressBinding(@NonNull ShimmerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemShimmerAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemShimmerAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout params. Passing
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.list_item_shimmer_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemShimmerAddressBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". A root that is not a ShimmerView throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemShimmerAddressBinding((ShimmerView) rootView);
  }
}
