/*
 * Binds the layout_home_bottom_sheet_address layout: a ConstraintLayout root holding an
 * add-address button, an empty-results view and a list. inflate creates the tree and hands it to
 * bind. bind checks the three ids in order and returns the holder only when all are present, and
 * otherwise throws with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeBottomSheetAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView addAddressButton;

  @NonNull
  public final EmptyStateView addressListContainerNoResults;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each parameter has a distinct type, so a misordered argument in bind fails to compile rather
   * than binding the wrong view.
   */
  private LayoutHomeBottomSheetAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView addAddressButton,
      @NonNull EmptyStateView addressListContainerNoResults,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addAddressButton = addAddressButton;
    this.addressListContainerNoResults = addressListContainerNoResults;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBottomSheetAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBottomSheetAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation only; the root is not attached here.
    View root = inflater.inflate(LayoutIds.layout_home_bottom_sheet_address, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBottomSheetAddressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookup of add_address_button runs first, so if it and recycler_view are both missing,
    // only add_address_button is reported. A missing view leaves the block by break, skipping the
    // return, so the throw below always sees the id of the view that failed.
    missingId: {
      id = ViewIds.add_address_button;
      MainButtonView addAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }

      id = ViewIds.address_list_container_no_results;
      EmptyStateView addressListContainerNoResults = ViewBindings.findChildViewById(rootView, id);
      if (addressListContainerNoResults == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root of the layout is a ConstraintLayout.
      return new LayoutHomeBottomSheetAddressBinding((ConstraintLayout) rootView, addAddressButton,
          addressListContainerNoResults, recyclerView);
    }
    // getResourceName supplies the readable "package:type/entry" id name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
