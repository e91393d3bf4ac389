/*
 * Inflates or wraps the address input screen's layout and exposes its views as typed fields: the
 * coordinator, a scroll view and its content, a search view, a list, title texts, a location
 * button, an animation view and a toolbar icon. One child, address_input_container_find_location,
 * is not stored as a raw view but wrapped in its own LayoutFindLocationBinding. The inflate
 * overloads funnel into bind, which checks the ids in declaration order and either builds the
 * binding with every field set or throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView;

public final class AddressInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout acceptedOrderLayoutCoordinator;

  @NonNull
  public final NestedScrollView addAddressInfoScrollview;

  @NonNull
  public final ConstraintLayout addAddressInfoView;

  /**
   * Holds a nested binding built from an included child layout, not the view itself, so callers
   * reach that layout's children through this field.
   */
  @NonNull
  public final LayoutFindLocationBinding addressInputContainerFindLocation;

  @NonNull
  public final RecyclerView addressInputRecyclerView;

  @NonNull
  public final TextView addressInputSubtitle;

  @NonNull
  public final TextView addressInputTitle;

  @NonNull
  public final CustomSearchView addressInputViewSearch;

  @NonNull
  public final MainButtonView detectLocationButton;

  @NonNull
  public final AnimatedAssetView lottieAnimationView;

  @NonNull
  public final ImageView toolbarIconPlaceholder;

  /**
   * Only bind calls this, after every lookup has succeeded, which is why each parameter can be
   * marked non-null.
   */
  private AddressInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout acceptedOrderLayoutCoordinator,
      @NonNull NestedScrollView addAddressInfoScrollview,
      @NonNull ConstraintLayout addAddressInfoView,
      @NonNull LayoutFindLocationBinding addressInputContainerFindLocation,
      @NonNull RecyclerView addressInputRecyclerView, @NonNull TextView addressInputSubtitle,
      @NonNull TextView addressInputTitle, @NonNull CustomSearchView addressInputViewSearch,
      @NonNull MainButtonView detectLocationButton, @NonNull AnimatedAssetView lottieAnimationView,
      @NonNull ImageView toolbarIconPlaceholder) {
    this.rootView = rootView;
    this.acceptedOrderLayoutCoordinator = acceptedOrderLayoutCoordinator;
    this.addAddressInfoScrollview = addAddressInfoScrollview;
    this.addAddressInfoView = addAddressInfoView;
    this.addressInputContainerFindLocation = addressInputContainerFindLocation;
    this.addressInputRecyclerView = addressInputRecyclerView;
    this.addressInputSubtitle = addressInputSubtitle;
    this.addressInputTitle = addressInputTitle;
    this.addressInputViewSearch = addressInputViewSearch;
    this.detectLocationButton = detectLocationButton;
    this.lottieAnimationView = lottieAnimationView;
    this.toolbarIconPlaceholder = toolbarIconPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is the inflated ConstraintLayout itself, not one of the looked-up children.
    return rootView;
  }

  @NonNull
  public static AddressInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and the caller must attach
    // it, usually as a fragment or activity content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent. A true attachToParent then adds it manually and requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragment_address_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block acts as a single exit for all lookups: any null breaks out with id set to
    // the view just searched for, and only a complete pass reaches the return.
    missingId: {
      id = ViewIds.accepted_order_layout_coordinator;
      CoordinatorLayout acceptedOrderLayoutCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (acceptedOrderLayoutCoordinator == null) {
        break missingId;
      }

      id = ViewIds.add_address_info_scrollview;
      NestedScrollView addAddressInfoScrollview = ViewBindings.findChildViewById(rootView, id);
      if (addAddressInfoScrollview == null) {
        break missingId;
      }

      id = ViewIds.add_address_info_view;
      ConstraintLayout addAddressInfoView = ViewBindings.findChildViewById(rootView, id);
      if (addAddressInfoView == null) {
        break missingId;
      }

      id = ViewIds.address_input_container_find_location;
      // The include is found as a plain View first, so the null check and error message work the
      // same way as for the other children.
      View addressInputContainerFindLocation = ViewBindings.findChildViewById(rootView, id);
      if (addressInputContainerFindLocation == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so any exception it raises is
      // thrown ahead of a missing later view.
      LayoutFindLocationBinding binding_addressInputContainerFindLocation = LayoutFindLocationBinding.bind(addressInputContainerFindLocation);

      id = ViewIds.address_input_recycler_view;
      RecyclerView addressInputRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addressInputRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.address_input_subtitle;
      TextView addressInputSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (addressInputSubtitle == null) {
        break missingId;
      }

      id = ViewIds.address_input_title;
      TextView addressInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressInputTitle == null) {
        break missingId;
      }

      id = ViewIds.address_input_view_search;
      CustomSearchView addressInputViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (addressInputViewSearch == null) {
        break missingId;
      }

      id = ViewIds.detect_location_button;
      MainButtonView detectLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (detectLocationButton == null) {
        break missingId;
      }

      id = ViewIds.lottie_animation_view;
      AnimatedAssetView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.toolbar_icon_placeholder;
      ImageView toolbarIconPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIconPlaceholder == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw included view, and casts the root, which throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new AddressInputBinding((ConstraintLayout) rootView, acceptedOrderLayoutCoordinator,
          addAddressInfoScrollview, addAddressInfoView, binding_addressInputContainerFindLocation,
          addressInputRecyclerView, addressInputSubtitle, addressInputTitle, addressInputViewSearch,
          detectLocationButton, lottieAnimationView, toolbarIconPlaceholder);
    }
    // Turns the numeric id into its full resource name so the message identifies the missing view
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
