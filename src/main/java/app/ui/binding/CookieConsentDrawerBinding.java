/*
 * Wraps the cookie consent drawer layout, LayoutIds.drawer_cookie_consent, whose root is a
 * ConstraintLayout, and holds its five child views as final fields so callers reach them without
 * repeated lookups. The inflate methods create the view tree and hand it to bind. bind looks up
 * each child by id and calls the private constructor only once all lookups succeed. Otherwise it
 * throws, so no public field of a returned binding is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class CookieConsentDrawerBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind fills it by casting the view it was given.
   */
  private final ConstraintLayout rootView;

  public final MainButtonView acceptAllButtonView;

  public final MainButtonView infoAndSettingsButtonView;

  public final TextView subtitleTextView;

  public final ImageView titleIllustration;

  public final TextView titleTextView;

  private CookieConsentDrawerBinding(final ConstraintLayout rootView,
      final MainButtonView acceptAllButtonView, final MainButtonView infoAndSettingsButtonView,
      final TextView subtitleTextView, final ImageView titleIllustration,
      final TextView titleTextView) {
    this.rootView = rootView;
    this.acceptAllButtonView = acceptAllButtonView;
    this.infoAndSettingsButtonView = infoAndSettingsButtonView;
    this.subtitleTextView = subtitleTextView;
    this.titleIllustration = titleIllustration;
    this.titleTextView = titleTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are resolved in a fixed order, and id is reassigned before each lookup, so a null result
   * leaves the labeled block with id still naming that child. The throw after the block turns that
   * id into its resource name. Only the first missing child is reported: with both buttons absent,
   * the message names accept_all_button_view. A root that is not a ConstraintLayout passes every
   * lookup but fails the cast with ClassCastException.
   */
  public static CookieConsentDrawerBinding bind(final View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = ViewIds.accept_all_button_view;
      MainButtonView acceptAllButtonView = ViewBindings.findChildViewById(rootView, id);
      if (acceptAllButtonView == null) {
        break missingId;
      }

      id = ViewIds.info_and_settings_button_view;
      MainButtonView infoAndSettingsButtonView = ViewBindings.findChildViewById(rootView, id);
      if (infoAndSettingsButtonView == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.title_illustration;
      ImageView titleIllustration = ViewBindings.findChildViewById(rootView, id);
      if (titleIllustration == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new CookieConsentDrawerBinding((ConstraintLayout) rootView, acceptAllButtonView,
          infoAndSettingsButtonView, subtitleTextView, titleIllustration, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes no parent, so the returned tree is detached and the caller must attach it.
   */
  public static CookieConsentDrawerBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CookieConsentDrawerBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout root and not
    // parent; when requested, attaching is done by hand below, and a true attachToParent with a
    // null parent fails on addView.
    View root = inflater.inflate(LayoutIds.drawer_cookie_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
