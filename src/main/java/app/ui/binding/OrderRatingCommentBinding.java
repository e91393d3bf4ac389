/*
 * Gives typed access to the date and title text views of an order rating comment layout rooted in
 * a ConstraintLayout. The inflate overloads build the layout detached, attach it to a parent only
 * when asked, and pass it to bind. bind resolves both text views by id in a fixed order and
 * throws, naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderRatingCommentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView orderRatingTextViewCommentDate;

  public final TextView orderRatingTextViewCommentTitle;

  private OrderRatingCommentBinding(ConstraintLayout rootView,
      TextView orderRatingTextViewCommentDate,
      TextView orderRatingTextViewCommentTitle) {
    this.rootView = rootView;
    this.orderRatingTextViewCommentDate = orderRatingTextViewCommentDate;
    this.orderRatingTextViewCommentTitle = orderRatingTextViewCommentTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent here, so the root receives no parent layout params and stays unattached.
   */
  public static OrderRatingCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderRatingCommentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; attaching, if requested, is done by
    // addView and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.view_order_rating_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderRatingCommentBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Date is looked up before title, so when both are missing the message names the date's id.
    missingId: {
      id = ViewIds.order_rating_text_view_comment_date;
      TextView orderRatingTextViewCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (orderRatingTextViewCommentDate == null) {
        break missingId;
      }

      id = ViewIds.order_rating_text_view_comment_title;
      TextView orderRatingTextViewCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderRatingTextViewCommentTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new OrderRatingCommentBinding((ConstraintLayout) rootView,
          orderRatingTextViewCommentDate, orderRatingTextViewCommentTitle);
    }
    // getResourceName converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
