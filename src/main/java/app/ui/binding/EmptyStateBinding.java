/*
 * Wraps the empty-state layout in typed references to its title, description and animated image,
 * and to the containers around them. Callers get a binding from inflate, which builds the layout
 * and forwards it to bind, or they call bind with a view they already have. bind looks up five
 * children by id, reuses the root as noResultParentView, and builds the binding only once all five
 * are found. Otherwise it throws with the resource name of the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyStateDescription;

  @NonNull
  public final AnimatedAssetView emptyStateImage;

  @NonNull
  public final TextView emptyStateTitle;

  @NonNull
  public final LinearLayout layoutImageDescription;

  @NonNull
  public final NestedScrollView noRestaurantsContainer;

  /**
   * Refers to the root LinearLayout itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout noResultParentView;

  private EmptyStateBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyStateDescription,
      @NonNull AnimatedAssetView emptyStateImage, @NonNull TextView emptyStateTitle,
      @NonNull LinearLayout layoutImageDescription, @NonNull NestedScrollView noRestaurantsContainer,
      @NonNull LinearLayout noResultParentView) {
    this.rootView = rootView;
    this.emptyStateDescription = emptyStateDescription;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateTitle = emptyStateTitle;
    this.layoutImageDescription = layoutImageDescription;
    this.noRestaurantsContainer = noRestaurantsContainer;
    this.noResultParentView = noResultParentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, the addView call
    // below needs a non-null parent.
    View root = inflater.inflate(LayoutIds.view_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break sends control past the constructor to the error path, with id holding the lookup
    // that failed. With five lookups, only the first gap in order is ever reported.
    missingId: {
      id = ViewIds.emptyStateDescription;
      TextView emptyStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateDescription == null) {
        break missingId;
      }

      // The generic result is cast on assignment, so a view with this id that is not an
      // AnimatedAssetView fails with ClassCastException rather than reaching the null check.
      id = ViewIds.emptyStateImage;
      AnimatedAssetView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = ViewIds.emptyStateTitle;
      TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      id = ViewIds.layout_image_description;
      LinearLayout layoutImageDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageDescription == null) {
        break missingId;
      }

      id = ViewIds.no_restaurants_container;
      NestedScrollView noRestaurantsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noRestaurantsContainer == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup. It comes after all the checks, so it
      // fails only when every child exists but the root is not a LinearLayout.
      LinearLayout noResultParentView = (LinearLayout) rootView;

      return new EmptyStateBinding((LinearLayout) rootView, emptyStateDescription, emptyStateImage,
          emptyStateTitle, layoutImageDescription, noRestaurantsContainer, noResultParentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
