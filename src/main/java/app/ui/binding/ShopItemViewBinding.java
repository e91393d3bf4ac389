/*
 * Binds the view_shop_item layout, a ConstraintLayout with eleven required children, including
 * custom image, rating, badge and auto-resizing text views and a nested RecyclerView. Both inflate
 * overloads build the tree and pass its root to bind. bind resolves every child before
 * constructing, and throws NullPointerException naming the first one absent. As a result, any
 * instance holds a complete set of non-null views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.AutoResizeTextView;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.ImageViewWhiteBackground;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public final class ShopItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextBadgeView badge;

  /**
   * A plain View; this class attaches no listener to it, so callers wire any click handling
   * themselves.
   */
  @NonNull
  public final View clickableView;

  @NonNull
  public final AutoResizeTextView cuisine;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout infoContainerView;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final FrameLayout logoContainer;

  @NonNull
  public final RatingView ratingView;

  /**
   * Only the RecyclerView reference is bound; its adapter and layout manager are not set by this
   * class.
   */
  @NonNull
  public final RecyclerView restaurantInfo;

  @NonNull
  public final ImageViewWhiteBackground subRestaurantLogo;

  @NonNull
  public final TextView title;

  /**
   * Called only by bind, after all eleven lookups have returned non-null views.
   */
  private ShopItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextBadgeView badge,
      @NonNull View clickableView, @NonNull AutoResizeTextView cuisine, @NonNull View divider,
      @NonNull LinearLayout infoContainerView, @NonNull CircleImageView logo,
      @NonNull FrameLayout logoContainer, @NonNull RatingView ratingView,
      @NonNull RecyclerView restaurantInfo, @NonNull ImageViewWhiteBackground subRestaurantLogo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.clickableView = clickableView;
    this.cuisine = cuisine;
    this.divider = divider;
    this.infoContainerView = infoContainerView;
    this.logo = logo;
    this.logoContainer = logoContainer;
    this.ratingView = ratingView;
    this.restaurantInfo = restaurantInfo;
    this.subRestaurantLogo = subRestaurantLogo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item's own ConstraintLayout root instead of parent, which the
    // cast in bind needs; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopItemViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.badge;
      TextBadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.clickableView;
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.cuisine;
      // The lookup result is cast to AutoResizeTextView here; a cuisine view of another TextView
      // class throws ClassCastException rather than the missing-view error.
      AutoResizeTextView cuisine = ViewBindings.findChildViewById(rootView, id);
      if (cuisine == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.infoContainerView;
      LinearLayout infoContainerView = ViewBindings.findChildViewById(rootView, id);
      if (infoContainerView == null) {
        break missingId;
      }

      id = R.id.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_container;
      FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.rating_view;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.restaurant_info;
      RecyclerView restaurantInfo = ViewBindings.findChildViewById(rootView, id);
      if (restaurantInfo == null) {
        break missingId;
      }

      id = R.id.sub_restaurant_logo;
      // Required like the others: a layout without this id fails bind even if the view would never
      // be shown.
      ImageViewWhiteBackground subRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (subRestaurantLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ShopItemViewBinding((ConstraintLayout) rootView, badge, clickableView, cuisine,
          divider, infoContainerView, logo, logoContainer, ratingView, restaurantInfo,
          subRestaurantLogo, title);
    }
    // Reached only by a break; id then names the child that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
