/*
 * Binds a selection layout made of one title text view and five included address-label views, with
 * each label wrapped in its own AddressLabelItemBinding. Both inflate overloads create the tree
 * and defer to bind. bind finds each child in a fixed order and builds the nested binding for an
 * included view as soon as it finds it. It stops at the first child that is absent. The resulting
 * object exposes the nested bindings rather than raw views, so callers reach the inner views of a
 * label through them.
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

/**
 * A view binding class for the layout {@code LayoutIds#address_label_selection_view}.
 */
public final class AddressLabelSelectionBinding implements ViewBinding {
  /**
   * The LinearLayout root that bind received; getRoot returns this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the five AddressLabelItemBinding fields wraps one included view found under the root,
   * and all five share that single binding type.
   */
  @NonNull
  public final AddressLabelItemBinding addressLabelFriend;

  @NonNull
  public final AddressLabelItemBinding addressLabelHome;

  @NonNull
  public final AddressLabelItemBinding addressLabelOther;

  /**
   * The title is the only child held as a plain widget rather than as a nested binding.
   */
  @NonNull
  public final TextView addressLabelTitle;

  @NonNull
  public final AddressLabelItemBinding addressLabelVeryFriendlyPlace;

  @NonNull
  public final AddressLabelItemBinding addressLabelWork;

  /**
   * Private, so every instance comes from bind with all six children already found.
   */
  private AddressLabelSelectionBinding(@NonNull LinearLayout rootView,
                                       @NonNull AddressLabelItemBinding addressLabelFriend,
                                       @NonNull AddressLabelItemBinding addressLabelHome,
                                       @NonNull AddressLabelItemBinding addressLabelOther,
                                       @NonNull TextView addressLabelTitle,
                                       @NonNull AddressLabelItemBinding addressLabelVeryFriendlyPlace,
                                       @NonNull AddressLabelItemBinding addressLabelWork) {
    this.rootView = rootView;
    this.addressLabelFriend = addressLabelFriend;
    this.addressLabelHome = addressLabelHome;
    this.addressLabelOther = addressLabelOther;
    this.addressLabelTitle = addressLabelTitle;
    this.addressLabelVeryFriendlyPlace = addressLabelVeryFriendlyPlace;
    this.addressLabelWork = addressLabelWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressLabelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressLabelSelectionBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
    // Inflating against parent without attaching gives the new root proper layout params and
    // returns that root rather than the parent.
    View root = inflater.inflate(LayoutIds.address_label_selection_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressLabelSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run in the order friend, home, other, title, very friendly place, work, so when
    // several views are absent only the earliest one in this order is reported.
    missingId: {
      id = ViewIds.address_label_friend;
      View addressLabelFriend = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelFriend == null) {
        break missingId;
      }
      // The nested binding is built before the next lookup. Anything it throws passes out of bind
      // unchanged, and the later ids are never checked.
      AddressLabelItemBinding binding_addressLabelFriend = AddressLabelItemBinding.bind(addressLabelFriend);

      id = ViewIds.address_label_home;
      View addressLabelHome = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelHome == null) {
        break missingId;
      }
      AddressLabelItemBinding binding_addressLabelHome = AddressLabelItemBinding.bind(addressLabelHome);

      id = ViewIds.address_label_other;
      View addressLabelOther = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelOther == null) {
        break missingId;
      }
      AddressLabelItemBinding binding_addressLabelOther = AddressLabelItemBinding.bind(addressLabelOther);

      id = ViewIds.address_label_title;
      // Unlike the label lookups, this result is stored directly as a TextView and is not wrapped.
      TextView addressLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelTitle == null) {
        break missingId;
      }

      id = ViewIds.address_label_very_friendly_place;
      View addressLabelVeryFriendlyPlace = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelVeryFriendlyPlace == null) {
        break missingId;
      }
      AddressLabelItemBinding binding_addressLabelVeryFriendlyPlace = AddressLabelItemBinding.bind(addressLabelVeryFriendlyPlace);

      id = ViewIds.address_label_work;
      View addressLabelWork = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelWork == null) {
        break missingId;
      }
      AddressLabelItemBinding binding_addressLabelWork = AddressLabelItemBinding.bind(addressLabelWork);

      // The root must be a LinearLayout, or this cast throws ClassCastException after all six
      // lookups have succeeded.
      return new AddressLabelSelectionBinding((LinearLayout) rootView,
          binding_addressLabelFriend, binding_addressLabelHome, binding_addressLabelOther,
          addressLabelTitle, binding_addressLabelVeryFriendlyPlace, binding_addressLabelWork);
    }
    // For example, if both home and work are absent, the block is left at home, so id still holds
    // address_label_home and the message uses its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
