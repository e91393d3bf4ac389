/*
 * Wraps the login-methods layout, rooted in a LinearLayout, and holds four ImageView, five
 * TextView and four ConstraintLayout children as final fields. inflate builds the tree and passes
 * its root to bind, which looks up all thirteen ids in declared order and throws on the first one
 * that is absent. The icon and text fields differ only by a one-letter suffix or none, and each is
 * a separate id that the layout must define; none is optional.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class LoginMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnIcon;

  @NonNull
  public final ImageView btnIconC;

  @NonNull
  public final ImageView btnIconF;

  @NonNull
  public final ImageView btnIconG;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final TextView btnTextC;

  @NonNull
  public final TextView btnTextF;

  @NonNull
  public final TextView btnTextG;

  @NonNull
  public final TextView complianceTextView;

  /**
   * The four ConstraintLayout fields are bound from snake_case ids while the fields themselves are
   * camelCase, so searching the layout for a field name will not find these four.
   */
  @NonNull
  public final ConstraintLayout fbLoginBtn;

  @NonNull
  public final ConstraintLayout googleLoginBtn;

  @NonNull
  public final ConstraintLayout huaweiLoginBtn;

  @NonNull
  public final ConstraintLayout loginBtn;

  private LoginMethodsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnIcon,
      @NonNull ImageView btnIconC, @NonNull ImageView btnIconF, @NonNull ImageView btnIconG,
      @NonNull TextView btnText, @NonNull TextView btnTextC, @NonNull TextView btnTextF,
      @NonNull TextView btnTextG, @NonNull TextView complianceTextView,
      @NonNull ConstraintLayout fbLoginBtn, @NonNull ConstraintLayout googleLoginBtn,
      @NonNull ConstraintLayout huaweiLoginBtn, @NonNull ConstraintLayout loginBtn) {
    this.rootView = rootView;
    this.btnIcon = btnIcon;
    this.btnIconC = btnIconC;
    this.btnIconF = btnIconF;
    this.btnIconG = btnIconG;
    this.btnText = btnText;
    this.btnTextC = btnTextC;
    this.btnTextF = btnTextF;
    this.btnTextG = btnTextG;
    this.complianceTextView = complianceTextView;
    this.fbLoginBtn = fbLoginBtn;
    this.googleLoginBtn = googleLoginBtn;
    this.huaweiLoginBtn = huaweiLoginBtn;
    this.loginBtn = loginBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument; after inflate this is the
    // layout's top element.
    return rootView;
  }

  @NonNull
  public static LoginMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent to derive layout params from; the root stays
    // unattached until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attaching is wanted, because inflating with attach true would
    // return the parent, and bind must search from the layout's own root.
    View root = inflater.inflate(LayoutIds.layout_home_login_methods, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMethodsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break leaves id set to the lookup that failed; the single return inside the block is
    // reached only when all thirteen lookups succeed.
    missingId: {
      id = ViewIds.btnIcon;
      ImageView btnIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon == null) {
        break missingId;
      }

      id = ViewIds.btnIconC;
      ImageView btnIconC = ViewBindings.findChildViewById(rootView, id);
      if (btnIconC == null) {
        break missingId;
      }

      id = ViewIds.btnIconF;
      ImageView btnIconF = ViewBindings.findChildViewById(rootView, id);
      if (btnIconF == null) {
        break missingId;
      }

      id = ViewIds.btnIconG;
      ImageView btnIconG = ViewBindings.findChildViewById(rootView, id);
      if (btnIconG == null) {
        break missingId;
      }

      id = ViewIds.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      // Order decides what is reported: if both btnTextC and login_btn are absent, the message
      // names btnTextC, because the block exits at its first null.
      id = ViewIds.btnTextC;
      TextView btnTextC = ViewBindings.findChildViewById(rootView, id);
      if (btnTextC == null) {
        break missingId;
      }

      id = ViewIds.btnTextF;
      TextView btnTextF = ViewBindings.findChildViewById(rootView, id);
      if (btnTextF == null) {
        break missingId;
      }

      id = ViewIds.btnTextG;
      TextView btnTextG = ViewBindings.findChildViewById(rootView, id);
      if (btnTextG == null) {
        break missingId;
      }

      id = ViewIds.complianceTextView;
      TextView complianceTextView = ViewBindings.findChildViewById(rootView, id);
      if (complianceTextView == null) {
        break missingId;
      }

      id = ViewIds.fb_login_btn;
      ConstraintLayout fbLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginBtn == null) {
        break missingId;
      }

      id = ViewIds.google_login_btn;
      ConstraintLayout googleLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginBtn == null) {
        break missingId;
      }

      id = ViewIds.huawei_login_btn;
      ConstraintLayout huaweiLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (huaweiLoginBtn == null) {
        break missingId;
      }

      id = ViewIds.login_btn;
      ConstraintLayout loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      // The root is cast, not found by id, because findChildViewById skips the view it is given. A
      // root that is not a LinearLayout throws ClassCastException here.
      return new LoginMethodsBinding((LinearLayout) rootView, btnIcon, btnIconC, btnIconF, btnIconG,
          btnText, btnTextC, btnTextF, btnTextG, complianceTextView, fbLoginBtn, googleLoginBtn,
          huaweiLoginBtn, loginBtn);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, for example
    // package:id/complianceTextView when that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
