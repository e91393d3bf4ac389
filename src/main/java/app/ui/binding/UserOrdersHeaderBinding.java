/*
 * Binds a header for a user's orders list: a LinearLayout root holding a header text and a
 * description text. inflate creates the root, attaches it only when asked, and passes it to bind.
 * bind exposes the root a second time as userOrderContainer and finds the two texts by id,
 * throwing with the name of the first one absent.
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

public final class UserOrdersHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind fills it with the root itself, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout userOrderContainer;

  @NonNull
  public final TextView userOrderDescription;

  @NonNull
  public final TextView userOrderHeader;

  private UserOrdersHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout userOrderContainer, @NonNull TextView userOrderDescription,
      @NonNull TextView userOrderHeader) {
    this.rootView = rootView;
    this.userOrderContainer = userOrderContainer;
    this.userOrderDescription = userOrderDescription;
    this.userOrderHeader = userOrderHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOrdersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOrdersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.header_user_orders, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOrdersHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // before the texts are checked.
      LinearLayout userOrderContainer = (LinearLayout) rootView;

      // The description is looked up before the header, so when both are missing the message names
      // the description.
      id = ViewIds.userOrderDescription;
      TextView userOrderDescription = ViewBindings.findChildViewById(rootView, id);
      if (userOrderDescription == null) {
        break missingId;
      }

      id = ViewIds.userOrderHeader;
      TextView userOrderHeader = ViewBindings.findChildViewById(rootView, id);
      if (userOrderHeader == null) {
        break missingId;
      }

      // The same root is cast again for rootView; it cannot fail after the cast above succeeded.
      return new UserOrdersHeaderBinding((LinearLayout) rootView, userOrderContainer,
          userOrderDescription, userOrderHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
