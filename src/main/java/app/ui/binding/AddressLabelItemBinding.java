/*
 * Wraps an address-label list item whose root is a ConstraintLayout and exposes its icon, radio
 * button and text view as typed fields. Both inflate overloads pass the inflated root to bind.
 * bind resolves the three children in a fixed order and stops at the first one that is absent. It
 * then either returns a binding holding all three children or throws an exception naming the view
 * that was not found.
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

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class AddressLabelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addressLabelIcon;

  @NonNull
  public final RadioButton addressLabelRadioButton;

  @NonNull
  public final TextView addressLabelTextView;

  private AddressLabelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addressLabelIcon, @NonNull RadioButton addressLabelRadioButton,
      @NonNull TextView addressLabelTextView) {
    this.rootView = rootView;
    this.addressLabelIcon = addressLabelIcon;
    this.addressLabelRadioButton = addressLabelRadioButton;
    this.addressLabelTextView = addressLabelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is left to the addView
    // call below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.layout_item_select_address_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressLabelItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // The lookups run in order, icon, radio button, then text. If the icon is found but the
      // radio button is not, id still holds address_label_radio_button at the break, so the
      // message names that view, and the text view is never searched.
      id = ViewIds.address_label_icon;
      ImageView addressLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelIcon == null) {
        break missingId;
      }

      id = ViewIds.address_label_radio_button;
      RadioButton addressLabelRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelRadioButton == null) {
        break missingId;
      }

      id = ViewIds.address_label_text_view;
      TextView addressLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressLabelTextView == null) {
        break missingId;
      }

      // This point is reached only after all three lookups have succeeded. The cast requires the
      // root to be a ConstraintLayout.
      return new AddressLabelItemBinding((ConstraintLayout) rootView, addressLabelIcon,
          addressLabelRadioButton, addressLabelTextView);
    }
    // This code runs only after a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
