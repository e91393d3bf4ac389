/*
 * Binds a PayPal account row whose root is a SwipeLayout and exposes the inner container, the
 * delete icon, the email text and the selection radio button. bind resolves four children by id in
 * order and breaks out at the first one that is absent. Unlike the other fields, swipeView is not
 * looked up; it is the root view itself, cast to SwipeLayout. On success bind returns the binding;
 * on failure it throws an exception naming the missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class PaypalAccountBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout paypalContainer;

  @NonNull
  public final ImageView paypalDelete;

  @NonNull
  public final TextView paypalEmail;

  @NonNull
  public final RadioButton paypalRadio;

  /**
   * swipeView refers to the same object as rootView. It lets callers reach the swipe root through
   * a public field, while getRoot returns it as well.
   */
  @NonNull
  public final SwipeLayout swipeView;

  private PaypalAccountBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout paypalContainer, @NonNull ImageView paypalDelete,
      @NonNull TextView paypalEmail, @NonNull RadioButton paypalRadio,
      @NonNull SwipeLayout swipeView) {
    this.rootView = rootView;
    this.paypalContainer = paypalContainer;
    this.paypalDelete = paypalDelete;
    this.paypalEmail = paypalEmail;
    this.paypalRadio = paypalRadio;
    this.swipeView = swipeView;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaypalAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaypalAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only. addView attaches the row when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.view_paypal_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaypalAccountBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // The container, delete icon, email and radio are checked in that order. For example, a
      // missing paypal_email leaves id as paypal_email, the method breaks, and paypal_radio is
      // never searched.
      id = ViewIds.paypal_container;
      ConstraintLayout paypalContainer = ViewBindings.findChildViewById(rootView, id);
      if (paypalContainer == null) {
        break missingId;
      }

      id = ViewIds.paypal_delete;
      ImageView paypalDelete = ViewBindings.findChildViewById(rootView, id);
      if (paypalDelete == null) {
        break missingId;
      }

      id = ViewIds.paypal_email;
      TextView paypalEmail = ViewBindings.findChildViewById(rootView, id);
      if (paypalEmail == null) {
        break missingId;
      }

      id = ViewIds.paypal_radio;
      RadioButton paypalRadio = ViewBindings.findChildViewById(rootView, id);
      if (paypalRadio == null) {
        break missingId;
      }

      // The root itself is taken as swipeView with no lookup and no null check. If the root is not
      // a SwipeLayout, this cast throws a ClassCastException before the constructor runs.
      SwipeLayout swipeView = (SwipeLayout) rootView;

      // Both the rootView and swipeView arguments are the same view, cast to SwipeLayout twice.
      return new PaypalAccountBinding((SwipeLayout) rootView, paypalContainer, paypalDelete,
          paypalEmail, paypalRadio, swipeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
