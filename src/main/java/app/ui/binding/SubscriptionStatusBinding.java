/*
 * Gives typed access to the two text views of the subscription status layout, whose root is a
 * LinearLayout. inflate creates the layout unattached, adds it to the parent only when requested,
 * and passes the root to bind. bind looks up the free trial text first and the payment text
 * second, and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class SubscriptionStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView freeTrialTextView;

  @NonNull
  public final TextView paymentTextView;

  private SubscriptionStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView freeTrialTextView, @NonNull TextView paymentTextView) {
    this.rootView = rootView;
    this.freeTrialTextView = freeTrialTextView;
    this.paymentTextView = paymentTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false so the returned view is the LinearLayout root; attaching here
    // would return parent and make the cast in bind fail.
    View root = inflater.inflate(LayoutIds.view_status_text_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionStatusBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // On a failed lookup, break skips the constructor and leaves id naming that view. If
    // free_trial_text_view is absent, payment_text_view is never checked.
    missingId: {
      id = ViewIds.free_trial_text_view;
      TextView freeTrialTextView = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialTextView == null) {
        break missingId;
      }

      id = ViewIds.payment_text_view;
      TextView paymentTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTextView == null) {
        break missingId;
      }

      return new SubscriptionStatusBinding((LinearLayout) rootView, freeTrialTextView,
          paymentTextView);
    }
    // Resolves the id to its resource name for a message that identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
