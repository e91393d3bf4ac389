/*
 * Holds the views of the catalog placeholder layout. Both inflate methods inflate that layout and
 * hand the root to bind. bind looks up the toolbar child and throws with the resource name of the
 * id when the toolbar is missing.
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
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the catalog placeholder screen: a toolbar under a ConstraintLayout root.
 */
public final class CatalogPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSimpleToolbar toolbar;

  private CatalogPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSimpleToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false; the parent, when given, only
    // supplies layout params for the root.
    View root = inflater.inflate(LayoutIds.fragment_catalog_placeholder, parent, false);
    if (attachToParent) {
      // With attachToParent set to true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block leaves id holding the lookup that failed, so the code after
    // the block can name it.
    missingId: {
      id = ViewIds.toolbar;
      CustomSimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This throws ClassCastException when the root of the layout is not a ConstraintLayout.
      return new CatalogPlaceholderBinding((ConstraintLayout) rootView, toolbar);
    }
    // getResourceName turns the id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
