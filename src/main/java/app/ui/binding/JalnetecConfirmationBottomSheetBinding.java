/*
 * Gives the confirmation bottom sheet's code typed handles on its accept and reject buttons, timer
 * and title text, logo, animation, tiers view and divider. The inflate overloads produce a root
 * view and hand it to bind. bind looks up each child by id in a fixed order and either returns a
 * fully populated binding or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout, since bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecInlineTiersView;

/**
 * Typed references to the views of layout_jalnetec_confirmation_bottom_sheet. An instance is built
 * only once all eight views are found, so no field is ever null.
 */
public final class JalnetecConfirmationBottomSheetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MainButtonView acceptButton;

  public final View divider;

  public final CircleImageView logoImageView;

  public final AnimatedAssetView lottieAnimationView;

  public final TextView jalnetecTimerTextView;

  public final MainButtonView rejectButton;

  public final JalnetecInlineTiersView tiersView;

  public final TextView titleTextView;

  private JalnetecConfirmationBottomSheetBinding(ConstraintLayout rootView,
      MainButtonView acceptButton, View divider, CircleImageView logoImageView,
      AnimatedAssetView lottieAnimationView, TextView jalnetecTimerTextView,
      MainButtonView rejectButton, JalnetecInlineTiersView tiersView, TextView titleTextView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.divider = divider;
    this.logoImageView = logoImageView;
    this.lottieAnimationView = lottieAnimationView;
    this.jalnetecTimerTextView = jalnetecTimerTextView;
    this.rejectButton = rejectButton;
    this.tiersView = tiersView;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static JalnetecConfirmationBottomSheetBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_* attributes are not applied. Use the three-argument form when the sheet goes into a
    // known container.
    return inflate(inflater, null, false);
  }

  public static JalnetecConfirmationBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_jalnetec_confirmation_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JalnetecConfirmationBottomSheetBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order matters only for the error. If several views are missing, the exception names
      // the first in this sequence: with both divider and title absent, it reports divider.
      id = ViewIds.accept_button;
      MainButtonView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.logo_image_view;
      CircleImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = ViewIds.lottie_animation_view;
      AnimatedAssetView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_timer_text_view;
      TextView jalnetecTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTimerTextView == null) {
        break missingId;
      }

      id = ViewIds.reject_button;
      MainButtonView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = ViewIds.tiers_view;
      JalnetecInlineTiersView tiersView = ViewBindings.findChildViewById(rootView, id);
      if (tiersView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, and
      // this happens only after all eight children were found.
      return new JalnetecConfirmationBottomSheetBinding((ConstraintLayout) rootView, acceptButton,
          divider, logoImageView, lottieAnimationView, jalnetecTimerTextView, rejectButton, tiersView,
          titleTextView);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
