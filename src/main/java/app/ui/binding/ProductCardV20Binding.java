/*
 * Binds a product card whose content is inflated straight into a caller-supplied container,
 * collecting nineteen child views. These include images, badges, price and delivery-fee text, a
 * rating view, shop info and a sponsored label. Unlike a detached layout, inflate adds the content
 * to parent and then binds against parent itself, so the binding's root is the container the
 * caller already owns. bind checks each id in a fixed order and throws on the first missing one.
 * Callers then read the public final fields to fill the card.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;
import gr.bribenor.com.clickdelivery.presentation.views.RoundedImageViewV2;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public final class ProductCardV20Binding implements ViewBinding {
  /**
   * Holds whatever view bind received; through inflate that is the parent container, kept as a
   * plain View with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView actionImageView;

  @NonNull
  public final TextBadgeView badgeView;

  @NonNull
  public final TextBadgeView badgeViewBottom;

  @NonNull
  public final RoundedImageViewV2 coverImageView;

  @NonNull
  public final LinearLayout deliveryCostContainer;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Typed as a plain View because only its presence and identity are needed, not any subclass
   * behavior.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView fullPriceTextView;

  @NonNull
  public final ImageView imageViewDiscountInfo;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final LinearLayout pricesBadgeContainer;

  @NonNull
  public final RatingView ratingView;

  /**
   * ConstraintLayout Group: changing its visibility changes that of all views it references, so
   * the shop info block can be toggled at once.
   */
  @NonNull
  public final Group shopInfoViewGroup;

  @NonNull
  public final CircleImageView shopLogoImageView;

  @NonNull
  public final TextView shopNameTextView;

  @NonNull
  public final TextView sponsoredTextView;

  @NonNull
  public final TextView tagsTextView;

  @NonNull
  public final TextView textViewDeliveryFee;

  @NonNull
  public final TextView textViewDiscountInfo;

  private ProductCardV20Binding(@NonNull View rootView, @NonNull ImageView actionImageView,
      @NonNull TextBadgeView badgeView, @NonNull TextBadgeView badgeViewBottom,
      @NonNull RoundedImageViewV2 coverImageView, @NonNull LinearLayout deliveryCostContainer,
      @NonNull TextView descriptionTextView, @NonNull View divider,
      @NonNull TextView fullPriceTextView, @NonNull ImageView imageViewDiscountInfo,
      @NonNull TextView priceTextView, @NonNull LinearLayout pricesBadgeContainer,
      @NonNull RatingView ratingView, @NonNull Group shopInfoViewGroup,
      @NonNull CircleImageView shopLogoImageView, @NonNull TextView shopNameTextView,
      @NonNull TextView sponsoredTextView, @NonNull TextView tagsTextView,
      @NonNull TextView textViewDeliveryFee, @NonNull TextView textViewDiscountInfo) {
    this.rootView = rootView;
    this.actionImageView = actionImageView;
    this.badgeView = badgeView;
    this.badgeViewBottom = badgeViewBottom;
    this.coverImageView = coverImageView;
    this.deliveryCostContainer = deliveryCostContainer;
    this.descriptionTextView = descriptionTextView;
    this.divider = divider;
    this.fullPriceTextView = fullPriceTextView;
    this.imageViewDiscountInfo = imageViewDiscountInfo;
    this.priceTextView = priceTextView;
    this.pricesBadgeContainer = pricesBadgeContainer;
    this.ratingView = ratingView;
    this.shopInfoViewGroup = shopInfoViewGroup;
    this.shopLogoImageView = shopLogoImageView;
    this.shopNameTextView = shopNameTextView;
    this.sponsoredTextView = sponsoredTextView;
    this.tagsTextView = tagsTextView;
    this.textViewDeliveryFee = textViewDeliveryFee;
    this.textViewDiscountInfo = textViewDiscountInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists because the content always needs a container to be inflated
   * into.
   */
  @NonNull
  public static ProductCardV20Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time. This explicit check fails fast
    // with the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this LayoutInflater overload attaches the inflated content to
    // parent. The return value is parent, so it is not kept.
    inflater.inflate(LayoutIds.view_card_product_v20, parent);
    // Binding against parent means each lookup searches all of parent's descendants. A view
    // already in parent with one of these ids could be matched instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ProductCardV20Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Nineteen lookups run in field order from action_image_view to text_view_discount_info. Each
    // failure leaves id naming that view and jumps past the constructor to the error path. If both
    // the rating view and the tags text are missing, only rating_view is reported, since it comes
    // first.
    missingId: {
      id = ViewIds.action_image_view;
      ImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionImageView == null) {
        break missingId;
      }

      id = ViewIds.badge_view;
      TextBadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = ViewIds.badge_view_bottom;
      TextBadgeView badgeViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (badgeViewBottom == null) {
        break missingId;
      }

      id = ViewIds.cover_image_view;
      RoundedImageViewV2 coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = ViewIds.delivery_cost_container;
      LinearLayout deliveryCostContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostContainer == null) {
        break missingId;
      }

      id = ViewIds.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // The divider is found like any other child; a plain View suffices for it.
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.full_price_text_view;
      TextView fullPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullPriceTextView == null) {
        break missingId;
      }

      id = ViewIds.image_view_discount_info;
      ImageView imageViewDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDiscountInfo == null) {
        break missingId;
      }

      id = ViewIds.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = ViewIds.prices_badge_container;
      LinearLayout pricesBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (pricesBadgeContainer == null) {
        break missingId;
      }

      id = ViewIds.rating_view;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      // Groups are looked up by id like the other children, so the layout must declare this one
      // too.
      id = ViewIds.shop_info_view_group;
      Group shopInfoViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoViewGroup == null) {
        break missingId;
      }

      id = ViewIds.shop_logo_image_view;
      CircleImageView shopLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopLogoImageView == null) {
        break missingId;
      }

      id = ViewIds.shop_name_text_view;
      TextView shopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTextView == null) {
        break missingId;
      }

      id = ViewIds.sponsored_text_view;
      TextView sponsoredTextView = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredTextView == null) {
        break missingId;
      }

      id = ViewIds.tags_text_view;
      TextView tagsTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagsTextView == null) {
        break missingId;
      }

      id = ViewIds.text_view_delivery_fee;
      TextView textViewDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeliveryFee == null) {
        break missingId;
      }

      id = ViewIds.text_view_discount_info;
      TextView textViewDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountInfo == null) {
        break missingId;
      }

      // rootView is passed through unchanged. With no cast, any View type is accepted as root,
      // including a container of any layout class.
      return new ProductCardV20Binding(rootView, actionImageView, badgeView, badgeViewBottom,
          coverImageView, deliveryCostContainer, descriptionTextView, divider, fullPriceTextView,
          imageViewDiscountInfo, priceTextView, pricesBadgeContainer, ratingView, shopInfoViewGroup,
          shopLogoImageView, shopNameTextView, sponsoredTextView, tagsTextView, textViewDeliveryFee,
          textViewDiscountInfo);
    }
    // Converts the last assigned id into its resource name, so the exception says which of the
    // nineteen views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
