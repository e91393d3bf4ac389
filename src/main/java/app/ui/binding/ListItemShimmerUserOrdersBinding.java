/*
 * Binds a shimmer placeholder list item whose whole layout is a single ShimmerView with no child
 * references. inflate creates the layout detached and adds it to the parent only on request. bind
 * checks for null and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import androidx.viewbinding.ViewBinding;

public final class ListItemShimmerUserOrdersBinding implements ViewBinding {
  private final ShimmerView rootView;

  private ListItemShimmerUserOrdersBinding(ShimmerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ShimmerView getRoot() {
    return rootView;
  }

  public static ListItemShimmerUserOrdersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemShimmerUserOrdersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only lends layout params. The addView below does the
    // attaching and needs a non-null parent when the flag is true.
    View root = inflater.inflate(LayoutIds.list_item_shimmer_user_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemShimmerUserOrdersBinding bind(View rootView) {
    // With no child lookups to fail on, null is checked explicitly. A non-null view that is not a
    // ShimmerView instead fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemShimmerUserOrdersBinding((ShimmerView) rootView);
  }
}
