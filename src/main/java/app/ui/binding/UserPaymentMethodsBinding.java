/*
 * Binds the payment methods bottom sheet layout, a LinearLayout root, to typed fields for its
 * credit card and PayPal containers. inflate creates the layout detached, attaches it to the
 * parent only on request, and then calls bind. bind needs both containers to be present. It checks
 * them in a fixed order and throws a NullPointerException naming the first absent id; otherwise it
 * returns a binding whose getRoot is the inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class UserPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout userPaymentCreditCartContainer;

  @NonNull
  public final LinearLayout userPaymentPayPalContainer;

  private UserPaymentMethodsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout userPaymentCreditCartContainer,
      @NonNull LinearLayout userPaymentPayPalContainer) {
    this.rootView = rootView;
    this.userPaymentCreditCartContainer = userPaymentCreditCartContainer;
    this.userPaymentPayPalContainer = userPaymentPayPalContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the result is detached and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than parent, which is what bind
    // expects to cast to LinearLayout.
    View root = inflater.inflate(LayoutIds.layout_bottom_sheet_user_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPaymentMethodsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Each lookup sets id first, so the exception names the exact container missing. For example,
    // if only userPaymentPayPalContainer is absent, the credit card lookup succeeds and the error
    // names the PayPal id.
    missingId: {
      id = ViewIds.userPaymentCreditCartContainer;
      LinearLayout userPaymentCreditCartContainer = ViewBindings.findChildViewById(rootView, id);
      if (userPaymentCreditCartContainer == null) {
        break missingId;
      }

      id = ViewIds.userPaymentPayPalContainer;
      LinearLayout userPaymentPayPalContainer = ViewBindings.findChildViewById(rootView, id);
      if (userPaymentPayPalContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new UserPaymentMethodsBinding((LinearLayout) rootView,
          userPaymentCreditCartContainer, userPaymentPayPalContainer);
    }
    // getResourceName turns the integer id into a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
