/*
 * Wraps a layout whose root is itself a ShimmerView and that exposes no child views. The inflate
 * overloads inflate it and pass the root to bind. Bind only checks the root for null and casts it,
 * so the binding adds typed root access and nothing else.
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

public final class SkeletonSwimlaneBinding implements ViewBinding {
  @NonNull
  private final ShimmerView rootView;

  private SkeletonSwimlaneBinding(@NonNull ShimmerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerView getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no parent-derived layout params.
   */
  @NonNull
  public static SkeletonSwimlaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static SkeletonSwimlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.skeleton_swimlane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no child lookups. A root of any type other than ShimmerView fails the cast with
   * ClassCastException.
   */
  @NonNull
  public static SkeletonSwimlaneBinding bind(@NonNull View rootView) {
    // Enforces the @NonNull contract at runtime and names the argument in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonSwimlaneBinding((ShimmerView) rootView);
  }
}
