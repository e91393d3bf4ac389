/*
 * Binds the coupon bottom-sheet layout to typed references for its coupon input, submit button,
 * titles, scrolling list and snack view. Views come either from the inflate overloads, which
 * inflate the layout detached and optionally add it to a parent, or from bind on an existing root.
 * bind resolves nine children one by one and builds the holder only once all are present. The
 * first gap aborts with a NullPointerException naming that resource. The fields are public and
 * final, so callers read views directly and the binding never changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView;

public final class CouponBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomInputView couponInput;

  @NonNull
  public final MainButtonView couponSubmitBtn;

  @NonNull
  public final TextView couponSubtitle;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final RecyclerView couponsRecyclerView;

  @NonNull
  public final NestedScrollView couponsScrollView;

  @NonNull
  public final TextView couponsTitle;

  @NonNull
  public final SnackView couponsViewSnack;

  /**
   * Declared as a plain View, so any view type with this id satisfies the binding.
   */
  @NonNull
  public final View couponsViewSpace;

  private CouponBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomInputView couponInput, @NonNull MainButtonView couponSubmitBtn,
      @NonNull TextView couponSubtitle, @NonNull TextView couponTitle,
      @NonNull RecyclerView couponsRecyclerView, @NonNull NestedScrollView couponsScrollView,
      @NonNull TextView couponsTitle, @NonNull SnackView couponsViewSnack,
      @NonNull View couponsViewSpace) {
    this.rootView = rootView;
    this.couponInput = couponInput;
    this.couponSubmitBtn = couponSubmitBtn;
    this.couponSubtitle = couponSubtitle;
    this.couponTitle = couponTitle;
    this.couponsRecyclerView = couponsRecyclerView;
    this.couponsScrollView = couponsScrollView;
    this.couponsTitle = couponsTitle;
    this.couponsViewSnack = couponsViewSnack;
    this.couponsViewSpace = couponsViewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent
    // without adding it; attachment happens only through addView below, which then needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.layout_coupon_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponBottomSheetBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // The order of lookups decides which id is reported: if both couponTitle and coupons_title are
    // absent, the exception names couponTitle because it is checked first.
    missingId: {
      id = ViewIds.couponInput;
      // findChildViewById returns null both when the id is absent and when rootView is not a
      // ViewGroup with children to search, so either case lands on the throw.
      CustomInputView couponInput = ViewBindings.findChildViewById(rootView, id);
      if (couponInput == null) {
        break missingId;
      }

      id = ViewIds.couponSubmitBtn;
      MainButtonView couponSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (couponSubmitBtn == null) {
        break missingId;
      }

      id = ViewIds.couponSubtitle;
      TextView couponSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (couponSubtitle == null) {
        break missingId;
      }

      id = ViewIds.couponTitle;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = ViewIds.coupons_recycler_view;
      RecyclerView couponsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (couponsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.coupons_scroll_view;
      NestedScrollView couponsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (couponsScrollView == null) {
        break missingId;
      }

      id = ViewIds.coupons_title;
      TextView couponsTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponsTitle == null) {
        break missingId;
      }

      id = ViewIds.coupons_view_snack;
      SnackView couponsViewSnack = ViewBindings.findChildViewById(rootView, id);
      if (couponsViewSnack == null) {
        break missingId;
      }

      id = ViewIds.coupons_view_space;
      View couponsViewSpace = ViewBindings.findChildViewById(rootView, id);
      if (couponsViewSpace == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new CouponBottomSheetBinding((ConstraintLayout) rootView, couponInput, couponSubmitBtn,
          couponSubtitle, couponTitle, couponsRecyclerView, couponsScrollView, couponsTitle,
          couponsViewSnack, couponsViewSpace);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
