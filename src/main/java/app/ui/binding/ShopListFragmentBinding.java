/*
 * Binds the shop list screen layout: a ConstraintLayout root holding the toolbar, filters, a
 * refreshable shop list, a loading shimmer, a state view, an elevation divider and the
 * change-address and tooltip containers. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up ten children by id in a fixed order and reuses the root as
 * containerRoot. It throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.refresh.RefreshLayout;
import gr.bribenor.com.clickdelivery.presentation.views.DefaultFiltersView;
import gr.bribenor.com.clickdelivery.presentation.views.SearchToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.presentation.views.StateView;
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.PreloadRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShopListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerChangeAddress;

  /**
   * The same object as rootView, so containerRoot and getRoot are interchangeable.
   */
  @NonNull
  public final ConstraintLayout containerRoot;

  @NonNull
  public final DefaultFiltersView filtersView;

  /**
   * Declared as PreloadRecyclerView, so the view found under recycler_view_shops must be that
   * class or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final PreloadRecyclerView recyclerViewShops;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final FrameLayout shopListTooltipContainer;

  @NonNull
  public final RefreshLayout swipeToRefreshLayout;

  @NonNull
  public final TextView textViewChangeAddress;

  @NonNull
  public final SearchToolbar toolbar;

  /**
   * A plain View field needs no cast, so any view class with this id is accepted.
   */
  @NonNull
  public final View viewElevationTop;

  @NonNull
  public final StateView viewState;

  /**
   * Private, so a binding is created only after bind has resolved all ten children.
   */
  private ShopListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerChangeAddress, @NonNull ConstraintLayout containerRoot,
      @NonNull DefaultFiltersView filtersView, @NonNull PreloadRecyclerView recyclerViewShops,
      @NonNull ShimmerView shimmerView, @NonNull FrameLayout shopListTooltipContainer,
      @NonNull RefreshLayout swipeToRefreshLayout, @NonNull TextView textViewChangeAddress,
      @NonNull SearchToolbar toolbar, @NonNull View viewElevationTop,
      @NonNull StateView viewState) {
    this.rootView = rootView;
    this.containerChangeAddress = containerChangeAddress;
    this.containerRoot = containerRoot;
    this.filtersView = filtersView;
    this.recyclerViewShops = recyclerViewShops;
    this.shimmerView = shimmerView;
    this.shopListTooltipContainer = shopListTooltipContainer;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
    this.textViewChangeAddress = textViewChangeAddress;
    this.toolbar = toolbar;
    this.viewElevationTop = viewElevationTop;
    this.viewState = viewState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is given, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so that parent supplies layout params. When
    // attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(LayoutIds.fragment_shop_list_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which error is reported. If both shimmerView and toolbar are
    // missing, the message names shimmerView because it is checked first. id is set before each
    // search so it still names the failing view after a break.
    missingId: {
      id = ViewIds.container_change_address;
      FrameLayout containerChangeAddress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerChangeAddress == null) {
        break missingId;
      }

      // No lookup is made: the root itself is containerRoot. It sits between two lookups, but it
      // can never cause a break.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      id = ViewIds.filters_view;
      DefaultFiltersView filtersView = (DefaultFiltersView) ViewBindings.findChildViewById(rootView, id);
      if (filtersView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view_shops;
      PreloadRecyclerView recyclerViewShops = (PreloadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewShops == null) {
        break missingId;
      }

      id = ViewIds.shimmerView;
      ShimmerView shimmerView = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = ViewIds.shop_list_tooltip_container;
      FrameLayout shopListTooltipContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopListTooltipContainer == null) {
        break missingId;
      }

      // The refresh layout is looked up among rootView's children by id like the other views. Its
      // position in the view tree does not change how it is found.
      id = ViewIds.swipeToRefreshLayout;
      RefreshLayout swipeToRefreshLayout = (RefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds.text_view_change_address;
      TextView textViewChangeAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewChangeAddress == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      SearchToolbar toolbar = (SearchToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.view_elevation_top;
      View viewElevationTop = ViewBindings.findChildViewById(rootView, id);
      if (viewElevationTop == null) {
        break missingId;
      }

      id = ViewIds.view_state;
      StateView viewState = (StateView) ViewBindings.findChildViewById(rootView, id);
      if (viewState == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout again. Both casts act on the same object, so
      // containerRoot and the binding's root match.
      return new ShopListFragmentBinding((ConstraintLayout) rootView, containerChangeAddress,
          containerRoot, filtersView, recyclerViewShops, shimmerView, shopListTooltipContainer,
          swipeToRefreshLayout, textViewChangeAddress, toolbar, viewElevationTop, viewState);
    }
    // Reached only via break, with id holding the child that was not found. Its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
