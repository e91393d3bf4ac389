/*
 * Wraps a header layout whose root is a LinearLayout and exposes its logo, title, subtitle and the
 * container holding title and logo as final fields. Callers either inflate the layout through one
 * of the two inflate methods or hand an existing view to bind. Both paths end in bind, which looks
 * up every child and is the only place a binding is constructed. A missing child stops
 * construction with an exception, so a returned binding always holds all four views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;

public final class CsrAmountHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerCsrConsentLogo;

  @NonNull
  public final TextView headerCsrConsentSubtitle;

  @NonNull
  public final TextView headerCsrConsentTitle;

  @NonNull
  public final LinearLayout headerCsrTitleLogoContainer;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private CsrAmountHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headerCsrConsentLogo, @NonNull TextView headerCsrConsentSubtitle,
      @NonNull TextView headerCsrConsentTitle, @NonNull LinearLayout headerCsrTitleLogoContainer) {
    this.rootView = rootView;
    this.headerCsrConsentLogo = headerCsrConsentLogo;
    this.headerCsrConsentSubtitle = headerCsrConsentSubtitle;
    this.headerCsrConsentTitle = headerCsrConsentTitle;
    this.headerCsrTitleLogoContainer = headerCsrTitleLogoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the layout's root gets no layout params from a
   * parent.
   */
  @NonNull
  public static CsrAmountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsrAmountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand afterward, so bind receives the
    // layout's own root rather than the parent. The parent, when given, still supplies layout
    // params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_csr_manul_amount_selection_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsrAmountHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before looking it up. Breaking out therefore leaves id naming
    // the first view not found, checked in the order logo, subtitle, title, container.
    missingId: {
      id = R.id.headerCsrConsentLogo;
      ImageView headerCsrConsentLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerCsrConsentLogo == null) {
        break missingId;
      }

      id = R.id.headerCsrConsentSubtitle;
      TextView headerCsrConsentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerCsrConsentSubtitle == null) {
        break missingId;
      }

      id = R.id.headerCsrConsentTitle;
      TextView headerCsrConsentTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerCsrConsentTitle == null) {
        break missingId;
      }

      id = R.id.headerCsrTitleLogoContainer;
      LinearLayout headerCsrTitleLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerCsrTitleLogoContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CsrAmountHeaderBinding((LinearLayout) rootView, headerCsrConsentLogo,
          headerCsrConsentSubtitle, headerCsrConsentTitle, headerCsrTitleLogoContainer);
    }
    // Reached only through break. For example, a layout lacking both the subtitle and the
    // container reports only the subtitle, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
