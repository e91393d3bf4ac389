/*
 * Binds a bottom-sheet layout rooted at a FrameLayout that holds a payment list, a title and a tip
 * info text. inflate creates the hierarchy and delegates to bind, which resolves the three views
 * in order and either returns a full binding or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/** Layout binding implementation for file: layout_payment_methods_bottom_sheet.xml. */
public final class PaymentMethodsBottomSheetBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final RecyclerView paymentRecyclerView;

  @NonNull public final TextView paymentTitle;

  @NonNull public final TextView tipInfoTextView;

  private PaymentMethodsBottomSheetBinding(
      @NonNull FrameLayout rootView,
      @NonNull RecyclerView paymentRecyclerView,
      @NonNull TextView paymentTitle,
      @NonNull TextView tipInfoTextView) {
    this.rootView = rootView;
    this.paymentRecyclerView = paymentRecyclerView;
    this.paymentTitle = paymentTitle;
    this.tipInfoTextView = tipInfoTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout params are dropped until it is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself is bound; parent only supplies layout params and,
    // when attachToParent is true, receives the root through addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(LayoutIds.layout_payment_methods_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsBottomSheetBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    missingId: {
      // These ids use camelCase resource names, so an error message shows them in that form, for
      // example ending in id/paymentTitle.
      id = ViewIds.paymentRecyclerView;
      RecyclerView paymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.paymentTitle;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = ViewIds.tipInfoTextView;
      TextView tipInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipInfoTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // FrameLayout.
      return new PaymentMethodsBottomSheetBinding(
          (FrameLayout) rootView, paymentRecyclerView, paymentTitle, tipInfoTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
