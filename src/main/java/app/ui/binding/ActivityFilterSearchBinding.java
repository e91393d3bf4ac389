/*
 * Holds typed references to the views of the filter-search layout, so callers can reach the apply
 * and reset buttons, the bottom container, the divider, the list and the search view without doing
 * their own lookups. Either inflate overload creates the layout and passes its root to bind. bind
 * resolves every child by id and builds the immutable holder through the private constructor; it
 * can also be called directly on a tree that is already inflated. Lookups run in a fixed order, so
 * an instance exists only when all six views were found.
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
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView;

public final class ActivityFilterSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView applyButton;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MainButtonView resetButton;

  @NonNull
  public final CustomSearchView searchView;

  private ActivityFilterSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView applyButton, @NonNull ConstraintLayout bottomView,
      @NonNull View divider, @NonNull RecyclerView recyclerView, @NonNull MainButtonView resetButton,
      @NonNull CustomSearchView searchView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.bottomView = bottomView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.resetButton = resetButton;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // attached nowhere; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and the returned view is the layout root, not the parent. Attaching is done by
    // hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.activity_filter_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = ViewIds.apply_button;
      MainButtonView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = ViewIds.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.reset_button;
      MainButtonView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = ViewIds.search_view;
      CustomSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast is unchecked: a root that is not a ConstraintLayout throws ClassCastException
      // here, after all lookups succeeded, instead of the missing-view error.
      return new ActivityFilterSearchBinding((ConstraintLayout) rootView, applyButton, bottomView,
          divider, recyclerView, resetButton, searchView);
    }
    // Reached only by a break, so id still holds the last id assigned, which is the one that
    // failed. Example: with divider and reset_button both absent, divider is checked first and its
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
