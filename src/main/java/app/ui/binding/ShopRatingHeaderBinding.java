/*
 * Gives typed access to the shop rating header layout: a ConstraintLayout root with an
 * average-rating container, its star image, the average text and the total-ratings text. The
 * inflate overloads inflate the layout and pass the root to bind. bind checks the four children in
 * order and builds the binding only when all are present; otherwise it throws with the missing
 * view's resource name.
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

public final class ShopRatingHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View rather than a layout class, so bind accepts whatever view type carries this id.
   */
  @NonNull
  public final View shopRatingHeaderContainerAverage;

  @NonNull
  public final ImageView shopRatingHeaderImageViewAverageStar;

  @NonNull
  public final TextView shopRatingHeaderTextViewAverage;

  @NonNull
  public final TextView shopRatingHeaderTextViewTotalRatings;

  /**
   * Private, reached only through bind after all four children are found.
   */
  private ShopRatingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View shopRatingHeaderContainerAverage,
      @NonNull ImageView shopRatingHeaderImageViewAverageStar,
      @NonNull TextView shopRatingHeaderTextViewAverage,
      @NonNull TextView shopRatingHeaderTextViewTotalRatings) {
    this.rootView = rootView;
    this.shopRatingHeaderContainerAverage = shopRatingHeaderContainerAverage;
    this.shopRatingHeaderImageViewAverageStar = shopRatingHeaderImageViewAverageStar;
    this.shopRatingHeaderTextViewAverage = shopRatingHeaderTextViewAverage;
    this.shopRatingHeaderTextViewTotalRatings = shopRatingHeaderTextViewTotalRatings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopRatingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the header detached; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopRatingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only shapes the root's layout params, and attaching follows
    // in the next step when requested.
    View root = inflater.inflate(LayoutIds.view_shop_rating_header, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopRatingHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a missing view can be named in the error.
    int id;
    // Order matters for the error. For example, if only the average text is missing, the container
    // and star lookups succeed first and the message names shop_rating_header_text_view_average;
    // the total-ratings view is never checked.
    missingId: {
      id = ViewIds.shop_rating_header_container_average;
      View shopRatingHeaderContainerAverage = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingHeaderContainerAverage == null) {
        break missingId;
      }

      id = ViewIds.shop_rating_header_image_view_average_star;
      ImageView shopRatingHeaderImageViewAverageStar = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingHeaderImageViewAverageStar == null) {
        break missingId;
      }

      id = ViewIds.shop_rating_header_text_view_average;
      TextView shopRatingHeaderTextViewAverage = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingHeaderTextViewAverage == null) {
        break missingId;
      }

      id = ViewIds.shop_rating_header_text_view_total_ratings;
      TextView shopRatingHeaderTextViewTotalRatings = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingHeaderTextViewTotalRatings == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // lookup has passed.
      return new ShopRatingHeaderBinding((ConstraintLayout) rootView,
          shopRatingHeaderContainerAverage, shopRatingHeaderImageViewAverageStar,
          shopRatingHeaderTextViewAverage, shopRatingHeaderTextViewTotalRatings);
    }
    // If id is unknown to these resources, getResourceName throws Resources.NotFoundException
    // before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
