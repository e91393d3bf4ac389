/*
 * Binds the product tier row layout, rooted at a LinearLayout, to typed fields for its badge,
 * guidelines, check and product images, title and description texts, divider and selection view.
 * inflate builds the tree from LayoutIds.view_product_details_tier and hands the root to bind.
 * bind searches ten children by id and builds the holder only if every one is found. viewRoot is
 * not looked up: it is the same LinearLayout as the root, so viewRoot and getRoot return one
 * object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public final class ProductTierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout badgeDescriptionContainer;

  @NonNull
  public final TextBadgeView badgeViewTier;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewCheck;

  @NonNull
  public final ImageView imageViewProduct;

  @NonNull
  public final TextView textViewTierDescription;

  @NonNull
  public final TextView textViewTierTitle;

  /**
   * Typed as plain View, so whatever view class carries this id in the layout is accepted without
   * a narrowing cast.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Same object as rootView, offered as a public field next to getRoot.
   */
  @NonNull
  public final LinearLayout viewRoot;

  @NonNull
  public final View viewSelected;

  /**
   * bind passes the same LinearLayout as both rootView and viewRoot.
   */
  private ProductTierBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout badgeDescriptionContainer, @NonNull TextBadgeView badgeViewTier,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imageViewCheck, @NonNull ImageView imageViewProduct,
      @NonNull TextView textViewTierDescription, @NonNull TextView textViewTierTitle,
      @NonNull View viewDivider, @NonNull LinearLayout viewRoot, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.badgeDescriptionContainer = badgeDescriptionContainer;
    this.badgeViewTier = badgeViewTier;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewCheck = imageViewCheck;
    this.imageViewProduct = imageViewProduct;
    this.textViewTierDescription = textViewTierDescription;
    this.textViewTierTitle = textViewTierTitle;
    this.viewDivider = viewDivider;
    this.viewRoot = viewRoot;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductTierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductTierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the LinearLayout root is returned and bound; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.view_product_details_tier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductTierBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first absent id. For example, if guideline_start
    // is missing, the badge container, badge and guideline_end are found first, then the break
    // leaves id == ViewIds.guideline_start for the message.
    missingId: {
      id = ViewIds.badge_description_container;
      ConstraintLayout badgeDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeDescriptionContainer == null) {
        break missingId;
      }

      id = ViewIds.badge_view_tier;
      TextBadgeView badgeViewTier = ViewBindings.findChildViewById(rootView, id);
      if (badgeViewTier == null) {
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

      id = ViewIds.image_view_check;
      ImageView imageViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheck == null) {
        break missingId;
      }

      id = ViewIds.image_view_product;
      ImageView imageViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProduct == null) {
        break missingId;
      }

      id = ViewIds.text_view_tier_description;
      TextView textViewTierDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewTierDescription == null) {
        break missingId;
      }

      id = ViewIds.text_view_tier_title;
      TextView textViewTierTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTierTitle == null) {
        break missingId;
      }

      id = ViewIds.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is reused instead of searched, since findChildViewById looks only among the
      // root's children. This cast, like the one in the constructor call, needs a LinearLayout
      // root.
      LinearLayout viewRoot = (LinearLayout) rootView;

      // Checked after the root cast, so a non-LinearLayout root fails with ClassCastException
      // before a missing view_selected is reported.
      id = ViewIds.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      return new ProductTierBinding((LinearLayout) rootView, badgeDescriptionContainer,
          badgeViewTier, guidelineEnd, guidelineStart, imageViewCheck, imageViewProduct,
          textViewTierDescription, textViewTierTitle, viewDivider, viewRoot, viewSelected);
    }
    // Only a break reaches here; the resource name of the failed id is put into the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
