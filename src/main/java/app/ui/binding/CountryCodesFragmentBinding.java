/*
 * Binds a screen holding a country-code list and a search view under a LinearLayout root. Both
 * inflate overloads end in bind. bind looks up the RecyclerView first and the CustomSearchView
 * second, throwing and naming the first one missing, before it builds the binding. The root is
 * cast to LinearLayout only once both are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView;

public final class CountryCodesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * List view found by id under the root; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView countryCodeList;

  @NonNull
  public final CustomSearchView searchView;

  private CountryCodesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView countryCodeList, @NonNull CustomSearchView searchView) {
    this.rootView = rootView;
    this.countryCodeList = countryCodeList;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCodesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCodesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the optional addView below is the only attach step; passing
    // parent still lets the root get layout params from it.
    View root = inflater.inflate(LayoutIds.fragment_country_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCodesFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    missingId: {
      // The list is looked up before the search view, so if both are absent the error names the
      // list.
      id = ViewIds.country_code_list;
      RecyclerView countryCodeList = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeList == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      CustomSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, after both lookups
      // have succeeded.
      return new CountryCodesFragmentBinding((LinearLayout) rootView, countryCodeList, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
