/*
 * Wraps the category list layout in typed references to its bottom panel, toolbar, recycler view
 * and shimmer view, so callers need no id lookups of their own. Both inflate methods build the
 * layout and end in bind, and a caller that already holds an inflated view can call bind directly.
 * bind resolves every child before it calls the private constructor, so a returned binding never
 * holds a missing view. If a child is absent, bind throws an exception that names the resource id
 * of that child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView;

public final class CategoryListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RestaurantBottomPanelView bottomPanelView;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout categoryListRootConstraintLayout;

  @NonNull
  public final CustomSimpleToolbar groceriesCategoriesToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerView shimmerView;

  private CategoryListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RestaurantBottomPanelView bottomPanelView,
      @NonNull ConstraintLayout categoryListRootConstraintLayout,
      @NonNull CustomSimpleToolbar groceriesCategoriesToolbar,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerView shimmerView) {
    this.rootView = rootView;
    this.bottomPanelView = bottomPanelView;
    this.categoryListRootConstraintLayout = categoryListRootConstraintLayout;
    this.groceriesCategoriesToolbar = groceriesCategoriesToolbar;
    this.recyclerView = recyclerView;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so it can build layout params for the root.
    // Attaching is always false here and is done by hand below, so when attachToParent is true the
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.fragment_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break out of this block skips the constructor and goes to the error path, with id still
    // set to the lookup that failed. Lookups run in a fixed order, so if both the toolbar and the
    // shimmer view are absent, only the toolbar id is reported.
    missingId: {
      id = ViewIds.bottomPanelView;
      RestaurantBottomPanelView bottomPanelView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException once the bottom panel has been found.
      ConstraintLayout categoryListRootConstraintLayout = (ConstraintLayout) rootView;

      id = ViewIds.groceriesCategoriesToolbar;
      CustomSimpleToolbar groceriesCategoriesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (groceriesCategoriesToolbar == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.shimmerView;
      ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      return new CategoryListFragmentBinding((ConstraintLayout) rootView, bottomPanelView,
          categoryListRootConstraintLayout, groceriesCategoriesToolbar, recyclerView, shimmerView);
    }
    // Turns the numeric id back into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
