/*
 * Binds a ConstraintLayout-rooted layout to six typed fields: a button, an input view, two texts,
 * a scroll view and a toolbar. Both inflate overloads end in bind. bind resolves each child by id
 * in a fixed order and only then calls the private constructor, so every field of a built binding
 * is non-null. The first child that is not found aborts the whole bind with a NullPointerException
 * that carries that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class PasswordResetBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView resetButtonContinue;

  @NonNull
  public final CustomInputView resetEditTextNewPassword;

  @NonNull
  public final TextView resetPasswordChangeTitle;

  @NonNull
  public final NestedScrollView resetScrollView;

  @NonNull
  public final TextView resetTextViewPasswordWarning;

  @NonNull
  public final CustomSimpleToolbar resetToolbar;

  private PasswordResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView resetButtonContinue,
      @NonNull CustomInputView resetEditTextNewPassword,
      @NonNull TextView resetPasswordChangeTitle, @NonNull NestedScrollView resetScrollView,
      @NonNull TextView resetTextViewPasswordWarning, @NonNull CustomSimpleToolbar resetToolbar) {
    this.rootView = rootView;
    this.resetButtonContinue = resetButtonContinue;
    this.resetEditTextNewPassword = resetEditTextNewPassword;
    this.resetPasswordChangeTitle = resetPasswordChangeTitle;
    this.resetScrollView = resetScrollView;
    this.resetTextViewPasswordWarning = resetTextViewPasswordWarning;
    this.resetToolbar = resetToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false, so the new root is never attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build fitting layout params; false stops it from attaching.
    // The explicit addView below does that, and it needs a non-null parent.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.LayoutIds.fragment_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordResetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that was not found.
    int id;
    // The lookup order decides which id is reported. If the first five children exist but the
    // toolbar does not, id still holds reset_toolbar's id when the break leaves the block, and the
    // message names it.
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.reset_button_continue;
      MainButtonView resetButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonContinue == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.reset_edit_text_new_password;
      CustomInputView resetEditTextNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetEditTextNewPassword == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.reset_password_change_title;
      TextView resetPasswordChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordChangeTitle == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.reset_scroll_view;
      NestedScrollView resetScrollView = ViewBindings.findChildViewById(rootView, id);
      if (resetScrollView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.reset_text_view_password_warning;
      TextView resetTextViewPasswordWarning = ViewBindings.findChildViewById(rootView, id);
      if (resetTextViewPasswordWarning == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.reset_toolbar;
      CustomSimpleToolbar resetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (resetToolbar == null) {
        break missingId;
      }

      // Every child has been found by this point; the cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PasswordResetBinding((ConstraintLayout) rootView, resetButtonContinue,
          resetEditTextNewPassword, resetPasswordChangeTitle, resetScrollView,
          resetTextViewPasswordWarning, resetToolbar);
    }
    // Only a break reaches this line, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
