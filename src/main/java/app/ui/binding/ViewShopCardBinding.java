/*
 * Binds the shop card layout, rooted at a CardView, into typed, non-null references to its
 * descendants, including four ViewStubs that are exposed as stubs. inflate builds the card
 * unattached, optionally adds it to a parent, and passes it to bind. bind finds twenty-one
 * children by id in a fixed order and takes the root itself for rootLayout. It throws
 * NullPointerException naming the first id it cannot find, so a constructed binding never holds a
 * null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.RatingVerticalView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewShopCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AnimatedAssetView addFavoriteLottie;

  /**
   * The field keeps pointing at the stub object. Once a ViewStub is inflated it removes itself
   * from its parent, so inflated content has to be reached through the view its inflate call
   * returns, not through this field.
   */
  @NonNull
  public final ViewStub carouselBadgeStub;

  @NonNull
  public final ViewStub carouselPriceStub;

  @NonNull
  public final ViewStub carouselViewStub;

  @NonNull
  public final LinearLayout deliveryCostContainer;

  @NonNull
  public final LinearLayout dotsContainerLayout;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView imageViewDiscountInfo;

  @NonNull
  public final CircleImageView imageViewLogo;

  /**
   * A ConstraintLayout found by id below the CardView root, distinct from rootLayout.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ImageView ribbon;

  /**
   * The CardView root itself, the same object getRoot returns; bind assigns it by casting rather
   * than by lookup.
   */
  @NonNull
  public final CardView rootLayout;

  @NonNull
  public final HorizontalScrollView scrollableDotsContainer;

  @NonNull
  public final TextView sponsoredTextView;

  @NonNull
  public final TextView textViewCuisine;

  @NonNull
  public final TextView textViewDeliveryFee;

  @NonNull
  public final TextView textViewDiscountInfo;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewShopInfo;

  /**
   * Declared as a plain ViewStub like the carousel stubs, so the binding exposes the stub and not
   * whatever it later inflates.
   */
  @NonNull
  public final ViewStub viewBadgeStub;

  /**
   * Typed as plain View, so any view class under this id passes bind.
   */
  @NonNull
  public final View viewExtraSpace;

  @NonNull
  public final RatingVerticalView viewRating;

  /**
   * Receives rootView and rootLayout as the same CardView; only bind calls it, with every
   * reference non-null.
   */
  private ViewShopCardBinding(@NonNull CardView rootView,
      @NonNull AnimatedAssetView addFavoriteLottie, @NonNull ViewStub carouselBadgeStub,
      @NonNull ViewStub carouselPriceStub, @NonNull ViewStub carouselViewStub,
      @NonNull LinearLayout deliveryCostContainer, @NonNull LinearLayout dotsContainerLayout,
      @NonNull ImageView imageViewCover, @NonNull ImageView imageViewDiscountInfo,
      @NonNull CircleImageView imageViewLogo, @NonNull ConstraintLayout parentLayout,
      @NonNull ImageView ribbon, @NonNull CardView rootLayout,
      @NonNull HorizontalScrollView scrollableDotsContainer, @NonNull TextView sponsoredTextView,
      @NonNull TextView textViewCuisine, @NonNull TextView textViewDeliveryFee,
      @NonNull TextView textViewDiscountInfo, @NonNull TextView textViewName,
      @NonNull TextView textViewShopInfo, @NonNull ViewStub viewBadgeStub,
      @NonNull View viewExtraSpace, @NonNull RatingVerticalView viewRating) {
    this.rootView = rootView;
    this.addFavoriteLottie = addFavoriteLottie;
    this.carouselBadgeStub = carouselBadgeStub;
    this.carouselPriceStub = carouselPriceStub;
    this.carouselViewStub = carouselViewStub;
    this.deliveryCostContainer = deliveryCostContainer;
    this.dotsContainerLayout = dotsContainerLayout;
    this.imageViewCover = imageViewCover;
    this.imageViewDiscountInfo = imageViewDiscountInfo;
    this.imageViewLogo = imageViewLogo;
    this.parentLayout = parentLayout;
    this.ribbon = ribbon;
    this.rootLayout = rootLayout;
    this.scrollableDotsContainer = scrollableDotsContainer;
    this.sponsoredTextView = sponsoredTextView;
    this.textViewCuisine = textViewCuisine;
    this.textViewDeliveryFee = textViewDeliveryFee;
    this.textViewDiscountInfo = textViewDiscountInfo;
    this.textViewName = textViewName;
    this.textViewShopInfo = textViewShopInfo;
    this.viewBadgeStub = viewBadgeStub;
    this.viewExtraSpace = viewExtraSpace;
    this.viewRating = viewRating;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the card itself. When attachToParent is true the
    // card is added to parent afterwards, which requires a non-null parent. bind then runs on the
    // card, not on parent.
    View root = inflater.inflate(LayoutIds.view_shop_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopCardBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The checks run in declaration order and stop at the first null. With both carouselPriceStub
    // and ribbon absent, the message names carouselPriceStub.
    missingId: {
      id = ViewIds.addFavoriteLottie;
      AnimatedAssetView addFavoriteLottie = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteLottie == null) {
        break missingId;
      }

      id = ViewIds.carouselBadgeStub;
      ViewStub carouselBadgeStub = ViewBindings.findChildViewById(rootView, id);
      if (carouselBadgeStub == null) {
        break missingId;
      }

      id = ViewIds.carouselPriceStub;
      ViewStub carouselPriceStub = ViewBindings.findChildViewById(rootView, id);
      if (carouselPriceStub == null) {
        break missingId;
      }

      id = ViewIds.carouselViewStub;
      ViewStub carouselViewStub = ViewBindings.findChildViewById(rootView, id);
      if (carouselViewStub == null) {
        break missingId;
      }

      // Several resource ids differ in form from their field names, as delivery_cost_container
      // does for deliveryCostContainer. The exception reports the resource name, not the field
      // name.
      id = ViewIds.delivery_cost_container;
      LinearLayout deliveryCostContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostContainer == null) {
        break missingId;
      }

      id = ViewIds.dotsContainerLayout;
      LinearLayout dotsContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsContainerLayout == null) {
        break missingId;
      }

      id = ViewIds.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = ViewIds.image_view_discount_info;
      ImageView imageViewDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDiscountInfo == null) {
        break missingId;
      }

      id = ViewIds.image_view_logo;
      // findChildViewById is generic, so the declared type here is the type the result is used as.
      // A view of a different class under this id fails with ClassCastException at this assignment
      // rather than with the missing-id exception.
      CircleImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = ViewIds.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = ViewIds.ribbon;
      ImageView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      // The card root is cast rather than looked up, and id is not updated. A root that is not a
      // CardView therefore throws ClassCastException instead of the missing-id exception.
      CardView rootLayout = (CardView) rootView;

      id = ViewIds.scrollableDotsContainer;
      HorizontalScrollView scrollableDotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollableDotsContainer == null) {
        break missingId;
      }

      id = ViewIds.sponsoredTextView;
      TextView sponsoredTextView = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredTextView == null) {
        break missingId;
      }

      id = ViewIds.text_view_cuisine;
      TextView textViewCuisine = ViewBindings.findChildViewById(rootView, id);
      if (textViewCuisine == null) {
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

      id = ViewIds.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = ViewIds.text_view_shop_info;
      TextView textViewShopInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewShopInfo == null) {
        break missingId;
      }

      id = ViewIds.view_badge_stub;
      ViewStub viewBadgeStub = ViewBindings.findChildViewById(rootView, id);
      if (viewBadgeStub == null) {
        break missingId;
      }

      id = ViewIds.view_extra_space;
      View viewExtraSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewExtraSpace == null) {
        break missingId;
      }

      id = ViewIds.view_rating;
      RatingVerticalView viewRating = ViewBindings.findChildViewById(rootView, id);
      if (viewRating == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as rootLayout.
      return new ViewShopCardBinding((CardView) rootView, addFavoriteLottie, carouselBadgeStub,
          carouselPriceStub, carouselViewStub, deliveryCostContainer, dotsContainerLayout,
          imageViewCover, imageViewDiscountInfo, imageViewLogo, parentLayout, ribbon, rootLayout,
          scrollableDotsContainer, sponsoredTextView, textViewCuisine, textViewDeliveryFee,
          textViewDiscountInfo, textViewName, textViewShopInfo, viewBadgeStub, viewExtraSpace,
          viewRating);
    }
    // getResourceName yields the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
