/*
 * Binds the registration screen: inflate builds the tree, and bind gathers twelve required views
 * under a ConstraintLayout root. Among them are four CustomInputView fields, a MainButtonView, a
 * header with an AnimatedAssetView, a NestedScrollView and a CustomSimpleToolbar. Lookups run in a
 * fixed order, and the first absent one ends bind with a NullPointerException naming its id, so a
 * returned binding has every field set. Callers use getRoot to place the tree and the public
 * fields to reach its views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

/**
* A view binding class for the layout:
* <ul>
*   <li>{@code res/layout/fragment_register.xml}
* </ul>
*/
public final class RegisterFragmentBinding implements ViewBinding {
  /**
   * Outer ConstraintLayout returned by getRoot; headerConstraintLayout is a separate
   * ConstraintLayout found by id below it, not this same object.
   */
  private final ConstraintLayout rootView;

  public final TextView complianceTextView;

  public final CustomInputView emailTextInputLayout;

  public final CustomInputView firstNameTextInputLayout;

  public final ConstraintLayout headerConstraintLayout;

  public final AnimatedAssetView headerLottie;

  public final TextView headerTextView;

  public final CustomInputView lastNameTextInputLayout;

  public final TextView passwordStrengthTextView;

  public final CustomInputView passwordTextInputLayout;

  public final MainButtonView registerButton;

  public final NestedScrollView scrollView;

  public final CustomSimpleToolbar toolbar;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private RegisterFragmentBinding(ConstraintLayout rootView,
      TextView complianceTextView, CustomInputView emailTextInputLayout,
      CustomInputView firstNameTextInputLayout,
      ConstraintLayout headerConstraintLayout, AnimatedAssetView headerLottie,
      TextView headerTextView, CustomInputView lastNameTextInputLayout,
      TextView passwordStrengthTextView, CustomInputView passwordTextInputLayout,
      MainButtonView registerButton, NestedScrollView scrollView,
      CustomSimpleToolbar toolbar) {
    this.rootView = rootView;
    this.complianceTextView = complianceTextView;
    this.emailTextInputLayout = emailTextInputLayout;
    this.firstNameTextInputLayout = firstNameTextInputLayout;
    this.headerConstraintLayout = headerConstraintLayout;
    this.headerLottie = headerLottie;
    this.headerTextView = headerTextView;
    this.lastNameTextInputLayout = lastNameTextInputLayout;
    this.passwordStrengthTextView = passwordStrengthTextView;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.registerButton = registerButton;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RegisterFragmentBinding inflate(LayoutInflater inflater) {
    // Convenience form for callers with no container: null parent and no attach, so the root gets
    // no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static RegisterFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded here; the root is added by hand below, so bind runs the
    // same way whether or not it was attached.
    View root = inflater.inflate(LayoutIds.fragment_register, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegisterFragmentBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order the fields are declared; if, for example, both scrollView and
    // toolbar are missing, only scroll_view is reported, because the first break skips the rest.
    missingId: {
      id = ViewIds.compliance_text_view;
      TextView complianceTextView = ViewBindings.findChildViewById(rootView, id);
      if (complianceTextView == null) {
        break missingId;
      }

      id = ViewIds.email_text_input_layout;
      CustomInputView emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = ViewIds.first_name_text_input_layout;
      CustomInputView firstNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputLayout == null) {
        break missingId;
      }

      id = ViewIds.header_constraint_layout;
      ConstraintLayout headerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerConstraintLayout == null) {
        break missingId;
      }

      id = ViewIds.header_lottie;
      AnimatedAssetView headerLottie = ViewBindings.findChildViewById(rootView, id);
      if (headerLottie == null) {
        break missingId;
      }

      id = ViewIds.header_text_view;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = ViewIds.last_name_text_input_layout;
      CustomInputView lastNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInputLayout == null) {
        break missingId;
      }

      id = ViewIds.password_strength_text_view;
      TextView passwordStrengthTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthTextView == null) {
        break missingId;
      }

      id = ViewIds.password_text_input_layout;
      CustomInputView passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = ViewIds.register_button;
      MainButtonView registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The last lookup; getting past this check means all twelve views were found.
      id = ViewIds.toolbar;
      CustomSimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Passes the root cast to ConstraintLayout plus the twelve found views in constructor order;
      // a root of another type throws ClassCastException here.
      return new RegisterFragmentBinding((ConstraintLayout) rootView, complianceTextView,
          emailTextInputLayout, firstNameTextInputLayout, headerConstraintLayout, headerLottie,
          headerTextView, lastNameTextInputLayout, passwordStrengthTextView,
          passwordTextInputLayout, registerButton, scrollView, toolbar);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message;
    // an id these resources do not know throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
