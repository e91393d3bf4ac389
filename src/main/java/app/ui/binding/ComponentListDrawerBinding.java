/*
 * Inflates the component list drawer layout, or wraps one already inflated, into a binding with
 * typed references to its list and button. The layout and view ids come from LayoutIds and
 * ViewIds. bind checks the recycler view first, then the button, and throws naming the first one
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the component list drawer: the list of components and the button under it, both
 * required.
 */
public final class ComponentListDrawerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewComponents;

  @NonNull
  public final MainButtonView button;

  private ComponentListDrawerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewComponents, @NonNull MainButtonView button) {
    this.rootView = rootView;
    this.recyclerViewComponents = recyclerViewComponents;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentListDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentListDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only provides layout params, and attaching is a separate step. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(LayoutIds.layout_component_list_drawer_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentListDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the failed lookup. The FrameLayout cast is reached only when
    // both views were found, and it throws ClassCastException for another root type.
    missingId: {
      id = ViewIds.recycler_view_components;
      RecyclerView recyclerViewComponents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComponents == null) {
        break missingId;
      }

      id = ViewIds.button;
      MainButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ComponentListDrawerBinding((FrameLayout) rootView, recyclerViewComponents, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
