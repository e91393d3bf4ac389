/*
 * Holds typed references to the views of the address input bottom layout, so callers reach its two
 * buttons and two text fields without repeated id lookups. Callers usually go through inflate,
 * which builds the view tree and passes it to bind. bind resolves each required child by id in a
 * fixed order. It either returns a fully populated binding or throws, naming the first id it could
 * not find. All fields are final and set once in the private constructor.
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
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class AddressInputBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainButtonView addressButtonConfirm;

  @NonNull
  public final MainButtonView addressButtonEdit;

  @NonNull
  public final TextView addressTextViewArea;

  @NonNull
  public final TextView addressTextViewName;

  /**
   * Same object as the root layout. bind assigns it from rootView rather than looking it up, so it
   * is never null once bind returns.
   */
  @NonNull
  public final LinearLayout bottomView;

  private AddressInputBottomViewBinding(@NonNull LinearLayout rootView,
      @NonNull MainButtonView addressButtonConfirm, @NonNull MainButtonView addressButtonEdit,
      @NonNull TextView addressTextViewArea, @NonNull TextView addressTextViewName,
      @NonNull LinearLayout bottomView) {
    this.rootView = rootView;
    this.addressButtonConfirm = addressButtonConfirm;
    this.addressButtonEdit = addressButtonEdit;
    this.addressTextViewArea = addressTextViewArea;
    this.addressTextViewName = addressTextViewName;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressInputBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so that a given parent still supplies layout parameters,
   * then adds the view itself. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static AddressInputBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_address_input_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressInputBottomViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the failing resource, so the
    // code after the block runs only when a view is missing.
    missingId: {
      id = ViewIds.address_button_confirm;
      MainButtonView addressButtonConfirm = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (addressButtonConfirm == null) {
        break missingId;
      }

      id = ViewIds.address_button_edit;
      MainButtonView addressButtonEdit = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (addressButtonEdit == null) {
        break missingId;
      }

      id = ViewIds.address_text_view_area;
      TextView addressTextViewArea = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTextViewArea == null) {
        break missingId;
      }

      id = ViewIds.address_text_view_name;
      TextView addressTextViewName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTextViewName == null) {
        break missingId;
      }

      // The root itself plays this role, so it is cast instead of searched for. A root that is not
      // a LinearLayout fails here with ClassCastException.
      LinearLayout bottomView = (LinearLayout) rootView;

      return new AddressInputBottomViewBinding(
          (LinearLayout) rootView, addressButtonConfirm, addressButtonEdit, addressTextViewArea,
          addressTextViewName, bottomView);
    }
    // Example: if the confirm and edit buttons are found but the area text view is not, id still
    // holds address_text_view_area and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
