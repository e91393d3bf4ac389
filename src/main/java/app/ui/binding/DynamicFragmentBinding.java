/*
 * Binds the views of a screen layout whose root is a ConstraintLayout, covering a component list,
 * filters, toolbars, navigation buttons and loading and state placeholders. Both inflate overloads
 * end in bind, which can also be called directly on an existing root. bind checks every id in a
 * fixed order and either returns a binding with every field set or throws, so no instance holds a
 * null view. The binding keeps no state beyond these references, which last as long as the caller
 * keeps the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.DefaultFiltersView;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.presentation.views.StateView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DynamicFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView componentsList;

  @NonNull
  public final DefaultFiltersView filtersView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView navigationButton;

  @NonNull
  public final ViewStub overlayToolbarViewStub;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final CustomSimpleToolbar toolbar;

  @NonNull
  public final StateView viewState;

  private DynamicFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull RecyclerView componentsList,
      @NonNull DefaultFiltersView filtersView, @NonNull Guideline guideline,
      @NonNull ImageView navigationButton, @NonNull ViewStub overlayToolbarViewStub,
      @NonNull ShimmerView shimmerView, @NonNull CustomSimpleToolbar toolbar,
      @NonNull StateView viewState) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.componentsList = componentsList;
    this.filtersView = filtersView;
    this.guideline = guideline;
    this.navigationButton = navigationButton;
    this.overlayToolbarViewStub = overlayToolbarViewStub;
    this.shimmerView = shimmerView;
    this.toolbar = toolbar;
    this.viewState = viewState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving attachment to the next step. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.fragment_dynamic_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root rather than on parent, so lookups stay inside this layout
    // even after it is attached.
    return bind(root);
  }

  @NonNull
  public static DynamicFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves id naming the view that was not
      // found. When several views are missing, the order of these blocks decides which one is
      // reported, and backButton is checked first.
      id = ViewIds.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.components_list;
      RecyclerView componentsList = ViewBindings.findChildViewById(rootView, id);
      if (componentsList == null) {
        break missingId;
      }

      id = ViewIds.filters_view;
      DefaultFiltersView filtersView = ViewBindings.findChildViewById(rootView, id);
      if (filtersView == null) {
        break missingId;
      }

      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.navigationButton;
      ImageView navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      id = ViewIds.overlayToolbarViewStub;
      // The ViewStub itself is stored here. A view it inflates later takes its place in the
      // hierarchy and is not held by this field.
      ViewStub overlayToolbarViewStub = ViewBindings.findChildViewById(rootView, id);
      if (overlayToolbarViewStub == null) {
        break missingId;
      }

      id = ViewIds.shimmerView;
      ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      CustomSimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.view_state;
      StateView viewState = ViewBindings.findChildViewById(rootView, id);
      if (viewState == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, but only after all nine lookups have succeeded.
      return new DynamicFragmentBinding((ConstraintLayout) rootView, backButton, componentsList,
          filtersView, guideline, navigationButton, overlayToolbarViewStub, shimmerView, toolbar,
          viewState);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
