/*
 * Holds the views of one payment method row: a LinearLayout root with a radio button, an icon, a
 * title, a subtitle and a not-available label. The three-argument inflate lets parent supply
 * layout parameters while leaving attachment to the attachToParent flag. bind resolves the five
 * children by id and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentMethodRadioBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notAvailable;

  @NonNull
  public final ImageView paymentItemIcon;

  @NonNull
  public final TextView paymentItemSubtitle;

  @NonNull
  public final TextView paymentItemTitle;

  @NonNull
  public final RadioButton paymentRadio;

  private PaymentMethodRadioBinding(@NonNull LinearLayout rootView, @NonNull TextView notAvailable,
      @NonNull ImageView paymentItemIcon, @NonNull TextView paymentItemSubtitle,
      @NonNull TextView paymentItemTitle, @NonNull RadioButton paymentRadio) {
    this.rootView = rootView;
    this.notAvailable = notAvailable;
    this.paymentItemIcon = paymentItemIcon;
    this.paymentItemSubtitle = paymentItemSubtitle;
    this.paymentItemTitle = paymentItemTitle;
    this.paymentRadio = paymentRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's own layout width and height attributes get no container to
    // turn them into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.list_item_payment_method_radio, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodRadioBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so a break reports the missing view.
    int id;
    missingId: {
      // Checks follow the field order. If only paymentItemTitle is missing, the three earlier
      // lookups succeed and the break happens with id set to paymentItemTitle.
      id = ViewIds.notAvailable;
      TextView notAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notAvailable == null) {
        break missingId;
      }

      id = ViewIds.paymentItemIcon;
      ImageView paymentItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (paymentItemIcon == null) {
        break missingId;
      }

      id = ViewIds.paymentItemSubtitle;
      TextView paymentItemSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentItemSubtitle == null) {
        break missingId;
      }

      id = ViewIds.paymentItemTitle;
      TextView paymentItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentItemTitle == null) {
        break missingId;
      }

      id = ViewIds.paymentRadio;
      // A view of another class under this id throws ClassCastException rather than taking the
      // missing-id path.
      RadioButton paymentRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (paymentRadio == null) {
        break missingId;
      }

      return new PaymentMethodRadioBinding((LinearLayout) rootView, notAvailable, paymentItemIcon,
          paymentItemSubtitle, paymentItemTitle, paymentRadio);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
