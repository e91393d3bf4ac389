/*
 * Inflates the manual discount layout, or wraps one already inflated, and exposes its divider and
 * recycler view as typed fields. Both inflate overloads end in bind. bind builds the binding only
 * after it finds every child, and otherwise throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;

/**
 * Holds the views of R.layout.layout_checkout_manual_discount, the manual discount section that the
 * checkout screen includes: the list of discounts and the divider shown with it.
 */
public final class CheckoutManualDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View manualDiscountDivider;

  @NonNull
  public final RecyclerView manualDiscountRecyclerView;

  private CheckoutManualDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull View manualDiscountDivider, @NonNull RecyclerView manualDiscountRecyclerView) {
    this.rootView = rootView;
    this.manualDiscountDivider = manualDiscountDivider;
    this.manualDiscountRecyclerView = manualDiscountRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutManualDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutManualDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params without attaching the view, and
    // attaching is done as a separate step. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_checkout_manual_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutManualDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id holding the lookup that failed, so the code after the block reports
    // that view. If both views are missing, it names the divider.
    missingId: {
      id = R.id.manual_discount_divider;
      View manualDiscountDivider = ViewBindings.findChildViewById(rootView, id);
      if (manualDiscountDivider == null) {
        break missingId;
      }

      id = R.id.manual_discount_recycler_view;
      RecyclerView manualDiscountRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (manualDiscountRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CheckoutManualDiscountBinding((LinearLayout) rootView, manualDiscountDivider,
          manualDiscountRecyclerView);
    }
    // getResourceName turns the integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
