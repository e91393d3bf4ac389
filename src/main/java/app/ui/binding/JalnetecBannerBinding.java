/*
 * Binds the banner layout, which is made of a card container, a banner image, an animated asset
 * view, and a timer label and value. The inflate overloads inflate the layout resource and pass
 * its root to bind. bind resolves the child views in a fixed order and throws an exception naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of the jalnetec banner layout. The constructor is private, so
 * instances come only from bind, and every field is non-null once one exists.
 */
public final class JalnetecBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView imageViewBanner;

  /**
   * Same object as the root returned by getRoot; bind assigns it from the root rather than by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final AnimatedAssetView jalnetecLottieAnimationView;

  @NonNull
  public final TextView jalnetecTimerLabel;

  @NonNull
  public final TextView jalnetecTimerTextView;

  private JalnetecBannerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView container,
      @NonNull ImageView imageViewBanner, @NonNull ConstraintLayout parentContainer,
      @NonNull AnimatedAssetView jalnetecLottieAnimationView, @NonNull TextView jalnetecTimerLabel,
      @NonNull TextView jalnetecTimerTextView) {
    this.rootView = rootView;
    this.container = container;
    this.imageViewBanner = imageViewBanner;
    this.parentContainer = parentContainer;
    this.jalnetecLottieAnimationView = jalnetecLottieAnimationView;
    this.jalnetecTimerLabel = jalnetecTimerLabel;
    this.jalnetecTimerTextView = jalnetecTimerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalnetecBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalnetecBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the banner's root.
    // Attachment is done below and then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.view_jalnetec_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalnetecBannerBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Here the container id is cast to CardView. If the view at that id is another class, bind
      // fails with ClassCastException instead of the missing-view message.
      id = ViewIds.container;
      CardView container = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.image_view_banner;
      ImageView imageViewBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewBanner == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so the root is used directly and needs no
      // null check. Its cast fails at this point if the root is not a ConstraintLayout.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = ViewIds.jalnetec_lottie_animation_view;
      AnimatedAssetView jalnetecLottieAnimationView = (AnimatedAssetView) ViewBindings.findChildViewById(rootView, id);
      if (jalnetecLottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_timer_label;
      TextView jalnetecTimerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTimerLabel == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_timer_text_view;
      TextView jalnetecTimerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTimerTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new JalnetecBannerBinding((ConstraintLayout) rootView, container, imageViewBanner,
          parentContainer, jalnetecLottieAnimationView, jalnetecTimerLabel, jalnetecTimerTextView);
    }
    // Example: with the timer label absent, the block exits with id equal to
    // ViewIds.jalnetec_timer_label, and the message names that id in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
