/*
 * Gives typed access to the user profile screen's views: a toolbar, a title, a scroll view, a
 * divider, four input views for first name, last name, email and cellphone, and a save button. It
 * also holds rows for password change and logout, each with its own text view. Both inflate
 * overloads inflate the layout detached and pass its root to bind, which resolves all thirteen
 * children in a fixed order before building the instance. The first child that cannot be found
 * stops the lookup and raises a NullPointerException naming its resource, so callers never receive
 * a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable and only created by bind; the constructor is private and every field is
 * final.
 */
public final class UserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomInputView cellphone;

  @NonNull
  public final View dividerView;

  @NonNull
  public final CustomInputView email;

  @NonNull
  public final CustomInputView firstName;

  @NonNull
  public final CustomInputView lastName;

  /**
   * A row container typed as LinearLayout; its label is the separate logoutTextView.
   */
  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final TextView logoutTextView;

  /**
   * Same structure as logout: a LinearLayout row with its label in passwordChangeTextView.
   */
  @NonNull
  public final LinearLayout passwordChange;

  @NonNull
  public final TextView passwordChangeTextView;

  @NonNull
  public final MainButtonView saveChangesButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final CustomSimpleToolbar toolbar;

  private UserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomInputView cellphone, @NonNull View dividerView,
      @NonNull CustomInputView email, @NonNull CustomInputView firstName,
      @NonNull CustomInputView lastName, @NonNull LinearLayout logout,
      @NonNull TextView logoutTextView, @NonNull LinearLayout passwordChange,
      @NonNull TextView passwordChangeTextView, @NonNull MainButtonView saveChangesButton,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleTextView,
      @NonNull CustomSimpleToolbar toolbar) {
    this.rootView = rootView;
    this.cellphone = cellphone;
    this.dividerView = dividerView;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.logout = logout;
    this.logoutTextView = logoutTextView;
    this.passwordChange = passwordChange;
    this.passwordChangeTextView = passwordChangeTextView;
    this.saveChangesButton = saveChangesButton;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and its own layout attributes get no container to
    // apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; with true it would return the
    // parent, and bind would search the parent instead.
    View root = inflater.inflate(LayoutIds.fragment_user_profile, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.cellphone;
      // Each lookup searches below rootView, and a null result jumps straight to the throw,
      // skipping all later lookups.
      CustomInputView cellphone = ViewBindings.findChildViewById(rootView, id);
      if (cellphone == null) {
        break missingId;
      }

      id = ViewIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.email;
      CustomInputView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = ViewIds.first_name;
      CustomInputView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = ViewIds.last_name;
      CustomInputView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      // The logout row and its text view are looked up separately, so each must carry its own id
      // in the layout.
      id = ViewIds.logout;
      LinearLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = ViewIds.logout_text_view;
      TextView logoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (logoutTextView == null) {
        break missingId;
      }

      id = ViewIds.password_change;
      LinearLayout passwordChange = ViewBindings.findChildViewById(rootView, id);
      if (passwordChange == null) {
        break missingId;
      }

      id = ViewIds.password_change_text_view;
      TextView passwordChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordChangeTextView == null) {
        break missingId;
      }

      id = ViewIds.save_changes_button;
      MainButtonView saveChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesButton == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // toolbar is looked up last, so its absence is reported only when every earlier view exists.
      id = ViewIds.toolbar;
      CustomSimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All thirteen views are non-null by this point; the root cast still fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new UserProfileBinding((ConstraintLayout) rootView, cellphone, dividerView, email,
          firstName, lastName, logout, logoutTextView, passwordChange, passwordChangeTextView,
          saveChangesButton, scrollView, titleTextView, toolbar);
    }
    // The lookup order sets which id is reported: with first_name and toolbar both missing, the
    // message names first_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
