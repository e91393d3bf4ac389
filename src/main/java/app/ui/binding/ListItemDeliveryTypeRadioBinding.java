/*
 * Binds a delivery-type list row made of a badge, a title, a radio button and a slot view inside a
 * ConstraintLayout root. inflate inflates the row layout, optionally attaches it to a parent and
 * delegates to bind. bind looks the four children up in order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.SlotView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public final class ListItemDeliveryTypeRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextBadgeView badge;

  @NonNull
  public final TextView deliveryTypeItemTitle;

  /**
   * The radio control for this row. The binding only holds the reference and sets no listener or
   * checked state.
   */
  @NonNull
  public final RadioButton deliveryTypeRadio;

  @NonNull
  public final SlotView slotView;

  private ListItemDeliveryTypeRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextBadgeView badge, @NonNull TextView deliveryTypeItemTitle,
      @NonNull RadioButton deliveryTypeRadio, @NonNull SlotView slotView) {
    this.rootView = rootView;
    this.badge = badge;
    this.deliveryTypeItemTitle = deliveryTypeItemTitle;
    this.deliveryTypeRadio = deliveryTypeRadio;
    this.slotView = slotView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDeliveryTypeRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDeliveryTypeRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the container supply row layout
    // parameters. attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.list_item_delivery_type_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDeliveryTypeRadioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing child breaks out with id set to that child, so the error names exactly the view
    // that was not found.
    missingId: {
      id = ViewIds.badge;
      TextBadgeView badge = (TextBadgeView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.deliveryTypeItemTitle;
      TextView deliveryTypeItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeItemTitle == null) {
        break missingId;
      }

      id = ViewIds.deliveryTypeRadio;
      RadioButton deliveryTypeRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeRadio == null) {
        break missingId;
      }

      id = ViewIds.slotView;
      SlotView slotView = (SlotView) ViewBindings.findChildViewById(rootView, id);
      if (slotView == null) {
        break missingId;
      }

      // The root has no field of its own and is reachable only through getRoot. A root that is not
      // a ConstraintLayout fails this cast.
      return new ListItemDeliveryTypeRadioBinding((ConstraintLayout) rootView, badge,
          deliveryTypeItemTitle, deliveryTypeRadio, slotView);
    }
    // Example: with badge and title present but deliveryTypeRadio absent, the message names the
    // deliveryTypeRadio resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
