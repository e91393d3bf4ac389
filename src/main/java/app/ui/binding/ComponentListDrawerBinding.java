package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

/**
 * Binds the component list drawer: the components' list and the button pinned under it.
 */
public final class ComponentListDrawerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MainButtonView button;

  public final RecyclerView recyclerViewComponents;

  private ComponentListDrawerBinding(final ConstraintLayout rootView, final MainButtonView button,
      final RecyclerView recyclerViewComponents) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerViewComponents = recyclerViewComponents;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ComponentListDrawerBinding bind(final View rootView) {
    int id;
    missingId: {
      id = ViewIds.button;
      MainButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.recycler_view_components;
      RecyclerView recyclerViewComponents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComponents == null) {
        break missingId;
      }

      return new ComponentListDrawerBinding((ConstraintLayout) rootView, button,
          recyclerViewComponents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ComponentListDrawerBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ComponentListDrawerBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layout_component_list_drawer_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
