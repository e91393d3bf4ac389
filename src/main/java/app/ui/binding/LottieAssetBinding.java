/*
 * Wraps a layout whose top view is an AnimatedAssetView and exposes that one view both as the root
 * and as lottieView. bind does no id lookup, only a null check and a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import androidx.viewbinding.ViewBinding;

public final class LottieAssetBinding implements ViewBinding {
  @NonNull
  private final AnimatedAssetView rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself.
   */
  @NonNull
  public final AnimatedAssetView lottieView;

  private LottieAssetBinding(@NonNull AnimatedAssetView rootView,
      @NonNull AnimatedAssetView lottieView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public AnimatedAssetView getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_lottie_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieAssetBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an AnimatedAssetView.
    AnimatedAssetView lottieView = (AnimatedAssetView) rootView;

    return new LottieAssetBinding((AnimatedAssetView) rootView, lottieView);
  }
}
