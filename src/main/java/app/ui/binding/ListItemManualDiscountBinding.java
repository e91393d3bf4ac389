/*
 * Wraps one row of the list_item_manual_discount layout: a LinearLayout with a CheckBox and a
 * title TextView. Callers inflate a row or bind an already inflated root, then read the two public
 * fields. bind checks both children before construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;

public final class ListItemManualDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as the view itself; the checked state lives in the CheckBox, not in this class.
   */
  @NonNull
  public final CheckBox itemManualDiscountCheckBoxView;

  @NonNull
  public final TextView itemManualDiscountTitle;

  /**
   * Reached only from bind, once both children are known to be non-null.
   */
  private ListItemManualDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox itemManualDiscountCheckBoxView,
      @NonNull TextView itemManualDiscountTitle) {
    this.rootView = rootView;
    this.itemManualDiscountCheckBoxView = itemManualDiscountCheckBoxView;
    this.itemManualDiscountTitle = itemManualDiscountTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemManualDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemManualDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row root instead of parent, so bind gets the LinearLayout it
    // casts; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.list_item_manual_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemManualDiscountBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.itemManualDiscountCheckBoxView;
      // Checked before the title, so a layout lacking both reports this id.
      CheckBox itemManualDiscountCheckBoxView = ViewBindings.findChildViewById(rootView, id);
      if (itemManualDiscountCheckBoxView == null) {
        break missingId;
      }

      id = R.id.itemManualDiscountTitle;
      TextView itemManualDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemManualDiscountTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListItemManualDiscountBinding((LinearLayout) rootView,
          itemManualDiscountCheckBoxView, itemManualDiscountTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see that type, with the missing id's resource
    // name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
