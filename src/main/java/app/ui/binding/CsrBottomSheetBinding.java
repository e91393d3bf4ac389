/*
 * Wraps the layout_bottom_sheet_csr layout in typed references to its logo, title, subtitle and
 * two MainButtonView buttons. The inflate overloads build the view tree and pass its root to bind.
 * bind resolves all five children before the private constructor runs, so callers get either a
 * full set of non-null views or an exception.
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
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class CsrBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainButtonView csrConsentCloseBtn;

  @NonNull
  public final MainButtonView csrConsentDonateBtn;

  @NonNull
  public final ImageView csrConsentLogo;

  @NonNull
  public final TextView csrConsentSubtitle;

  @NonNull
  public final TextView csrConsentTitle;

  /**
   * Only bind calls this, after every child has been found.
   */
  private CsrBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MainButtonView csrConsentCloseBtn, @NonNull MainButtonView csrConsentDonateBtn,
      @NonNull ImageView csrConsentLogo, @NonNull TextView csrConsentSubtitle,
      @NonNull TextView csrConsentTitle) {
    this.rootView = rootView;
    this.csrConsentCloseBtn = csrConsentCloseBtn;
    this.csrConsentDonateBtn = csrConsentDonateBtn;
    this.csrConsentLogo = csrConsentLogo;
    this.csrConsentSubtitle = csrConsentSubtitle;
    this.csrConsentTitle = csrConsentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsrBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsrBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout's own root and not parent, which bind casts to
    // LinearLayout; attaching is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_csr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsrBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.csrConsentCloseBtn;
      // The generic lookup result is cast to the local variable's type, so a view with this id but
      // another class throws ClassCastException here, not the missing-view error.
      MainButtonView csrConsentCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (csrConsentCloseBtn == null) {
        break missingId;
      }

      id = R.id.csrConsentDonateBtn;
      MainButtonView csrConsentDonateBtn = ViewBindings.findChildViewById(rootView, id);
      if (csrConsentDonateBtn == null) {
        break missingId;
      }

      id = R.id.csrConsentLogo;
      ImageView csrConsentLogo = ViewBindings.findChildViewById(rootView, id);
      if (csrConsentLogo == null) {
        break missingId;
      }

      id = R.id.csrConsentSubtitle;
      TextView csrConsentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (csrConsentSubtitle == null) {
        break missingId;
      }

      id = R.id.csrConsentTitle;
      TextView csrConsentTitle = ViewBindings.findChildViewById(rootView, id);
      if (csrConsentTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException at this
      // point.
      return new CsrBottomSheetBinding((LinearLayout) rootView, csrConsentCloseBtn,
          csrConsentDonateBtn, csrConsentLogo, csrConsentSubtitle, csrConsentTitle);
    }
    // Reached only through a break, with id naming the child that was null; for example,
    // R.id.csrConsentLogo when both buttons were found but the logo was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
