/*
 * Binds a password reminder success screen: a ConstraintLayout root holding an anchor view, an
 * animated asset, a MainButtonView, a LinearLayout container and a text view. inflate builds the
 * views from the fragment layout and hands the root to bind. bind fetches each child by id and
 * stops at the first one missing. The caller therefore gets either a holder with all five fields
 * set or a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PasswordReminderSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as plain View, so any view class placed under this id is accepted without a cast.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final AnimatedAssetView animatedAssetPasswordReminderSuccess;

  @NonNull
  public final MainButtonView forgotPasswordOk;

  @NonNull
  public final LinearLayout passwordReminderInfoContainer;

  /**
   * Like the other fields, this is non-null whenever a holder exists, because bind throws before
   * construction if the lookup fails.
   */
  @NonNull
  public final TextView text1;

  private PasswordReminderSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorView, @NonNull AnimatedAssetView animatedAssetPasswordReminderSuccess,
      @NonNull MainButtonView forgotPasswordOk,
      @NonNull LinearLayout passwordReminderInfoContainer, @NonNull TextView text1) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.animatedAssetPasswordReminderSuccess = animatedAssetPasswordReminderSuccess;
    this.forgotPasswordOk = forgotPasswordOk;
    this.passwordReminderInfoContainer = passwordReminderInfoContainer;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordReminderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordReminderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, the inflater has no container from which to build the root's layout
    // parameters.
    View root = inflater.inflate(LayoutIds.fragment_password_reminder_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordReminderSuccessBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so a break reports the missing view.
    int id;
    missingId: {
      // Lookups run in field order, so only the first missing id is reported. For example, if the
      // button and the text view are both absent, the message names forgot_password_ok.
      id = ViewIds.anchor_view;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = ViewIds.animated_asset_password_reminder_success;
      AnimatedAssetView animatedAssetPasswordReminderSuccess =
          (AnimatedAssetView) ViewBindings.findChildViewById(rootView, id);
      if (animatedAssetPasswordReminderSuccess == null) {
        break missingId;
      }

      id = ViewIds.forgot_password_ok;
      MainButtonView forgotPasswordOk = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordOk == null) {
        break missingId;
      }

      id = ViewIds.password_reminder_info_container;
      LinearLayout passwordReminderInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordReminderInfoContainer == null) {
        break missingId;
      }

      id = ViewIds.text1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // All five children are non-null here. The root cast throws if the top element is not a
      // ConstraintLayout.
      return new PasswordReminderSuccessBinding((ConstraintLayout) rootView, anchorView,
          animatedAssetPasswordReminderSuccess, forgotPasswordOk, passwordReminderInfoContainer,
          text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
