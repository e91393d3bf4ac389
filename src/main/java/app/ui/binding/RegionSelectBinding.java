/*
 * Binds the region selection screen to typed references for its close button, region list, title,
 * custom search view and shadow view. The inflate overloads inflate the ConstraintLayout-rooted
 * layout detached, add it to a parent only on request, and pass the root to bind. bind resolves
 * five children by id in a fixed order and builds the final holder only when all are found.
 * Otherwise it throws a NullPointerException naming the first absent id. The binding is immutable,
 * so each inflated root needs its own.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView;

public final class RegionSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView regionSelectButtonClose;

  @NonNull
  public final RecyclerView regionSelectRecyclerview;

  @NonNull
  public final TextView regionSelectTextviewTitle;

  @NonNull
  public final CustomSearchView regionSelectViewSearch;

  /**
   * Held as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View regionSelectViewShadow;

  private RegionSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView regionSelectButtonClose, @NonNull RecyclerView regionSelectRecyclerview,
      @NonNull TextView regionSelectTextviewTitle, @NonNull CustomSearchView regionSelectViewSearch,
      @NonNull View regionSelectViewShadow) {
    this.rootView = rootView;
    this.regionSelectButtonClose = regionSelectButtonClose;
    this.regionSelectRecyclerview = regionSelectRecyclerview;
    this.regionSelectTextviewTitle = regionSelectTextviewTitle;
    this.regionSelectViewSearch = regionSelectViewSearch;
    this.regionSelectViewShadow = regionSelectViewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to parent below when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(LayoutIds.fragment_region_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionSelectBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run close button, list, title, search, shadow; a break from any step leaves id on
    // that step, e.g. region_select_view_search when the first three exist but the search view
    // does not.
    missingId: {
      id = ViewIds.region_select_button_close;
      ImageView regionSelectButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (regionSelectButtonClose == null) {
        break missingId;
      }

      id = ViewIds.region_select_recyclerview;
      RecyclerView regionSelectRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (regionSelectRecyclerview == null) {
        break missingId;
      }

      id = ViewIds.region_select_textview_title;
      TextView regionSelectTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (regionSelectTextviewTitle == null) {
        break missingId;
      }

      id = ViewIds.region_select_view_search;
      CustomSearchView regionSelectViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (regionSelectViewSearch == null) {
        break missingId;
      }

      id = ViewIds.region_select_view_shadow;
      View regionSelectViewShadow = ViewBindings.findChildViewById(rootView, id);
      if (regionSelectViewShadow == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root must be a ConstraintLayout
      // for the cast.
      return new RegionSelectBinding((ConstraintLayout) rootView, regionSelectButtonClose,
          regionSelectRecyclerview, regionSelectTextviewTitle, regionSelectViewSearch,
          regionSelectViewShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
