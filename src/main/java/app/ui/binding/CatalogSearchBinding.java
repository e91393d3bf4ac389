/*
 * Gives typed access to the views of the catalog search layout. Both inflate overloads inflate the
 * layout and hand its root to bind, which can also be called on a root inflated elsewhere. bind
 * looks up each required child in a fixed order and only then builds the instance. A missing child
 * ends the lookup and throws a NullPointerException naming that id's resource. The skeleton child
 * is exposed through its own nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.PreloadRecyclerView;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView;
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CatalogSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RestaurantBottomPanelView bottomPanelView;

  @NonNull
  public final PreloadRecyclerView catalogRecyclerView;

  @NonNull
  public final View elevationToolbar;

  @NonNull
  public final CustomSearchView searchView;

  /**
   * Nested binding that wraps the skeleton child, not the child view itself.
   */
  @NonNull
  public final CatalogSearchPlaceholderBinding skeleton;

  @NonNull
  public final EmptyStateView viewState;

  private CatalogSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RestaurantBottomPanelView bottomPanelView,
      @NonNull PreloadRecyclerView catalogRecyclerView, @NonNull View elevationToolbar,
      @NonNull CustomSearchView searchView, @NonNull CatalogSearchPlaceholderBinding skeleton,
      @NonNull EmptyStateView viewState) {
    this.rootView = rootView;
    this.bottomPanelView = bottomPanelView;
    this.catalogRecyclerView = catalogRecyclerView;
    this.elevationToolbar = elevationToolbar;
    this.searchView = searchView;
    this.skeleton = skeleton;
    this.viewState = viewState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, since true would make inflate return the parent
    // instead of the layout root, and bind would then search the wrong view; the parent still
    // supplies layout parameters.
    View root = inflater.inflate(LayoutIds.fragment_catalog_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogSearchBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.bottomPanelView;
      RestaurantBottomPanelView bottomPanelView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelView == null) {
        break missingId;
      }

      id = ViewIds.catalog_recycler_view;
      PreloadRecyclerView catalogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (catalogRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.elevation_toolbar;
      View elevationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (elevationToolbar == null) {
        break missingId;
      }

      id = ViewIds.search_view;
      CustomSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.skeleton;
      View skeleton = ViewBindings.findChildViewById(rootView, id);
      if (skeleton == null) {
        break missingId;
      }
      // Runs before view_state is looked up, so an exception from the nested bind surfaces first.
      CatalogSearchPlaceholderBinding binding_skeleton = CatalogSearchPlaceholderBinding.bind(skeleton);

      id = ViewIds.view_state;
      EmptyStateView viewState = ViewBindings.findChildViewById(rootView, id);
      if (viewState == null) {
        break missingId;
      }

      // The cast is reached only once every child is found; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new CatalogSearchBinding((ConstraintLayout) rootView, bottomPanelView,
          catalogRecyclerView, elevationToolbar, searchView, binding_skeleton, viewState);
    }
    // Only the first missing id in lookup order is named: with both search_view and view_state
    // absent, the message names search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
