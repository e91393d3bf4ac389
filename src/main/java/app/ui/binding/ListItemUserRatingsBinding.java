/*
 * Gives typed access to a list-item layout rooted at a LinearLayout that shows a rating entry:
 * text views for a comment, a date and a name, a RatingView, a round logo image, an arrow image
 * and an inner LinearLayout. The two inflate overloads build the view tree and pass it to bind.
 * bind alone resolves the seven children by id in order and builds the instance through the
 * private constructor. If an id cannot be found, it throws an exception naming the first missing
 * one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;

public final class ListItemUserRatingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field below is assigned once from bind's lookups and is never null on a constructed
   * instance.
   */
  @NonNull
  public final TextView ratingComment;

  @NonNull
  public final LinearLayout ratingContainerView;

  @NonNull
  public final TextView ratingDate;

  @NonNull
  public final RatingView ratingView;

  @NonNull
  public final CircleImageView restaurantLogo;

  @NonNull
  public final TextView restaurantName;

  @NonNull
  public final ImageView rightArrowImageView;

  /**
   * Private; bind is the only caller, and it passes the arguments in field order.
   */
  private ListItemUserRatingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ratingComment, @NonNull LinearLayout ratingContainerView,
      @NonNull TextView ratingDate, @NonNull RatingView ratingView,
      @NonNull CircleImageView restaurantLogo, @NonNull TextView restaurantName,
      @NonNull ImageView rightArrowImageView) {
    this.rootView = rootView;
    this.ratingComment = ratingComment;
    this.ratingContainerView = ratingContainerView;
    this.ratingDate = ratingDate;
    this.ratingView = ratingView;
    this.restaurantLogo = restaurantLogo;
    this.restaurantName = restaurantName;
    this.rightArrowImageView = rightArrowImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUserRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root's layout_ attributes from the layout resource
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUserRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. If attachToParent is true, parent must be
    // non-null, since addView below is called on it.
    View root = inflater.inflate(LayoutIds.list_item_user_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUserRatingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step sets id before its lookup, so a break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = ViewIds.ratingComment;
      // Returns null when no view under rootView has this id. A view of a different class at the
      // id throws ClassCastException on this assignment.
      TextView ratingComment = ViewBindings.findChildViewById(rootView, id);
      if (ratingComment == null) {
        break missingId;
      }

      id = ViewIds.ratingContainerView;
      LinearLayout ratingContainerView = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainerView == null) {
        break missingId;
      }

      id = ViewIds.ratingDate;
      TextView ratingDate = ViewBindings.findChildViewById(rootView, id);
      if (ratingDate == null) {
        break missingId;
      }

      // The id entry is rating_view while the field is ratingView, so error messages show the
      // resource name rather than the field name.
      id = ViewIds.rating_view;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = ViewIds.restaurantLogo;
      CircleImageView restaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (restaurantLogo == null) {
        break missingId;
      }

      id = ViewIds.restaurantName;
      TextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      id = ViewIds.rightArrowImageView;
      ImageView rightArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImageView == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Any other root type throws ClassCastException here,
      // after all seven children were already found.
      return new ListItemUserRatingsBinding((LinearLayout) rootView, ratingComment,
          ratingContainerView, ratingDate, ratingView, restaurantLogo, restaurantName,
          rightArrowImageView);
    }
    // For example, with every view present except restaurantName, the lookups pass through
    // restaurantLogo and id stays ViewIds.restaurantName. The NullPointerException message then
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
