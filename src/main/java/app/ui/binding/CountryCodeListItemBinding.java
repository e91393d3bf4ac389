/*
 * Binds the country_code_list_item layout: its ConstraintLayout root plus three required text
 * views for the code, flag and name. inflate creates the tree and delegates to bind, which checks
 * the three ids in order. bind returns a holder only if every lookup succeeds, and otherwise
 * throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountryCodeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countryCodeTextView;

  @NonNull
  public final TextView countryFlagTextView;

  @NonNull
  public final TextView countryNameTextView;

  /**
   * All three text parameters share the type TextView, so swapping two arguments at the call in
   * bind would still compile and silently bind the wrong widget.
   */
  private CountryCodeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countryCodeTextView, @NonNull TextView countryFlagTextView,
      @NonNull TextView countryNameTextView) {
    this.rootView = rootView;
    this.countryCodeTextView = countryCodeTextView;
    this.countryFlagTextView = countryFlagTextView;
    this.countryNameTextView = countryNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachment, if requested, is the explicit
    // addView below.
    View root = inflater.inflate(LayoutIds.country_code_list_item, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodeListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. If the flag view is missing, the code view passes, the break
    // leaves id set to country_flag_text_view, and the name view is never checked.
    missingId: {
      id = ViewIds.country_code_text_view;
      TextView countryCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTextView == null) {
        break missingId;
      }

      id = ViewIds.country_flag_text_view;
      TextView countryFlagTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagTextView == null) {
        break missingId;
      }

      id = ViewIds.country_name_text_view;
      TextView countryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryNameTextView == null) {
        break missingId;
      }

      return new CountryCodeListItemBinding((ConstraintLayout) rootView, countryCodeTextView,
          countryFlagTextView, countryNameTextView);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name for the message, and
    // throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
