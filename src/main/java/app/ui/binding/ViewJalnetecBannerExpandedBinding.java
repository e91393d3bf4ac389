/*
 * Binds the expanded banner layout: a card container, a banner image, an animated asset view, a
 * timer label, a timer text and a text container. It also exposes the root ConstraintLayout twice,
 * through getRoot and as parentContainer. inflate creates the layout and delegates to bind, which
 * looks up the six child ids in order and throws a NullPointerException naming the first one
 * missing. parentContainer is never looked up; bind casts the root instead, so it cannot be
 * reported as missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

/**
 * Binding for view_jalnetec_banner_expanded. parentContainer and the root are the same
 * ConstraintLayout.
 */
public final class ViewJalnetecBannerExpandedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView imageViewBanner;

  @NonNull
  public final ConstraintLayout parentContainer;

  /**
   * The view with id jalnetec_lottie_animation_view must be an AnimatedAssetView, or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final AnimatedAssetView jalnetecLottieAnimationView;

  @NonNull
  public final TextView jalnetecTimerLabel;

  @NonNull
  public final TextView jalnetecTimerTextView;

  @NonNull
  public final LinearLayout textContainer;

  private ViewJalnetecBannerExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView container, @NonNull ImageView imageViewBanner,
      @NonNull ConstraintLayout parentContainer,
      @NonNull AnimatedAssetView jalnetecLottieAnimationView, @NonNull TextView jalnetecTimerLabel,
      @NonNull TextView jalnetecTimerTextView, @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.container = container;
    this.imageViewBanner = imageViewBanner;
    this.parentContainer = parentContainer;
    this.jalnetecLottieAnimationView = jalnetecLottieAnimationView;
    this.jalnetecTimerLabel = jalnetecTimerLabel;
    this.jalnetecTimerTextView = jalnetecTimerTextView;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJalnetecBannerExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJalnetecBannerExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout itself, and the parent only lends layout params.
    // addView below attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.view_jalnetec_banner_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJalnetecBannerExpandedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = ViewIds.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.image_view_banner;
      ImageView imageViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBanner == null) {
        break missingId;
      }

      // The root view itself serves as the parent container.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      // Lookups resume after the root cast, so a root that is not a ConstraintLayout has already
      // failed with ClassCastException before this point.
      id = ViewIds.jalnetec_lottie_animation_view;
      AnimatedAssetView jalnetecLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecLottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_timer_label;
      TextView jalnetecTimerLabel = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTimerLabel == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_timer_text_view;
      TextView jalnetecTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTimerTextView == null) {
        break missingId;
      }

      id = ViewIds.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The cast root and parentContainer are the same reference, passed into two constructor
      // slots.
      return new ViewJalnetecBannerExpandedBinding((ConstraintLayout) rootView, container,
          imageViewBanner, parentContainer, jalnetecLottieAnimationView, jalnetecTimerLabel,
          jalnetecTimerTextView, textContainer);
    }
    // Example: with jalnetec_timer_label missing, container, image_view_banner and the animation
    // view were found first, so jalnetec_timer_label is reported and the last two ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
