/*
 * Wraps the address list header layout, whose root is itself the title text view, so binding needs
 * no child lookups. inflate builds the view and passes it to bind, which checks only that the root
 * is non-null and of the expected type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.LayoutIds;

public final class AddressListHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView addressListHeaderTitle;

  private AddressListHeaderItemBinding(@NonNull TextView rootView,
      @NonNull TextView addressListHeaderTitle) {
    this.rootView = rootView;
    this.addressListHeaderTitle = addressListHeaderTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressListHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressListHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.address_list_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressListHeaderItemBinding bind(@NonNull View rootView) {
    // An explicit guard is needed because no child lookup would otherwise surface a null root. The
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Title and root are the same TextView. Any other root type fails here with
    // ClassCastException.
    TextView addressListHeaderTitle = (TextView) rootView;

    return new AddressListHeaderItemBinding((TextView) rootView, addressListHeaderTitle);
  }
}
