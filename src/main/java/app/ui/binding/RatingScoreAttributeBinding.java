/*
 * Binds a layout of a divider View and two TextViews inside a ConstraintLayout root. The inflate
 * overloads create the tree and pass the root to bind, which finds the three children by id in
 * order. bind constructs the binding only when all three exist, and otherwise reports the first
 * missing id in a NullPointerException whose message uses its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingScoreAttributeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class at this id is accepted.
   */
  @NonNull
  public final View ratingScoreAttributeDivider;

  @NonNull
  public final TextView ratingScoreAttributeTextViewTitle;

  @NonNull
  public final TextView ratingScoreAttributeTextViewValue;

  private RatingScoreAttributeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ratingScoreAttributeDivider,
      @NonNull TextView ratingScoreAttributeTextViewTitle,
      @NonNull TextView ratingScoreAttributeTextViewValue) {
    this.rootView = rootView;
    this.ratingScoreAttributeDivider = ratingScoreAttributeDivider;
    this.ratingScoreAttributeTextViewTitle = ratingScoreAttributeTextViewTitle;
    this.ratingScoreAttributeTextViewValue = ratingScoreAttributeTextViewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingScoreAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingScoreAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays with addView below, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.LayoutIds.view_rating_score_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingScoreAttributeBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported.
    int id;
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.rating_score_attribute_divider;
      // The divider is checked before the texts, so it is the one reported when the divider and
      // the value are both missing.
      View ratingScoreAttributeDivider = ViewBindings.findChildViewById(rootView, id);
      if (ratingScoreAttributeDivider == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.rating_score_attribute_text_view_title;
      TextView ratingScoreAttributeTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingScoreAttributeTextViewTitle == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.rating_score_attribute_text_view_value;
      // Assignment to TextView means a view of another class at this id fails with
      // ClassCastException.
      TextView ratingScoreAttributeTextViewValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingScoreAttributeTextViewValue == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new RatingScoreAttributeBinding((ConstraintLayout) rootView,
          ratingScoreAttributeDivider, ratingScoreAttributeTextViewTitle,
          ratingScoreAttributeTextViewValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
