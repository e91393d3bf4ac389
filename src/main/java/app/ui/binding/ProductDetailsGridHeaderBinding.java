/*
 * Binds a product details header laid out in a ConstraintLayout. It covers title, price, previous
 * price, price history, combo and metrics texts, a description view, product and tag images, a
 * badge, an attribute carousel, a progress wheel, two price barriers, and plain views for
 * backgrounds and rounded corners. bind looks up nineteen children by ID, in the same order as the
 * constructor's parameters, and fills every final field from them or throws naming the first ID
 * not found. Both inflate overloads end in bind, so a binding from either path is checked the same
 * way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pnikosis.materialishprogress.ProgressWheel;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.DescriptionView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.carousel.AttributesCarouselView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductDetailsGridHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are the IDs in camelCase, and the IDs here mix styles. So barrier_price becomes
   * barrierPrice while badgeView keeps its name, and a search in the layout must use the ID form.
   */
  @NonNull
  public final TextBadgeView badgeView;

  /**
   * Barriers are ConstraintLayout helper views, so they are found by ID like any other child and
   * fail the same way when absent.
   */
  @NonNull
  public final Barrier barrierPrice;

  @NonNull
  public final Barrier barrierPriceHorizontal;

  /**
   * Typed as plain View, so callers get only View methods on it without casting. The same holds
   * for both product image background views and topRoundedCorners.
   */
  @NonNull
  public final View bottomRoundedCorners;

  @NonNull
  public final AttributesCarouselView carouselView;

  @NonNull
  public final TextView comboInfoTextView;

  @NonNull
  public final TextView metricsDescriptionTextView;

  @NonNull
  public final TextView previousPriceTextView;

  @NonNull
  public final TextView priceHistoryTextView;

  @NonNull
  public final DescriptionView productDescriptionTextView;

  @NonNull
  public final View productImageBgBottomView;

  @NonNull
  public final View productImageBgView;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final TextView productPriceTextView;

  /**
   * A ProgressWheel from the materialish progress library. A view with this ID of another class
   * fails the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final ImageView tagImageViewFirst;

  @NonNull
  public final ImageView tagImageViewSecond;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View topRoundedCorners;

  /**
   * Private so that a binding only comes from bind, which has already checked each argument
   * against the layout. The constructor only stores references and does no other work.
   */
  private ProductDetailsGridHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextBadgeView badgeView, @NonNull Barrier barrierPrice,
      @NonNull Barrier barrierPriceHorizontal, @NonNull View bottomRoundedCorners,
      @NonNull AttributesCarouselView carouselView, @NonNull TextView comboInfoTextView,
      @NonNull TextView metricsDescriptionTextView, @NonNull TextView previousPriceTextView,
      @NonNull TextView priceHistoryTextView,
      @NonNull DescriptionView productDescriptionTextView,
      @NonNull View productImageBgBottomView, @NonNull View productImageBgView,
      @NonNull ImageView productImageView, @NonNull TextView productPriceTextView,
      @NonNull ProgressWheel progress, @NonNull ImageView tagImageViewFirst,
      @NonNull ImageView tagImageViewSecond, @NonNull TextView titleTextView,
      @NonNull View topRoundedCorners) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.barrierPrice = barrierPrice;
    this.barrierPriceHorizontal = barrierPriceHorizontal;
    this.bottomRoundedCorners = bottomRoundedCorners;
    this.carouselView = carouselView;
    this.comboInfoTextView = comboInfoTextView;
    this.metricsDescriptionTextView = metricsDescriptionTextView;
    this.previousPriceTextView = previousPriceTextView;
    this.priceHistoryTextView = priceHistoryTextView;
    this.productDescriptionTextView = productDescriptionTextView;
    this.productImageBgBottomView = productImageBgBottomView;
    this.productImageBgView = productImageBgView;
    this.productImageView = productImageView;
    this.productPriceTextView = productPriceTextView;
    this.progress = progress;
    this.tagImageViewFirst = tagImageViewFirst;
    this.tagImageViewSecond = tagImageViewSecond;
    this.titleTextView = titleTextView;
    this.topRoundedCorners = topRoundedCorners;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsGridHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsGridHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching is done by
    // hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_product_details_grid_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsGridHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Lookups follow field order rather than layout order, so the reported ID is the first one
    // missing in that list. For example, a layout lacking both progress and titleTextView reports
    // progress.
    missingId: {
      id = ViewIds.badgeView;
      // findChildViewById is generic and returns the found view as the declared type. So a view
      // with the right ID but the wrong class throws ClassCastException at this assignment and
      // never reaches the missing-view error.
      TextBadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = ViewIds.barrier_price;
      Barrier barrierPrice = ViewBindings.findChildViewById(rootView, id);
      if (barrierPrice == null) {
        break missingId;
      }

      id = ViewIds.barrier_price_horizontal;
      Barrier barrierPriceHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (barrierPriceHorizontal == null) {
        break missingId;
      }

      id = ViewIds.bottom_rounded_corners;
      View bottomRoundedCorners = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoundedCorners == null) {
        break missingId;
      }

      id = ViewIds.carouselView;
      AttributesCarouselView carouselView = ViewBindings.findChildViewById(rootView, id);
      if (carouselView == null) {
        break missingId;
      }

      id = ViewIds.comboInfoTextView;
      TextView comboInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (comboInfoTextView == null) {
        break missingId;
      }

      id = ViewIds.metricsDescriptionTextView;
      TextView metricsDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (metricsDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.previousPriceTextView;
      TextView previousPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (previousPriceTextView == null) {
        break missingId;
      }

      id = ViewIds.priceHistoryTextView;
      TextView priceHistoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceHistoryTextView == null) {
        break missingId;
      }

      id = ViewIds.productDescriptionTextView;
      DescriptionView productDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.product_image_bg_bottom_view;
      View productImageBgBottomView = ViewBindings.findChildViewById(rootView, id);
      if (productImageBgBottomView == null) {
        break missingId;
      }

      id = ViewIds.product_image_bg_view;
      View productImageBgView = ViewBindings.findChildViewById(rootView, id);
      if (productImageBgView == null) {
        break missingId;
      }

      id = ViewIds.productImageView;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = ViewIds.productPriceTextView;
      TextView productPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTextView == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ProgressWheel progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.tagImageViewFirst;
      ImageView tagImageViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (tagImageViewFirst == null) {
        break missingId;
      }

      id = ViewIds.tagImageViewSecond;
      ImageView tagImageViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (tagImageViewSecond == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.top_rounded_corners;
      View topRoundedCorners = ViewBindings.findChildViewById(rootView, id);
      if (topRoundedCorners == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups succeed, so a root that is not a
      // ConstraintLayout is reported only when every child is present.
      return new ProductDetailsGridHeaderBinding((ConstraintLayout) rootView, badgeView,
          barrierPrice, barrierPriceHorizontal, bottomRoundedCorners, carouselView,
          comboInfoTextView, metricsDescriptionTextView, previousPriceTextView,
          priceHistoryTextView, productDescriptionTextView, productImageBgBottomView,
          productImageBgView, productImageView, productPriceTextView, progress, tagImageViewFirst,
          tagImageViewSecond, titleTextView, topRoundedCorners);
    }
    // Example: if every view up to priceHistoryTextView is found but productDescriptionTextView is
    // absent, id holds ViewIds.productDescriptionTextView and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
