/*
 * Wraps the shop-rating list item layout, rooted in a FrameLayout, and exposes nine children found
 * by id plus the root under the name ratingRoot. inflate builds the tree and passes the root to
 * bind. bind resolves the children in declared order, casts the root midway, and throws with the
 * resource name of the first missing child. ratingView is an app RatingView, so the element at
 * that id must be of that class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;

public final class ShopRatingItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout mainView;

  /**
   * A child FrameLayout found by id, distinct from the root FrameLayout held in rootView and
   * ratingRoot.
   */
  @NonNull
  public final FrameLayout mainViewContainer;

  @NonNull
  public final TextView ratingCommentView;

  @NonNull
  public final TextView ratingDateView;

  @NonNull
  public final TextView ratingNameView;

  @NonNull
  public final TextView ratingQualityView;

  /**
   * Same instance as rootView; bind obtains it by cast, never by id.
   */
  @NonNull
  public final FrameLayout ratingRoot;

  @NonNull
  public final TextView ratingServiceView;

  @NonNull
  public final TextView ratingSpeedView;

  @NonNull
  public final RatingView ratingView;

  private ShopRatingItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout mainView,
      @NonNull FrameLayout mainViewContainer, @NonNull TextView ratingCommentView,
      @NonNull TextView ratingDateView, @NonNull TextView ratingNameView,
      @NonNull TextView ratingQualityView, @NonNull FrameLayout ratingRoot,
      @NonNull TextView ratingServiceView, @NonNull TextView ratingSpeedView,
      @NonNull RatingView ratingView) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.mainViewContainer = mainViewContainer;
    this.ratingCommentView = ratingCommentView;
    this.ratingDateView = ratingDateView;
    this.ratingNameView = ratingNameView;
    this.ratingQualityView = ratingQualityView;
    this.ratingRoot = ratingRoot;
    this.ratingServiceView = ratingServiceView;
    this.ratingSpeedView = ratingSpeedView;
    this.ratingView = ratingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root FrameLayout, the same object as ratingRoot.
    return rootView;
  }

  @NonNull
  public static ShopRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the item's own root, which bind needs, instead of
    // the parent.
    View root = inflater.inflate(LayoutIds.list_item_shop_rating, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopRatingItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = ViewIds.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = ViewIds.mainViewContainer;
      FrameLayout mainViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainViewContainer == null) {
        break missingId;
      }

      id = ViewIds.ratingCommentView;
      TextView ratingCommentView = ViewBindings.findChildViewById(rootView, id);
      if (ratingCommentView == null) {
        break missingId;
      }

      id = ViewIds.ratingDateView;
      TextView ratingDateView = ViewBindings.findChildViewById(rootView, id);
      if (ratingDateView == null) {
        break missingId;
      }

      id = ViewIds.ratingNameView;
      TextView ratingNameView = ViewBindings.findChildViewById(rootView, id);
      if (ratingNameView == null) {
        break missingId;
      }

      id = ViewIds.ratingQualityView;
      TextView ratingQualityView = ViewBindings.findChildViewById(rootView, id);
      if (ratingQualityView == null) {
        break missingId;
      }

      // The cast sits between lookups, so order matters. A root that is not a FrameLayout, with
      // all children present, fails here with ClassCastException after six lookups; if
      // ratingDateView is also absent, the missing-view exception is thrown first.
      FrameLayout ratingRoot = (FrameLayout) rootView;

      id = ViewIds.ratingServiceView;
      TextView ratingServiceView = ViewBindings.findChildViewById(rootView, id);
      if (ratingServiceView == null) {
        break missingId;
      }

      id = ViewIds.ratingSpeedView;
      TextView ratingSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (ratingSpeedView == null) {
        break missingId;
      }

      id = ViewIds.ratingView;
      // Unlike the TextView fields, this lookup needs a RatingView at the id. A different view
      // class there throws ClassCastException on assignment rather than the missing-view
      // exception.
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      return new ShopRatingItemBinding((FrameLayout) rootView, mainView, mainViewContainer,
          ratingCommentView, ratingDateView, ratingNameView, ratingQualityView, ratingRoot,
          ratingServiceView, ratingSpeedView, ratingView);
    }
    // Example: with only ratingSpeedView absent, the block exits with id at
    // ViewIds.ratingSpeedView, and the message ends with package:id/ratingSpeedView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
