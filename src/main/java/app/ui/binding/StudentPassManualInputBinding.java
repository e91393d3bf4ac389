/*
 * Binds the student-pass manual-input screen: back and proceed buttons, a card number input, a
 * content layout, a pass image, and title and subtitle texts. inflate loads the fragment layout
 * and hands its root to bind. bind checks each of the seven ids in turn and returns a fully
 * populated binding, or throws a NullPointerException for the first id not found. All fields are
 * final and set once in the private constructor, so a binding always reflects the tree it was
 * created from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class StudentPassManualInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CustomInputView cardNumberInputView;

  /**
   * A nested ConstraintLayout found among the root's descendants, so it is a different view from
   * the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageViewPass;

  @NonNull
  public final MainButtonView proceedButton;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private StudentPassManualInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull CustomInputView cardNumberInputView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageViewPass,
      @NonNull MainButtonView proceedButton, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardNumberInputView = cardNumberInputView;
    this.contentLayout = contentLayout;
    this.imageViewPass = imageViewPass;
    this.proceedButton = proceedButton;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentPassManualInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentPassManualInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, not the parent. Attaching is done by addView
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_student_pass_manual_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentPassManualInputBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = ViewIds.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The view with card_number_input_view must be a CustomInputView, or the assignment throws
      // ClassCastException before the null check.
      id = ViewIds.card_number_input_view;
      CustomInputView cardNumberInputView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInputView == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.image_view_pass;
      ImageView imageViewPass = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPass == null) {
        break missingId;
      }

      id = ViewIds.proceedButton;
      MainButtonView proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Unchecked cast: a root of another type throws ClassCastException after all lookups
      // succeeded.
      return new StudentPassManualInputBinding((ConstraintLayout) rootView, backButton,
          cardNumberInputView, contentLayout, imageViewPass, proceedButton, subtitleTextView,
          titleTextView);
    }
    // Example: if subtitle_text_view is absent, the five earlier lookups passed, so
    // subtitle_text_view is reported and title_text_view is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
