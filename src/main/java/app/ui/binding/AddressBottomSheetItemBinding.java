/*
 * Wraps one inflated address row: it inflates the row layout, finds ten child views by id and
 * keeps them in final public fields beside the root ConstraintLayout. Both inflate overloads end
 * in bind, which is also the entry point for a view that already exists. bind checks the children
 * in a fixed order and stops at the first one that is absent, throwing with that view's resource
 * name. Otherwise it builds the binding through the private constructor. The class holds no state
 * beyond the view references and does no work after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class AddressBottomSheetItemBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind fills it by casting the view it was
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressAdditionalInfo;

  @NonNull
  public final SwipeLayout addressBottomSheetSwipeContainerView;

  @NonNull
  public final TextView addressDescription;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final ConstraintLayout addressItemBottomSheet;

  @NonNull
  public final RelativeLayout addressItemBottomSheetContainer;

  @NonNull
  public final RadioButton addressRadio;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final ImageView bottomSheetAddressDeleteView;

  @NonNull
  public final ImageView bottomSheetAddressEditView;

  /**
   * Only bind calls this, and only after every lookup returned a view, so every field of a built
   * binding is non-null.
   */
  private AddressBottomSheetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressAdditionalInfo,
      @NonNull SwipeLayout addressBottomSheetSwipeContainerView,
      @NonNull TextView addressDescription, @NonNull ImageView addressIcon,
      @NonNull ConstraintLayout addressItemBottomSheet,
      @NonNull RelativeLayout addressItemBottomSheetContainer, @NonNull RadioButton addressRadio,
      @NonNull TextView addressTextView, @NonNull ImageView bottomSheetAddressDeleteView,
      @NonNull ImageView bottomSheetAddressEditView) {
    this.rootView = rootView;
    this.addressAdditionalInfo = addressAdditionalInfo;
    this.addressBottomSheetSwipeContainerView = addressBottomSheetSwipeContainerView;
    this.addressDescription = addressDescription;
    this.addressIcon = addressIcon;
    this.addressItemBottomSheet = addressItemBottomSheet;
    this.addressItemBottomSheetContainer = addressItemBottomSheetContainer;
    this.addressRadio = addressRadio;
    this.addressTextView = addressTextView;
    this.bottomSheetAddressDeleteView = bottomSheetAddressDeleteView;
    this.bottomSheetAddressEditView = bottomSheetAddressEditView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for no parent and no attach: the caller gets a detached row and must add getRoot() to
   * a hierarchy itself.
   */
  @NonNull
  public static AddressBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent here only shapes the root's layout
    // params; attaching, if asked, is done by addView below.
    View root = inflater.inflate(LayoutIds.list_item_address_bottom_sheet, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressBottomSheetItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the success path
    // returns from inside it, so the code after the block runs only when a view is missing.
    missingId: {
      // Lookups run in a fixed order, and id is overwritten before each one, so when several views
      // are absent only the first in this order is reported.
      id = ViewIds.addressAdditionalInfo;
      TextView addressAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (addressAdditionalInfo == null) {
        break missingId;
      }

      id = ViewIds.addressBottomSheetSwipeContainerView;
      SwipeLayout addressBottomSheetSwipeContainerView = ViewBindings.findChildViewById(rootView, id);
      if (addressBottomSheetSwipeContainerView == null) {
        break missingId;
      }

      id = ViewIds.addressDescription;
      TextView addressDescription = ViewBindings.findChildViewById(rootView, id);
      if (addressDescription == null) {
        break missingId;
      }

      id = ViewIds.address_icon;
      ImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = ViewIds.addressItemBottomSheet;
      ConstraintLayout addressItemBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (addressItemBottomSheet == null) {
        break missingId;
      }

      id = ViewIds.addressItemBottomSheetContainer;
      RelativeLayout addressItemBottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressItemBottomSheetContainer == null) {
        break missingId;
      }

      id = ViewIds.addressRadio;
      RadioButton addressRadio = ViewBindings.findChildViewById(rootView, id);
      if (addressRadio == null) {
        break missingId;
      }

      id = ViewIds.address_text_view;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = ViewIds.bottomSheetAddressDeleteView;
      ImageView bottomSheetAddressDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetAddressDeleteView == null) {
        break missingId;
      }

      id = ViewIds.bottomSheetAddressEditView;
      ImageView bottomSheetAddressEditView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetAddressEditView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other type ends in a
      // ClassCastException rather than the missing-view error.
      return new AddressBottomSheetItemBinding((ConstraintLayout) rootView, addressAdditionalInfo,
          addressBottomSheetSwipeContainerView, addressDescription, addressIcon, addressItemBottomSheet,
          addressItemBottomSheetContainer, addressRadio, addressTextView, bottomSheetAddressDeleteView,
          bottomSheetAddressEditView);
    }
    // getResourceName turns the numeric id kept in id into its full resource name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
