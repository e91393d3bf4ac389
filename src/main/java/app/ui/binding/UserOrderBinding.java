/*
 * Binds the user order layout to twenty-five typed child view fields under a RelativeLayout root.
 * The two inflate overloads build the layout and hand it to bind, and bind can also take a view
 * inflated elsewhere. bind searches for each child in turn, stops at the first one not found and
 * throws with that view's resource name. A returned binding therefore never holds a null field.
 * Fields are public final and set once in the private constructor, so the references cannot be
 * reassigned after binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.RateInfoBox;
import gr.bribenor.com.clickdelivery.presentation.views.cart.CartView;
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.AddressInfoView;
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView;
import gr.bribenor.com.clickdelivery.presentation.views.rating.order.OrderRatingCommentView;
import gr.bribenor.com.clickdelivery.presentation.views.rating.order.OrderRatingView;
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView;
import gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo.OrderInfoItemView;

public final class UserOrderBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout. It is the same object that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MainButtonView addToCartBtn;

  @NonNull
  public final AddressInfoView addressInfoView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final CartView cartProductsView;

  @NonNull
  public final ProductCommentsCollapsedView collapsedCommentBox;

  /**
   * orderAddress, orderCost, orderCoupon, orderPaymentMethod and timeSlotView all share the
   * OrderInfoItemView type, so only the id used in bind tells them apart.
   */
  @NonNull
  public final OrderInfoItemView orderAddress;

  @NonNull
  public final OrderInfoItemView orderCost;

  @NonNull
  public final OrderInfoItemView orderCoupon;

  @NonNull
  public final OrderInfoItemView orderPaymentMethod;

  @NonNull
  public final RateInfoBox rateInfoBox;

  /**
   * Same MainButtonView type as addToCartBtn; each one is matched only by its own id.
   */
  @NonNull
  public final MainButtonView restaurantClosed;

  @NonNull
  public final CircleImageView restaurantLogo;

  @NonNull
  public final TextView restaurantName;

  @NonNull
  public final LinearLayout shopInfoLayout;

  @NonNull
  public final TextView storeTitleTextView;

  @NonNull
  public final OrderInfoItemView timeSlotView;

  @NonNull
  public final TextView userOrderDescription;

  @NonNull
  public final LinearLayout userOrderHeader;

  @NonNull
  public final OrderRatingCommentView userOrderRatingCommentView;

  /**
   * bind looks this container up under rootView independently of userOrderRatingView and
   * userOrderRatingCommentView. It does not check that those two are nested inside it.
   */
  @NonNull
  public final LinearLayout userOrderRatingContainer;

  @NonNull
  public final OrderRatingView userOrderRatingView;

  @NonNull
  public final SnackView userOrderSnackView;

  @NonNull
  public final TextView userOrderTitle;

  @NonNull
  public final CustomSimpleToolbar userOrderToolbar;

  @NonNull
  public final NestedScrollView userOrdersScrollView;

  /**
   * Private, so bind is the only caller. The twenty-five view arguments are positional and many
   * share a type: five OrderInfoItemView, four TextView, three LinearLayout and two
   * MainButtonView. When a parameter is added or moved, the call in bind must change in the same
   * order, or views end up in the wrong fields without a compile error.
   */
  private UserOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull MainButtonView addToCartBtn, @NonNull AddressInfoView addressInfoView,
      @NonNull FrameLayout bottomContainer, @NonNull CartView cartProductsView,
      @NonNull ProductCommentsCollapsedView collapsedCommentBox,
      @NonNull OrderInfoItemView orderAddress, @NonNull OrderInfoItemView orderCost,
      @NonNull OrderInfoItemView orderCoupon, @NonNull OrderInfoItemView orderPaymentMethod,
      @NonNull RateInfoBox rateInfoBox, @NonNull MainButtonView restaurantClosed,
      @NonNull CircleImageView restaurantLogo, @NonNull TextView restaurantName,
      @NonNull LinearLayout shopInfoLayout, @NonNull TextView storeTitleTextView,
      @NonNull OrderInfoItemView timeSlotView, @NonNull TextView userOrderDescription,
      @NonNull LinearLayout userOrderHeader,
      @NonNull OrderRatingCommentView userOrderRatingCommentView,
      @NonNull LinearLayout userOrderRatingContainer, @NonNull OrderRatingView userOrderRatingView,
      @NonNull SnackView userOrderSnackView, @NonNull TextView userOrderTitle,
      @NonNull CustomSimpleToolbar userOrderToolbar,
      @NonNull NestedScrollView userOrdersScrollView) {
    this.rootView = rootView;
    this.addToCartBtn = addToCartBtn;
    this.addressInfoView = addressInfoView;
    this.bottomContainer = bottomContainer;
    this.cartProductsView = cartProductsView;
    this.collapsedCommentBox = collapsedCommentBox;
    this.orderAddress = orderAddress;
    this.orderCost = orderCost;
    this.orderCoupon = orderCoupon;
    this.orderPaymentMethod = orderPaymentMethod;
    this.rateInfoBox = rateInfoBox;
    this.restaurantClosed = restaurantClosed;
    this.restaurantLogo = restaurantLogo;
    this.restaurantName = restaurantName;
    this.shopInfoLayout = shopInfoLayout;
    this.storeTitleTextView = storeTitleTextView;
    this.timeSlotView = timeSlotView;
    this.userOrderDescription = userOrderDescription;
    this.userOrderHeader = userOrderHeader;
    this.userOrderRatingCommentView = userOrderRatingCommentView;
    this.userOrderRatingContainer = userOrderRatingContainer;
    this.userOrderRatingView = userOrderRatingView;
    this.userOrderSnackView = userOrderSnackView;
    this.userOrderTitle = userOrderTitle;
    this.userOrderToolbar = userOrderToolbar;
    this.userOrdersScrollView = userOrdersScrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root has no container layout params until one is
    // assigned.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it uses parent only for layout params. The
    // explicit addView attaches the root once and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.fragment_user_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOrderBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this block, skips the constructor and falls through to the
    // throw. Checks run in the order written, so when several views are absent only the first is
    // reported.
    missingId: {
      id = ViewIds.addToCartBtn;
      // findChildViewById searches under rootView, and its generic result is cast to the local's
      // type. A view with this id but another class throws ClassCastException instead of reaching
      // the null check.
      MainButtonView addToCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToCartBtn == null) {
        break missingId;
      }

      id = ViewIds.addressInfoView;
      AddressInfoView addressInfoView = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoView == null) {
        break missingId;
      }

      id = ViewIds.bottomContainer;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ViewIds.cartProductsView;
      CartView cartProductsView = ViewBindings.findChildViewById(rootView, id);
      if (cartProductsView == null) {
        break missingId;
      }

      id = ViewIds.collapsedCommentBox;
      ProductCommentsCollapsedView collapsedCommentBox = ViewBindings.findChildViewById(rootView, id);
      if (collapsedCommentBox == null) {
        break missingId;
      }

      id = ViewIds.orderAddress;
      OrderInfoItemView orderAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderAddress == null) {
        break missingId;
      }

      id = ViewIds.orderCost;
      OrderInfoItemView orderCost = ViewBindings.findChildViewById(rootView, id);
      if (orderCost == null) {
        break missingId;
      }

      id = ViewIds.orderCoupon;
      OrderInfoItemView orderCoupon = ViewBindings.findChildViewById(rootView, id);
      if (orderCoupon == null) {
        break missingId;
      }

      id = ViewIds.orderPaymentMethod;
      OrderInfoItemView orderPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentMethod == null) {
        break missingId;
      }

      id = ViewIds.rateInfoBox;
      RateInfoBox rateInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (rateInfoBox == null) {
        break missingId;
      }

      id = ViewIds.restaurantClosed;
      MainButtonView restaurantClosed = ViewBindings.findChildViewById(rootView, id);
      if (restaurantClosed == null) {
        break missingId;
      }

      id = ViewIds.restaurantLogo;
      CircleImageView restaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (restaurantLogo == null) {
        break missingId;
      }

      id = ViewIds.restaurantName;
      TextView restaurantName = ViewBindings.findChildViewById(rootView, id);
      if (restaurantName == null) {
        break missingId;
      }

      // This id is spelled in snake case while the local is camel case, as are the three
      // user_order_rating ids and user_order_snack_view below. The id must match the layout's
      // spelling, not the field's.
      id = ViewIds.shop_info_layout;
      LinearLayout shopInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoLayout == null) {
        break missingId;
      }

      id = ViewIds.storeTitleTextView;
      TextView storeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeTitleTextView == null) {
        break missingId;
      }

      // Fifth OrderInfoItemView lookup. Its type matches the four order rows, so using the wrong
      // id here would compile and bind another row.
      id = ViewIds.timeSlotView;
      OrderInfoItemView timeSlotView = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotView == null) {
        break missingId;
      }

      id = ViewIds.userOrderDescription;
      TextView userOrderDescription = ViewBindings.findChildViewById(rootView, id);
      if (userOrderDescription == null) {
        break missingId;
      }

      id = ViewIds.userOrderHeader;
      LinearLayout userOrderHeader = ViewBindings.findChildViewById(rootView, id);
      if (userOrderHeader == null) {
        break missingId;
      }

      id = ViewIds.user_order_rating_comment_view;
      OrderRatingCommentView userOrderRatingCommentView = ViewBindings.findChildViewById(rootView, id);
      if (userOrderRatingCommentView == null) {
        break missingId;
      }

      id = ViewIds.user_order_rating_container;
      LinearLayout userOrderRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (userOrderRatingContainer == null) {
        break missingId;
      }

      id = ViewIds.user_order_rating_view;
      OrderRatingView userOrderRatingView = ViewBindings.findChildViewById(rootView, id);
      if (userOrderRatingView == null) {
        break missingId;
      }

      id = ViewIds.user_order_snack_view;
      SnackView userOrderSnackView = ViewBindings.findChildViewById(rootView, id);
      if (userOrderSnackView == null) {
        break missingId;
      }

      id = ViewIds.userOrderTitle;
      TextView userOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (userOrderTitle == null) {
        break missingId;
      }

      id = ViewIds.userOrderToolbar;
      CustomSimpleToolbar userOrderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userOrderToolbar == null) {
        break missingId;
      }

      // Last of the twenty-five lookups; passing it means every value the constructor needs is
      // non-null.
      id = ViewIds.userOrdersScrollView;
      NestedScrollView userOrdersScrollView = ViewBindings.findChildViewById(rootView, id);
      if (userOrdersScrollView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException. The argument
      // order must match the constructor's parameter list exactly, since same-typed views would
      // otherwise swap fields silently.
      return new UserOrderBinding((RelativeLayout) rootView, addToCartBtn, addressInfoView,
          bottomContainer, cartProductsView, collapsedCommentBox, orderAddress, orderCost,
          orderCoupon, orderPaymentMethod, rateInfoBox, restaurantClosed, restaurantLogo,
          restaurantName, shopInfoLayout, storeTitleTextView, timeSlotView, userOrderDescription,
          userOrderHeader, userOrderRatingCommentView, userOrderRatingContainer, userOrderRatingView,
          userOrderSnackView, userOrderTitle, userOrderToolbar, userOrdersScrollView);
    }
    // getResourceName turns the stored id into its resource name. For example, if restaurantLogo
    // was missing, id equals ViewIds.restaurantLogo and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
