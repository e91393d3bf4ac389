/*
 * Binds a header whose root is a LinearLayout and exposes an address view, a coupon row with its
 * icon, badge and code text, and a payment-method row with its icon and value text. inflate builds
 * the tree from the layout and hands the root to bind. bind resolves eight children in a fixed
 * order, stopping at the first one that is missing. On success it builds the binding through the
 * private constructor. On failure it throws an exception naming the view that was not found. The
 * fields are final and public, so callers read the views directly after binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.NotificationBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.AddressInfoView;

public final class CheckoutHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * AddressInfoView and NotificationBadgeView are app-defined view types. The generic lookup in
   * bind casts to the declared type at assignment, so a view with this id but a different class
   * fails with a ClassCastException rather than returning null.
   */
  @NonNull
  public final AddressInfoView addressInfoView;

  @NonNull
  public final ImageView couponAddIcon;

  @NonNull
  public final NotificationBadgeView couponBadgeView;

  @NonNull
  public final LinearLayout couponBtn;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final LinearLayout paymentMethodBtn;

  @NonNull
  public final ImageView paymentMethodIcon;

  @NonNull
  public final TextView paymentMethodValue;

  private CheckoutHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AddressInfoView addressInfoView, @NonNull ImageView couponAddIcon,
      @NonNull NotificationBadgeView couponBadgeView, @NonNull LinearLayout couponBtn,
      @NonNull TextView couponCode, @NonNull LinearLayout paymentMethodBtn,
      @NonNull ImageView paymentMethodIcon, @NonNull TextView paymentMethodValue) {
    this.rootView = rootView;
    this.addressInfoView = addressInfoView;
    this.couponAddIcon = couponAddIcon;
    this.couponBadgeView = couponBadgeView;
    this.couponBtn = couponBtn;
    this.couponCode = couponCode;
    this.paymentMethodBtn = paymentMethodBtn;
    this.paymentMethodIcon = paymentMethodIcon;
    this.paymentMethodValue = paymentMethodValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can compute layout params. The view is attached by
    // the addView call below, and only when attachToParent is true, which also requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.view_checkout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutHeaderBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // The eight lookups run strictly in this order. For example, if couponBtn is absent, the
      // address view, the add icon and the badge are found, id becomes couponBtn, the break runs,
      // the message names couponBtn, and the payment lookups never execute.
      id = ViewIds.addressInfoView;
      AddressInfoView addressInfoView = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoView == null) {
        break missingId;
      }

      id = ViewIds.couponAddIcon;
      ImageView couponAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponAddIcon == null) {
        break missingId;
      }

      id = ViewIds.coupon_badge_view;
      NotificationBadgeView couponBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (couponBadgeView == null) {
        break missingId;
      }

      id = ViewIds.couponBtn;
      LinearLayout couponBtn = ViewBindings.findChildViewById(rootView, id);
      if (couponBtn == null) {
        break missingId;
      }

      id = ViewIds.couponCode;
      TextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = ViewIds.paymentMethodBtn;
      LinearLayout paymentMethodBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodBtn == null) {
        break missingId;
      }

      id = ViewIds.paymentMethodIcon;
      ImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = ViewIds.paymentMethodValue;
      // paymentMethodValue is the last required child. Passing this check means all eight
      // references are non-null for the constructor.
      TextView paymentMethodValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodValue == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching the type returned by getRoot.
      return new CheckoutHeaderBinding((LinearLayout) rootView, addressInfoView, couponAddIcon,
          couponBadgeView, couponBtn, couponCode, paymentMethodBtn, paymentMethodIcon,
          paymentMethodValue);
    }
    // id still holds the id of the failed lookup, so the resource name identifies exactly which
    // child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
