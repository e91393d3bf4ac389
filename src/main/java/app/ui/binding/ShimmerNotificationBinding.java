/*
 * Wraps a layout whose root is itself a ShimmerView, with no child views to look up, so binding
 * only checks the root and casts it.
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

/**
 * A view binding class for the layout {@code LayoutIds#shimmer_notification}.
 */
public final class ShimmerNotificationBinding implements ViewBinding {
  /**
   * The only field; getRoot returns it.
   */
  @NonNull
  private final ShimmerView rootView;

  private ShimmerNotificationBinding(@NonNull ShimmerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
    // Passing parent with attach false gives the root layout params and returns the ShimmerView
    // root itself.
    View root = inflater.inflate(LayoutIds.shimmer_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerNotificationBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null argument reaches this check and is reported
    // by the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShimmerView throws ClassCastException; there are no ids here, so no
    // missing-view error can occur.
    return new ShimmerNotificationBinding((ShimmerView) rootView);
  }
}
