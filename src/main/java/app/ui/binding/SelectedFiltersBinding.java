/*
 * Binds a layout that is inflated straight into a caller's container, so the binding's root is
 * that container rather than a view of its own. bind then finds the filtersContainer LinearLayout
 * beneath whatever view it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class SelectedFiltersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout filtersContainer;

  private SelectedFiltersBinding(@NonNull View rootView,
      @NonNull LinearLayout filtersContainer) {
    this.rootView = rootView;
    this.filtersContainer = filtersContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent. The layout's views are attached to parent during
   * inflation, and bind runs on parent, so getRoot returns the caller's container.
   */
  @NonNull
  public static SelectedFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflation, using the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.view_selected_filters, parent);
    return SelectedFiltersBinding.bind(parent);
  }

  @NonNull
  public static SelectedFiltersBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = ViewIds.filtersContainer;
      LinearLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      // rootView is kept as given, with no cast, so any View type is accepted as the root.
      return new SelectedFiltersBinding(rootView, filtersContainer);
    }
    // Reports the missing id by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
