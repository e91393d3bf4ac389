/*
 * Holds typed references to the login/register bottom sheet: a LinearLayout root and its login and
 * register buttons. Inflating goes through the three-argument inflate, which calls bind. bind
 * checks both buttons and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class LoginRegisterSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginDrawerButton;

  @NonNull
  public final Button registerDrawerButton;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private LoginRegisterSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button loginDrawerButton, @NonNull Button registerDrawerButton) {
    this.rootView = rootView;
    this.loginDrawerButton = loginDrawerButton;
    this.registerDrawerButton = registerDrawerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRegisterSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached sheet with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRegisterSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_bottom_sheet_login_register, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRegisterSheetBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a missing view can be named in the error.
    int id;
    // The login button is checked first, so when both are missing the error names
    // login_drawer_button.
    missingId: {
      id = ViewIds.login_drawer_button;
      Button loginDrawerButton = ViewBindings.findChildViewById(rootView, id);
      if (loginDrawerButton == null) {
        break missingId;
      }

      id = ViewIds.register_drawer_button;
      Button registerDrawerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerDrawerButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown.
      return new LoginRegisterSheetBinding((LinearLayout) rootView, loginDrawerButton,
          registerDrawerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
