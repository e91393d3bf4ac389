/*
 * Binds a layout of three TextViews and a plain divider View inside a ConstraintLayout root. The
 * inflate overloads produce the root and delegate to bind. bind resolves the four children by id
 * in the order downvotes, title, upvotes, divider, and builds the binding only if all are present.
 * Otherwise it throws a NullPointerException with the first missing id's resource name, so no
 * partly filled binding is returned.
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

public final class RatingLikeAttributeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ratingLikeAttributeTextViewDownvotes;

  @NonNull
  public final TextView ratingLikeAttributeTextViewTitle;

  @NonNull
  public final TextView ratingLikeAttributeTextViewUpvotes;

  /**
   * Declared as View, so the lookup accepts any view class at this id and cannot fail on type.
   */
  @NonNull
  public final View ratingLikeAttributeViewDivider;

  private RatingLikeAttributeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ratingLikeAttributeTextViewDownvotes,
      @NonNull TextView ratingLikeAttributeTextViewTitle,
      @NonNull TextView ratingLikeAttributeTextViewUpvotes,
      @NonNull View ratingLikeAttributeViewDivider) {
    this.rootView = rootView;
    this.ratingLikeAttributeTextViewDownvotes = ratingLikeAttributeTextViewDownvotes;
    this.ratingLikeAttributeTextViewTitle = ratingLikeAttributeTextViewTitle;
    this.ratingLikeAttributeTextViewUpvotes = ratingLikeAttributeTextViewUpvotes;
    this.ratingLikeAttributeViewDivider = ratingLikeAttributeViewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingLikeAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and therefore no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingLikeAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent supplies layout params only. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.LayoutIds.view_rating_like_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingLikeAttributeBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported.
    int id;
    missingId: {
      // Downvotes is looked up first, so if downvotes and the divider are both absent, the message
      // names rating_like_attribute_text_view_downvotes.
      id = gr.bribenor.com.clickdelivery.ViewIds.rating_like_attribute_text_view_downvotes;
      // Assignment to TextView makes a view of another class at this id fail with
      // ClassCastException.
      TextView ratingLikeAttributeTextViewDownvotes = ViewBindings.findChildViewById(rootView, id);
      if (ratingLikeAttributeTextViewDownvotes == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.rating_like_attribute_text_view_title;
      TextView ratingLikeAttributeTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingLikeAttributeTextViewTitle == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.rating_like_attribute_text_view_upvotes;
      TextView ratingLikeAttributeTextViewUpvotes = ViewBindings.findChildViewById(rootView, id);
      if (ratingLikeAttributeTextViewUpvotes == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.rating_like_attribute_view_divider;
      View ratingLikeAttributeViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (ratingLikeAttributeViewDivider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup has succeeded, and throws
      // ClassCastException for any other root class.
      return new RatingLikeAttributeBinding((ConstraintLayout) rootView,
          ratingLikeAttributeTextViewDownvotes, ratingLikeAttributeTextViewTitle,
          ratingLikeAttributeTextViewUpvotes, ratingLikeAttributeViewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
