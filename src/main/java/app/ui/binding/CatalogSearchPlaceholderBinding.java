/*
 * Binds a placeholder layout for catalog search. inflate creates it, optionally adds it to a
 * parent, and hands the root to bind. bind reuses the root itself as the placeholderCatalogSearch
 * field and looks up only one child, tab_one, throwing with its resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class CatalogSearchPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout placeholderCatalogSearch;

  @NonNull
  public final View tabOne;

  private CatalogSearchPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout placeholderCatalogSearch, @NonNull View tabOne) {
    this.rootView = rootView;
    this.placeholderCatalogSearch = placeholderCatalogSearch;
    this.tabOne = tabOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogSearchPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogSearchPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.placeholder_catalog_search, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogSearchPlaceholderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException even when tab_one exists.
      ConstraintLayout placeholderCatalogSearch = (ConstraintLayout) rootView;

      id = ViewIds.tab_one;
      View tabOne = ViewBindings.findChildViewById(rootView, id);
      if (tabOne == null) {
        break missingId;
      }

      return new CatalogSearchPlaceholderBinding((ConstraintLayout) rootView,
          placeholderCatalogSearch, tabOne);
    }
    // Reached only after the tab_one lookup breaks out, so id always holds that view's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
