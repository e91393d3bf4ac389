/*
 * Wraps the search screen layout, rooted in a ConstraintLayout, and exposes its eleven required
 * children as typed final fields. inflate creates the tree and hands its root to bind; bind can
 * also be called on a view inflated elsewhere, as long as that view has the same ids. Lookups run
 * in declared order, and one absent id aborts the whole binding with an exception that names it.
 * Several fields use app view classes, so the element at each of those ids must be of that class
 * or a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.presentation.views.ThrottledRecyclerView;
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allTextView;

  @NonNull
  public final RecyclerView autocompleteRecyclerView;

  @NonNull
  public final TextView foodTextView;

  @NonNull
  public final ShimmerView placeholderLayoutAutocomplete;

  @NonNull
  public final ShimmerView placeholderLayoutSimple;

  /**
   * Declared as ThrottledRecyclerView rather than RecyclerView, so the element at
   * results_recycler_view must be that class; otherwise the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ThrottledRecyclerView resultsRecyclerView;

  @NonNull
  public final CustomSearchView searchView;

  @NonNull
  public final TextView shopsTextView;

  @NonNull
  public final TextView supermarketsTextView;

  @NonNull
  public final HorizontalScrollView tabsContainer;

  @NonNull
  public final View viewElevationTop;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allTextView,
      @NonNull RecyclerView autocompleteRecyclerView, @NonNull TextView foodTextView,
      @NonNull ShimmerView placeholderLayoutAutocomplete,
      @NonNull ShimmerView placeholderLayoutSimple,
      @NonNull ThrottledRecyclerView resultsRecyclerView, @NonNull CustomSearchView searchView,
      @NonNull TextView shopsTextView, @NonNull TextView supermarketsTextView,
      @NonNull HorizontalScrollView tabsContainer, @NonNull View viewElevationTop) {
    this.rootView = rootView;
    this.allTextView = allTextView;
    this.autocompleteRecyclerView = autocompleteRecyclerView;
    this.foodTextView = foodTextView;
    this.placeholderLayoutAutocomplete = placeholderLayoutAutocomplete;
    this.placeholderLayoutSimple = placeholderLayoutSimple;
    this.resultsRecyclerView = resultsRecyclerView;
    this.searchView = searchView;
    this.shopsTextView = shopsTextView;
    this.supermarketsTextView = supermarketsTextView;
    this.tabsContainer = tabsContainer;
    this.viewElevationTop = viewElevationTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout bind was given, never the parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when the caller wants attaching, so the inflater returns the
    // layout's own root instead of the parent and bind searches the right tree.
    View root = inflater.inflate(LayoutIds.fragment_search, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but this call needs it non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // id is assigned before each lookup so that, on a break, it names exactly the child that came
    // back null.
    missingId: {
      id = ViewIds.all_text_view;
      TextView allTextView = ViewBindings.findChildViewById(rootView, id);
      if (allTextView == null) {
        break missingId;
      }

      id = ViewIds.autocomplete_recycler_view;
      // Typed as a plain RecyclerView, unlike resultsRecyclerView, so any RecyclerView subclass at
      // this id satisfies the binding.
      RecyclerView autocompleteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.food_text_view;
      TextView foodTextView = ViewBindings.findChildViewById(rootView, id);
      if (foodTextView == null) {
        break missingId;
      }

      id = ViewIds.placeholder_layout_autocomplete;
      // The two ShimmerView fields use separate ids, so the layout must contain both; one cannot
      // stand in for the other.
      ShimmerView placeholderLayoutAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayoutAutocomplete == null) {
        break missingId;
      }

      id = ViewIds.placeholder_layout_simple;
      ShimmerView placeholderLayoutSimple = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayoutSimple == null) {
        break missingId;
      }

      id = ViewIds.results_recycler_view;
      ThrottledRecyclerView resultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.search_view;
      CustomSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.shops_text_view;
      TextView shopsTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopsTextView == null) {
        break missingId;
      }

      id = ViewIds.supermarkets_text_view;
      TextView supermarketsTextView = ViewBindings.findChildViewById(rootView, id);
      if (supermarketsTextView == null) {
        break missingId;
      }

      id = ViewIds.tabs_container;
      HorizontalScrollView tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = ViewIds.view_elevation_top;
      View viewElevationTop = ViewBindings.findChildViewById(rootView, id);
      if (viewElevationTop == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById skips the view it is given. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentSearchBinding((ConstraintLayout) rootView, allTextView,
          autocompleteRecyclerView, foodTextView, placeholderLayoutAutocomplete,
          placeholderLayoutSimple, resultsRecyclerView, searchView, shopsTextView,
          supermarketsTextView, tabsContainer, viewElevationTop);
    }
    // Example: if only tabs_container is missing, the nine earlier lookups succeed and the break
    // leaves id at ViewIds.tabs_container. The message then ends with package:id/tabs_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
