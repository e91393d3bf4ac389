/*
 * Binds a layout whose FrameLayout root holds one required animated view, and exposes that view
 * and the root as typed fields. The inflate overloads inflate the layout and hand its root to
 * bind, which checks the single child and throws a NullPointerException naming its id when it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class LottieProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AnimatedAssetView animatedView;

  private LottieProgressBinding(@NonNull FrameLayout rootView,
      @NonNull AnimatedAssetView animatedView) {
    this.rootView = rootView;
    this.animatedView = animatedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params that suit parent, and
    // attaching is left to addView. That call needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.LayoutIds.view_lottie_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieProgressBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block; the check and the throw sit inline.
    int id = gr.bribenor.com.clickdelivery.ViewIds.animatedView;
    AnimatedAssetView animatedView = ViewBindings.findChildViewById(rootView, id);
    if (animatedView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast is the only type check on the root; a root of another type throws
    // ClassCastException even after the child is found.
    return new LottieProgressBinding((FrameLayout) rootView, animatedView);
  }
}
