/*
 * Binds the small-order-fee sheet, whose children are a title and description, three fee or total
 * lines, an add-more button, a pay button in its own frame, and a Google Pay area. inflate builds
 * the sheet layout and passes its root to bind. bind resolves each child by ID, wraps the Google
 * Pay view in its own nested binding, and builds the object only when every lookup succeeds. The
 * first missing ID ends the lookups and is reported by resource name in the thrown exception.
 * rootContainer and rootView are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ButtonCartInfoView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.OrderItemExtraView;

public final class SmallOrderFeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView addMoreButton;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * Holds a nested binding, not a plain view, so callers reach the Google Pay button's inner views
   * through this object.
   */
  @NonNull
  public final GooglePayButtonBinding googlePayButton;

  @NonNull
  public final FrameLayout googlePayContainer;

  @NonNull
  public final OrderItemExtraView orderTotalView;

  @NonNull
  public final ButtonCartInfoView payButton;

  @NonNull
  public final FrameLayout payButtonContainer;

  @NonNull
  public final OrderItemExtraView paymentTotalView;

  /**
   * The root itself, taken by cast in bind, so it refers to the same ConstraintLayout that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Together with orderTotalView and paymentTotalView, it uses the same custom line view type, and
   * bind tells the three apart only by their IDs.
   */
  @NonNull
  public final OrderItemExtraView smallOrderFeeView;

  @NonNull
  public final TextView titleTextView;

  private SmallOrderFeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView addMoreButton, @NonNull TextView descriptionTextView,
      @NonNull GooglePayButtonBinding googlePayButton, @NonNull FrameLayout googlePayContainer,
      @NonNull OrderItemExtraView orderTotalView, @NonNull ButtonCartInfoView payButton,
      @NonNull FrameLayout payButtonContainer, @NonNull OrderItemExtraView paymentTotalView,
      @NonNull ConstraintLayout rootContainer, @NonNull OrderItemExtraView smallOrderFeeView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.addMoreButton = addMoreButton;
    this.descriptionTextView = descriptionTextView;
    this.googlePayButton = googlePayButton;
    this.googlePayContainer = googlePayContainer;
    this.orderTotalView = orderTotalView;
    this.payButton = payButton;
    this.payButtonContainer = payButtonContainer;
    this.paymentTotalView = paymentTotalView;
    this.rootContainer = rootContainer;
    this.smallOrderFeeView = smallOrderFeeView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallOrderFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallOrderFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below, and it throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(LayoutIds.bottom_sheet_small_order_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallOrderFeeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block with id naming the lookup that failed, and control goes to the
    // throw instead of the return. For example, if addMoreButton and descriptionTextView resolve
    // but googlePayButton does not, the message names googlePayButton.
    missingId: {
      id = ViewIds.addMoreButton;
      MainButtonView addMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (addMoreButton == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.googlePayButton;
      // Looked up as a plain View, because only its nested binding is stored in a field.
      View googlePayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePayButton == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view. Its
      // own lookups happen before googlePayContainer and the later views are checked.
      GooglePayButtonBinding googlePayButtonBinding = GooglePayButtonBinding.bind(googlePayButton);

      id = ViewIds.googlePayContainer;
      FrameLayout googlePayContainer = ViewBindings.findChildViewById(rootView, id);
      if (googlePayContainer == null) {
        break missingId;
      }

      id = ViewIds.orderTotalView;
      OrderItemExtraView orderTotalView = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalView == null) {
        break missingId;
      }

      id = ViewIds.payButton;
      // The typed local means a view with this ID of another class throws ClassCastException here
      // rather than causing a break.
      ButtonCartInfoView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = ViewIds.payButtonContainer;
      FrameLayout payButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (payButtonContainer == null) {
        break missingId;
      }

      id = ViewIds.paymentTotalView;
      OrderItemExtraView paymentTotalView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTotalView == null) {
        break missingId;
      }

      // Casting the root directly throws ClassCastException if the sheet's root is not a
      // ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = ViewIds.smallOrderFeeView;
      OrderItemExtraView smallOrderFeeView = ViewBindings.findChildViewById(rootView, id);
      if (smallOrderFeeView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Passes googlePayButtonBinding, not the raw googlePayButton view, into the constructor's
      // googlePayButton slot.
      return new SmallOrderFeeBinding((ConstraintLayout) rootView, addMoreButton,
          descriptionTextView, googlePayButtonBinding, googlePayContainer, orderTotalView, payButton,
          payButtonContainer, paymentTotalView, rootContainer, smallOrderFeeView, titleTextView);
    }
    // Reached only by a break. When several views are absent, the lookup order decides which ID is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
