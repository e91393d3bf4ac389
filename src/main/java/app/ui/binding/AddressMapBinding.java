/*
 * Wraps a map screen layout with a ConstraintLayout root, exposing its back button, a bottom input
 * panel and a map view as typed final references. The inflate overloads build the view tree and
 * hand it to bind, which also works on a tree that is already inflated. bind either returns a
 * complete binding or throws, so a caller never gets one with a field left unset.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CommonMapView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addressMapButtonBack;

  @NonNull
  public final AddressInputBottomViewBinding addressMapContainerBottom;

  @NonNull
  public final CommonMapView addressMapViewMap;

  private AddressMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressMapButtonBack,
      @NonNull AddressInputBottomViewBinding addressMapContainerBottom,
      @NonNull CommonMapView addressMapViewMap) {
    this.rootView = rootView;
    this.addressMapButtonBack = addressMapButtonBack;
    this.addressMapContainerBottom = addressMapContainerBottom;
    this.addressMapViewMap = addressMapViewMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params that fit it. Attaching is
    // left false here and done by hand below, so it follows attachToParent.
    View root = inflater.inflate(LayoutIds.fragment_address_mapview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = ViewIds.address_map_button_back;
      ImageView addressMapButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (addressMapButtonBack == null) {
        break missingId;
      }

      id = ViewIds.address_map_container_bottom;
      View addressMapContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (addressMapContainerBottom == null) {
        break missingId;
      }
      AddressInputBottomViewBinding binding_addressMapContainerBottom = AddressInputBottomViewBinding.bind(addressMapContainerBottom);

      id = ViewIds.address_map_view_map;
      CommonMapView addressMapViewMap = ViewBindings.findChildViewById(rootView, id);
      if (addressMapViewMap == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root of another type throws
      // ClassCastException instead of the missing-view error.
      return new AddressMapBinding((ConstraintLayout) rootView, addressMapButtonBack,
          binding_addressMapContainerBottom, addressMapViewMap);
    }
    // Example: if the back button and the container are found but address_map_view_map is not, id
    // still holds the map's ID. getResourceName turns that ID into the full resource name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
