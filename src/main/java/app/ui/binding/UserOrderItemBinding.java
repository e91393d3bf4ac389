/*
 * Binds list_item_user_order, a LinearLayout-rooted layout, to ten required descendants: six
 * TextViews, an ImageView, a CircleImageView, a RatingView and a plain View. inflate produces the
 * tree and passes it to bind, which checks each id in a fixed order before calling the private
 * constructor. Callers receive either a binding whose ten fields are all non-null or a
 * NullPointerException naming the first missing id.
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

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;

public final class UserOrderItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as LinearLayout; bind casts the supplied root
   * to that type, so any other root class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addRatingView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView comments;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final View orderIdDivider;

  @NonNull
  public final TextView products;

  @NonNull
  public final RatingView ratingView;

  @NonNull
  public final TextView restaurant;

  /**
   * Six parameters are TextViews: addRatingView, comments, orderDate, orderId, products and
   * restaurant. Their positions must match bind's call, because a swap compiles silently and puts
   * text in the wrong view.
   */
  private UserOrderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView addRatingView,
      @NonNull ImageView arrow, @NonNull TextView comments, @NonNull CircleImageView logo,
      @NonNull TextView orderDate, @NonNull TextView orderId, @NonNull View orderIdDivider,
      @NonNull TextView products, @NonNull RatingView ratingView, @NonNull TextView restaurant) {
    this.rootView = rootView;
    this.addRatingView = addRatingView;
    this.arrow = arrow;
    this.comments = comments;
    this.logo = logo;
    this.orderDate = orderDate;
    this.orderId = orderId;
    this.orderIdDivider = orderIdDivider;
    this.products = products;
    this.ratingView = ratingView;
    this.restaurant = restaurant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and stays
    // detached; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_item_user_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOrderItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its id in id.
    int id;
    // Order is add_rating_view, arrow, comments, logo, order_date, order_id, order_id_divider,
    // products, rating_view, restaurant. If both order_date and restaurant are missing, the first
    // five lookups run, the fifth breaks, and only order_date is reported.
    missingId: {
      id = R.id.add_rating_view;
      TextView addRatingView = ViewBindings.findChildViewById(rootView, id);
      if (addRatingView == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.comments;
      TextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.order_date;
      TextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_id_divider;
      View orderIdDivider = ViewBindings.findChildViewById(rootView, id);
      if (orderIdDivider == null) {
        break missingId;
      }

      id = R.id.products;
      TextView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.rating_view;
      // RatingView is a project view class; a different class under rating_view fails on this
      // assignment with ClassCastException, before the null check.
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.restaurant;
      TextView restaurant = ViewBindings.findChildViewById(rootView, id);
      if (restaurant == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the LinearLayout cast is the last
      // check that can fail.
      return new UserOrderItemBinding((LinearLayout) rootView, addRatingView, arrow, comments,
          logo, orderDate, orderId, orderIdDivider, products, ratingView, restaurant);
    }
    // With only arrow missing, id holds R.id.arrow and the message reads "Missing required view
    // with ID: <package>:id/arrow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
