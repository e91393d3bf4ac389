/*
 * Binds the password reminder screen layout, a ConstraintLayout root holding five required child
 * views of custom and standard widget types. Callers get an instance from either inflate overload
 * or from bind called directly on a view tree they already own; inflate simply inflates the layout
 * and delegates to bind. bind finds the five children by ID in a fixed order and throws a
 * NullPointerException naming the first one absent. A constructed binding therefore always has all
 * six references set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout resource {@code R.layout.fragment_password_reminder}. Use a {@link
 * #inflate} method to create a new instance.
 */
public final class PasswordReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedAssetView animatedAsset;

  @NonNull
  public final MainButtonView reminderButtonContinue;

  /**
   * Typed as CustomInputView; bind casts whatever view carries this ID to that class.
   */
  @NonNull
  public final CustomInputView reminderEditTextEmail;

  @NonNull
  public final TextView reminderTextViewTitle;

  @NonNull
  public final CustomSimpleToolbar reminderToolbar;

  /**
   * Private, so the only way in is bind, which has already checked each argument for null.
   */
  private PasswordReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedAssetView animatedAsset, @NonNull MainButtonView reminderButtonContinue,
      @NonNull CustomInputView reminderEditTextEmail, @NonNull TextView reminderTextViewTitle,
      @NonNull CustomSimpleToolbar reminderToolbar) {
    this.rootView = rootView;
    this.animatedAsset = animatedAsset;
    this.reminderButtonContinue = reminderButtonContinue;
    this.reminderEditTextEmail = reminderEditTextEmail;
    this.reminderTextViewTitle = reminderTextViewTitle;
    this.reminderToolbar = reminderToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the returned root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build matching layout params, and false stops it from
    // attaching, so addView below is the one place the root is attached. attachToParent true with
    // a null parent fails at that call.
    View root = inflater.inflate(LayoutIds.fragment_password_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the failure message can name the missing view.
    int id;
    // Lookups run from animated_asset to reminder_toolbar; when several views are missing, only
    // the earliest in this order is reported.
    missingId: {
      id = ViewIds.animated_asset;
      AnimatedAssetView animatedAsset = (AnimatedAssetView) ViewBindings.findChildViewById(rootView, id);
      if (animatedAsset == null) {
        break missingId;
      }

      id = ViewIds.reminder_button_continue;
      MainButtonView reminderButtonContinue = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (reminderButtonContinue == null) {
        break missingId;
      }

      id = ViewIds.reminder_edit_text_email;
      CustomInputView reminderEditTextEmail = (CustomInputView) ViewBindings.findChildViewById(rootView, id);
      if (reminderEditTextEmail == null) {
        break missingId;
      }

      id = ViewIds.reminder_text_view_title;
      TextView reminderTextViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reminderTextViewTitle == null) {
        break missingId;
      }

      id = ViewIds.reminder_toolbar;
      CustomSimpleToolbar reminderToolbar = (CustomSimpleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (reminderToolbar == null) {
        break missingId;
      }

      // The root cast holds only when the layout's top element is a ConstraintLayout. Calling bind
      // on another view type fails here with a ClassCastException after all five lookups pass.
      return new PasswordReminderBinding((ConstraintLayout) rootView, animatedAsset,
          reminderButtonContinue, reminderEditTextEmail, reminderTextViewTitle, reminderToolbar);
    }
    // Turns the numeric ID into its resource name, so the exception text shows the layout's own
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
