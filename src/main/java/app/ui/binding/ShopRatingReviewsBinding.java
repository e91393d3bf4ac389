/*
 * Binds a shop rating summary whose root is a ConstraintLayout, giving typed access to two
 * guidelines, a title and a subtitle text, and a LinearLayout that holds attributes. inflate
 * builds the tree from view_shop_rating_reviews and hands it to bind. bind resolves all five
 * children in order and throws NullPointerException naming the first one that is absent, so a
 * returned binding has no null fields.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ShopRatingReviewsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views, but bind still requires it by id, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView shopRatingAttrsTextViewSubtitle;

  @NonNull
  public final TextView shopRatingAttrsTextViewTitle;

  @NonNull
  public final LinearLayout shopRatingContainerAttributes;

  /**
   * Takes the root and the five children in bind's lookup order; all are required.
   */
  private ShopRatingReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextView shopRatingAttrsTextViewSubtitle,
      @NonNull TextView shopRatingAttrsTextViewTitle,
      @NonNull LinearLayout shopRatingContainerAttributes) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.shopRatingAttrsTextViewSubtitle = shopRatingAttrsTextViewSubtitle;
    this.shopRatingAttrsTextViewTitle = shopRatingAttrsTextViewTitle;
    this.shopRatingContainerAttributes = shopRatingContainerAttributes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopRatingReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopRatingReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root view is returned; the parent, if given, only
    // sets up its layout params.
    View root = inflater.inflate(LayoutIds.view_shop_rating_reviews, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopRatingReviewsBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, leave the block with its id.
    int id;
    // Each id is in snake case and maps to a camelCase field, for example guideline_end to
    // guidelineEnd, so a renamed id must be changed here too.
    missingId: {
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

      id = ViewIds.shop_rating_attrs_text_view_subtitle;
      TextView shopRatingAttrsTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingAttrsTextViewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.shop_rating_attrs_text_view_title;
      TextView shopRatingAttrsTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingAttrsTextViewTitle == null) {
        break missingId;
      }

      id = ViewIds.shop_rating_container_attributes;
      LinearLayout shopRatingContainerAttributes = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingContainerAttributes == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ShopRatingReviewsBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          shopRatingAttrsTextViewSubtitle, shopRatingAttrsTextViewTitle,
          shopRatingContainerAttributes);
    }
    // Example: if shop_rating_attrs_text_view_title is absent, both guidelines and the subtitle
    // were already found, id holds the title's id, and the container is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
