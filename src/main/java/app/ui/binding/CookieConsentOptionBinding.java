/*
 * Inflates or binds view_cookie_consent_option and holds four required children of its
 * ConstraintLayout root: a CheckBox, two TextViews and a plain View. inflate creates the hierarchy
 * detached, optionally adds it to the parent, and delegates to bind. bind resolves each id in a
 * fixed order and either builds the binding or throws a NullPointerException carrying the resource
 * name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;

public final class CookieConsentOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cookieConsentOptionCheckbox;

  @NonNull
  public final TextView cookieConsentOptionSubtitle;

  @NonNull
  public final TextView cookieConsentOptionTitle;

  @NonNull
  public final View divider;

  private CookieConsentOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cookieConsentOptionCheckbox,
      @NonNull TextView cookieConsentOptionSubtitle, @NonNull TextView cookieConsentOptionTitle,
      @NonNull View divider) {
    this.rootView = rootView;
    this.cookieConsentOptionCheckbox = cookieConsentOptionCheckbox;
    this.cookieConsentOptionSubtitle = cookieConsentOptionSubtitle;
    this.cookieConsentOptionTitle = cookieConsentOptionTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CookieConsentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CookieConsentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards means bind always receives
    // the layout's own root rather than the parent, which the ConstraintLayout cast in bind relies
    // on.
    View root = inflater.inflate(R.layout.view_cookie_consent_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CookieConsentOptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its id in id.
    int id;
    // Lookups run checkbox, subtitle, title, divider; when several are absent only the first in
    // this order is reported, so reordering the blocks changes which id appears in the message.
    missingId: {
      id = R.id.cookie_consent_option_checkbox;
      CheckBox cookieConsentOptionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cookieConsentOptionCheckbox == null) {
        break missingId;
      }

      id = R.id.cookie_consent_option_subtitle;
      TextView cookieConsentOptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cookieConsentOptionSubtitle == null) {
        break missingId;
      }

      id = R.id.cookie_consent_option_title;
      TextView cookieConsentOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (cookieConsentOptionTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new CookieConsentOptionBinding((ConstraintLayout) rootView,
          cookieConsentOptionCheckbox, cookieConsentOptionSubtitle, cookieConsentOptionTitle,
          divider);
    }
    // getResourceName yields the package:type/entry form, so a missing subtitle gives "Missing
    // required view with ID: <package>:id/cookie_consent_option_subtitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
