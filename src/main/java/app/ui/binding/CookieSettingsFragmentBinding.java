/*
 * Wraps the cookie settings screen layout. The inflate overloads create the view tree and hand its
 * root to bind. bind resolves eight required child views by id, in a fixed order, and stores them
 * in public final fields next to the root ConstraintLayout. Callers either inflate through this
 * class or pass an already inflated root to bind. Either way, a binding is only constructed once
 * every view has been found, so each field is non-null for the binding's lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.presentation.views.CookieConsentOptionView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class CookieSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView acceptAllButtonView;

  @NonNull
  public final MainButtonView acceptSelectionsButtonView;

  @NonNull
  public final CookieConsentOptionView cookieConsentOptionFunctional;

  @NonNull
  public final CookieConsentOptionView cookieConsentOptionMarketing;

  @NonNull
  public final CookieConsentOptionView cookieConsentOptionRequired;

  @NonNull
  public final TextView cookieSettingSubtitle;

  @NonNull
  public final TextView cookieSettingTitle;

  @NonNull
  public final ImageView cookieSettingsButtonBack;

  /**
   * Private, so instances only come from bind, after every lookup has returned a non-null view.
   */
  private CookieSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView acceptAllButtonView,
      @NonNull MainButtonView acceptSelectionsButtonView,
      @NonNull CookieConsentOptionView cookieConsentOptionFunctional,
      @NonNull CookieConsentOptionView cookieConsentOptionMarketing,
      @NonNull CookieConsentOptionView cookieConsentOptionRequired,
      @NonNull TextView cookieSettingSubtitle, @NonNull TextView cookieSettingTitle,
      @NonNull ImageView cookieSettingsButtonBack) {
    this.rootView = rootView;
    this.acceptAllButtonView = acceptAllButtonView;
    this.acceptSelectionsButtonView = acceptSelectionsButtonView;
    this.cookieConsentOptionFunctional = cookieConsentOptionFunctional;
    this.cookieConsentOptionMarketing = cookieConsentOptionMarketing;
    this.cookieConsentOptionRequired = cookieConsentOptionRequired;
    this.cookieSettingSubtitle = cookieSettingSubtitle;
    this.cookieSettingTitle = cookieSettingTitle;
    this.cookieSettingsButtonBack = cookieSettingsButtonBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookieSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root is detached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookieSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so the root's layout params
    // can be built from it. When attachToParent is true the root is added explicitly below, and
    // parent must then be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.LayoutIds.fragment_cookie_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookieSettingsFragmentBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported.
    int id;
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.accept_all_button_view;
      // The result is assigned to the declared view type. An id that resolves to a view of another
      // class therefore fails with ClassCastException rather than with the missing-view error.
      MainButtonView acceptAllButtonView = ViewBindings.findChildViewById(rootView, id);
      if (acceptAllButtonView == null) {
        break missingId;
      }

      // The order matters for reporting. If the accept-all button is present but this button is
      // absent, id holds accept_selections_button_view when the block exits, and the six lookups
      // after it never run.
      id = gr.bribenor.com.clickdelivery.ViewIds.accept_selections_button_view;
      MainButtonView acceptSelectionsButtonView = ViewBindings.findChildViewById(rootView, id);
      if (acceptSelectionsButtonView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.cookie_consent_option_functional;
      CookieConsentOptionView cookieConsentOptionFunctional = ViewBindings.findChildViewById(rootView, id);
      if (cookieConsentOptionFunctional == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.cookie_consent_option_marketing;
      CookieConsentOptionView cookieConsentOptionMarketing = ViewBindings.findChildViewById(rootView, id);
      if (cookieConsentOptionMarketing == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.cookie_consent_option_required;
      CookieConsentOptionView cookieConsentOptionRequired = ViewBindings.findChildViewById(rootView, id);
      if (cookieConsentOptionRequired == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.cookie_setting_subtitle;
      TextView cookieSettingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cookieSettingSubtitle == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.cookie_setting_title;
      TextView cookieSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (cookieSettingTitle == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.cookie_settings_button_back;
      ImageView cookieSettingsButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (cookieSettingsButtonBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout. It is only
      // reached after all eight children are found.
      return new CookieSettingsFragmentBinding((ConstraintLayout) rootView, acceptAllButtonView,
          acceptSelectionsButtonView, cookieConsentOptionFunctional, cookieConsentOptionMarketing,
          cookieConsentOptionRequired, cookieSettingSubtitle, cookieSettingTitle,
          cookieSettingsButtonBack);
    }
    // Reached only by a break, so id is the first missing view. getResourceName turns it into a
    // package:type/entry name for the message, and throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
