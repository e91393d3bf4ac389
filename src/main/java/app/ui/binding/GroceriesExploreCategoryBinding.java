/*
 * Gives typed access to the grocery category explore screen: toolbar, tab strip, filters, product
 * list, shimmer, empty-state container, divider and bottom panel. inflate creates the tree from
 * its layout and hands it to bind. bind resolves eight children in a fixed order and returns only
 * when every one is present. Otherwise it throws a NullPointerException naming the first missing
 * id, so a layout edit that drops one of these ids fails at bind time rather than at first use.
 * The root RelativeLayout is exposed both through getRoot and as viewRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.DefaultFiltersView;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;
import gr.bribenor.com.clickdelivery.presentation.views.SearchToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView;

public final class GroceriesExploreCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RestaurantBottomPanelView bottomPanelView;

  @NonNull
  public final TabLayout exploreCategoryTabLayout;

  @NonNull
  public final DefaultFiltersView filtersView;

  @NonNull
  public final SearchToolbar groceriesExploreCategoryToolbarView;

  /**
   * Typed as plain View, so bind does no cast for it and any view class in the layout is accepted
   * under this id.
   */
  @NonNull
  public final View groceriesProductDivider;

  @NonNull
  public final EmptyStateView noResultContainer;

  @NonNull
  public final RecyclerView productListRecyclerView;

  @NonNull
  public final ShimmerView shimmerView;

  /**
   * Same instance as rootView, assigned without a lookup.
   */
  @NonNull
  public final RelativeLayout viewRoot;

  private GroceriesExploreCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RestaurantBottomPanelView bottomPanelView,
      @NonNull TabLayout exploreCategoryTabLayout, @NonNull DefaultFiltersView filtersView,
      @NonNull SearchToolbar groceriesExploreCategoryToolbarView,
      @NonNull View groceriesProductDivider, @NonNull EmptyStateView noResultContainer,
      @NonNull RecyclerView productListRecyclerView, @NonNull ShimmerView shimmerView,
      @NonNull RelativeLayout viewRoot) {
    this.rootView = rootView;
    this.bottomPanelView = bottomPanelView;
    this.exploreCategoryTabLayout = exploreCategoryTabLayout;
    this.filtersView = filtersView;
    this.groceriesExploreCategoryToolbarView = groceriesExploreCategoryToolbarView;
    this.groceriesProductDivider = groceriesProductDivider;
    this.noResultContainer = noResultContainer;
    this.productListRecyclerView = productListRecyclerView;
    this.shimmerView = shimmerView;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroceriesExploreCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroceriesExploreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that a non-null parent only supplies layout
    // parameters. The manual addView below attaches it when requested, which needs parent to be
    // non-null.
    View root = inflater.inflate(LayoutIds.fragment_groceries_explore_category_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroceriesExploreCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup leaves the block with id still set to that view's resource. Lookups stop
    // at the first failure, so later ids are not checked.
    missingId: {
      id = ViewIds.bottomPanelView;
      RestaurantBottomPanelView bottomPanelView = (RestaurantBottomPanelView) ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelView == null) {
        break missingId;
      }

      id = ViewIds.exploreCategoryTabLayout;
      TabLayout exploreCategoryTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (exploreCategoryTabLayout == null) {
        break missingId;
      }

      id = ViewIds.filters_view;
      DefaultFiltersView filtersView = (DefaultFiltersView) ViewBindings.findChildViewById(rootView, id);
      if (filtersView == null) {
        break missingId;
      }

      id = ViewIds.groceriesExploreCategoryToolbarView;
      SearchToolbar groceriesExploreCategoryToolbarView = (SearchToolbar) ViewBindings.findChildViewById(rootView, id);
      if (groceriesExploreCategoryToolbarView == null) {
        break missingId;
      }

      id = ViewIds.groceriesProductDivider;
      // No cast here, matching the plain View field.
      View groceriesProductDivider = ViewBindings.findChildViewById(rootView, id);
      if (groceriesProductDivider == null) {
        break missingId;
      }

      id = ViewIds.noResultContainer;
      EmptyStateView noResultContainer = (EmptyStateView) ViewBindings.findChildViewById(rootView, id);
      if (noResultContainer == null) {
        break missingId;
      }

      id = ViewIds.productListRecyclerView;
      RecyclerView productListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productListRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.shimmerView;
      ShimmerView shimmerView = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      // The root doubles as viewRoot. Both casts below fail with ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout viewRoot = (RelativeLayout) rootView;

      return new GroceriesExploreCategoryBinding((RelativeLayout) rootView, bottomPanelView,
          exploreCategoryTabLayout, filtersView, groceriesExploreCategoryToolbarView,
          groceriesProductDivider, noResultContainer, productListRecyclerView, shimmerView,
          viewRoot);
    }
    // Example: if bottomPanelView and the tab layout resolve but filters_view is absent, id is
    // ViewIds.filters_view and the exception message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
