/*
 * Binds the fragment_otp layout, a ConstraintLayout root, to the views of an SMS code screen: the
 * code input, title, description, error and resend texts, the send button, a toolbar and its close
 * image. Either inflate overload or a direct bind call leads to bind. bind resolves all eight
 * children in a fixed order and throws, naming the first one absent. The finished binding only
 * holds references; it sets no text, listeners or visibility itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.CustomVerificationCodeEditText;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class FragmentOtpBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the same object is also the view passed into bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomVerificationCodeEditText smsVerificationCodeEditText;

  @NonNull
  public final TextView smsVerificationDescriptionTextView;

  @NonNull
  public final TextView smsVerificationErrorTextView;

  @NonNull
  public final TextView smsVerificationResendTextView;

  @NonNull
  public final MainButtonView smsVerificationSendButton;

  @NonNull
  public final TextView smsVerificationTitleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarCloseImageView;

  private FragmentOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomVerificationCodeEditText smsVerificationCodeEditText,
      @NonNull TextView smsVerificationDescriptionTextView,
      @NonNull TextView smsVerificationErrorTextView,
      @NonNull TextView smsVerificationResendTextView,
      @NonNull MainButtonView smsVerificationSendButton,
      @NonNull TextView smsVerificationTitleTextView, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarCloseImageView) {
    this.rootView = rootView;
    this.smsVerificationCodeEditText = smsVerificationCodeEditText;
    this.smsVerificationDescriptionTextView = smsVerificationDescriptionTextView;
    this.smsVerificationErrorTextView = smsVerificationErrorTextView;
    this.smsVerificationResendTextView = smsVerificationResendTextView;
    this.smsVerificationSendButton = smsVerificationSendButton;
    this.smsVerificationTitleTextView = smsVerificationTitleTextView;
    this.toolbar = toolbar;
    this.toolbarCloseImageView = toolbarCloseImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached tree, such as one the caller attaches itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToRoot false the call returns the
    // layout's root, not the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Layout ids use underscores while fields use camelCase, so these lookups are the only place
    // tying, say, sms_verification_send_button to smsVerificationSendButton.
    missingId: {
      id = R.id.sms_verification_code_edit_text;
      // An id found on a view of another class fails at this assignment with ClassCastException
      // instead of taking the labeled exit.
      CustomVerificationCodeEditText smsVerificationCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (smsVerificationCodeEditText == null) {
        break missingId;
      }

      id = R.id.sms_verification_description_text_view;
      TextView smsVerificationDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (smsVerificationDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.sms_verification_error_text_view;
      TextView smsVerificationErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (smsVerificationErrorTextView == null) {
        break missingId;
      }

      id = R.id.sms_verification_resend_text_view;
      TextView smsVerificationResendTextView = ViewBindings.findChildViewById(rootView, id);
      if (smsVerificationResendTextView == null) {
        break missingId;
      }

      id = R.id.sms_verification_send_button;
      MainButtonView smsVerificationSendButton = ViewBindings.findChildViewById(rootView, id);
      if (smsVerificationSendButton == null) {
        break missingId;
      }

      id = R.id.sms_verification_title_text_view;
      TextView smsVerificationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (smsVerificationTitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup: if only toolbar_close_image_view is absent, all seven earlier views are found
      // first, and the message still ends with id/toolbar_close_image_view.
      id = R.id.toolbar_close_image_view;
      ImageView toolbarCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCloseImageView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if fragment_otp does not have a ConstraintLayout
      // root.
      return new FragmentOtpBinding((ConstraintLayout) rootView, smsVerificationCodeEditText,
          smsVerificationDescriptionTextView, smsVerificationErrorTextView,
          smsVerificationResendTextView, smsVerificationSendButton, smsVerificationTitleTextView,
          toolbar, toolbarCloseImageView);
    }
    // Only reached after a break; id holds the id of the lookup that returned null, and
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
