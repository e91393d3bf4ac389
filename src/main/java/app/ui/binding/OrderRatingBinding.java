/*
 * Binds an order-rating layout by collecting two section titles, two LinearLayout containers, a
 * reviews Group and two Guidelines from its ConstraintLayout root. inflate creates the root,
 * optionally attaches it and passes it to bind. bind checks all seven ids in declaration order and
 * constructs the holder only when every one resolves. Because a Group and the Guidelines are
 * themselves views with ids, they must be present too, or binding fails just as for a visible
 * child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class OrderRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so the
   * reviews part can be shown or hidden with one call.
   */
  @NonNull
  public final Group groupReviews;

  /**
   * Guidelines are not drawn; they are bound only because they are required children with ids.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Holds rating rows added at run time; the binding only exposes the container and does not
   * populate it.
   */
  @NonNull
  public final LinearLayout orderRatingContainerRatings;

  @NonNull
  public final LinearLayout orderRatingContainerReviews;

  @NonNull
  public final TextView orderRatingTextViewRatingsTitle;

  @NonNull
  public final TextView orderRatingTextViewReviewsTitle;

  private OrderRatingBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupReviews,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull LinearLayout orderRatingContainerRatings,
      @NonNull LinearLayout orderRatingContainerReviews,
      @NonNull TextView orderRatingTextViewRatingsTitle,
      @NonNull TextView orderRatingTextViewReviewsTitle) {
    this.rootView = rootView;
    this.groupReviews = groupReviews;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.orderRatingContainerRatings = orderRatingContainerRatings;
    this.orderRatingContainerReviews = orderRatingContainerReviews;
    this.orderRatingTextViewRatingsTitle = orderRatingTextViewRatingsTitle;
    this.orderRatingTextViewReviewsTitle = orderRatingTextViewReviewsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false yield a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that parent only supplies layout params. The following
    // addView attaches the root when asked, and bind always gets the root view itself.
    View root = inflater.inflate(LayoutIds.view_order_rating, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderRatingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run from group_reviews to order_rating_text_view_reviews_title. The first null
    // breaks out with id naming that view, so later views are never searched once one is missing.
    missingId: {
      id = ViewIds.group_reviews;
      Group groupReviews = ViewBindings.findChildViewById(rootView, id);
      if (groupReviews == null) {
        break missingId;
      }

      id = ViewIds.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.order_rating_container_ratings;
      LinearLayout orderRatingContainerRatings = ViewBindings.findChildViewById(rootView, id);
      if (orderRatingContainerRatings == null) {
        break missingId;
      }

      id = ViewIds.order_rating_container_reviews;
      LinearLayout orderRatingContainerReviews = ViewBindings.findChildViewById(rootView, id);
      if (orderRatingContainerReviews == null) {
        break missingId;
      }

      id = ViewIds.order_rating_text_view_ratings_title;
      TextView orderRatingTextViewRatingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderRatingTextViewRatingsTitle == null) {
        break missingId;
      }

      id = ViewIds.order_rating_text_view_reviews_title;
      TextView orderRatingTextViewReviewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderRatingTextViewReviewsTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all seven lookups. A root of another type therefore
      // throws ClassCastException only when every child was found.
      return new OrderRatingBinding((ConstraintLayout) rootView, groupReviews, guidelineEnd,
          guidelineStart, orderRatingContainerRatings, orderRatingContainerReviews,
          orderRatingTextViewRatingsTitle, orderRatingTextViewReviewsTitle);
    }
    // getResourceName turns the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
