/*
 * Binds a layout whose root is a ConstraintLayout to typed references for its button, list and
 * shimmer child views. Callers either inflate the layout through an inflate overload or pass an
 * already inflated root to bind. Both paths end in bind, which looks up each child by id and
 * builds the immutable holder. A missing child aborts with a NullPointerException naming the
 * resource, so a returned binding has all three fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;

public final class BottomSheetSubscriptionStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView proceedButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerView shimmerView;

  private BottomSheetSubscriptionStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView proceedButton, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerView shimmerView) {
    this.rootView = rootView;
    this.proceedButton = proceedButton;
    this.recyclerView = recyclerView;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSubscriptionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so the parent can supply layout params
    // while attachment stays optional; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(LayoutIds.bottom_sheet_subscription_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSubscriptionStatusBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Any break from this block skips the return and falls through to the throw, with id still
    // holding the lookup that failed.
    missingId: {
      id = ViewIds.proceedButton;
      MainButtonView proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.shimmerView;
      ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BottomSheetSubscriptionStatusBinding((ConstraintLayout) rootView, proceedButton,
          recyclerView, shimmerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
