/*
 * Gives typed access to the splash layout's two logo views, an animated asset view and a static
 * image view. Inflating through either overload forwards the detached root to bind. bind looks up
 * both children in that order, throws a NullPointerException naming the first missing one, and
 * otherwise wraps them together with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedAssetView logoLottieAnimationView;

  @NonNull
  public final ImageView staticLogoView;

  private SplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedAssetView logoLottieAnimationView, @NonNull ImageView staticLogoView) {
    this.rootView = rootView;
    this.logoLottieAnimationView = logoLottieAnimationView;
    this.staticLogoView = staticLogoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays unattached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than the parent.
    View root = inflater.inflate(LayoutIds.activity_splash, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.logo_lottie_animation_view;
      AnimatedAssetView logoLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (logoLottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.staticLogoView;
      ImageView staticLogoView = ViewBindings.findChildViewById(rootView, id);
      if (staticLogoView == null) {
        break missingId;
      }

      // Reached only when both views exist; a root that is not a ConstraintLayout fails this cast.
      return new SplashBinding((ConstraintLayout) rootView, logoLottieAnimationView,
          staticLogoView);
    }
    // If the animated view is absent, staticLogoView is never checked and the message names
    // logo_lottie_animation_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
