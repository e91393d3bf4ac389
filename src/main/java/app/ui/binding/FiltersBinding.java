/*
 * Binds a filters layout whose ConstraintLayout root holds a RecyclerView, a divider, a bottom
 * ConstraintLayout and two MainButtonView buttons. The inflate overloads create the tree and pass
 * its root to bind. bind checks five ids in a fixed order and builds the binding only when all of
 * them resolve. A failed lookup ends in an exception that names the id that returned no view.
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

/**
 * A view binding class for the layout {@code LayoutIds#fragment_filters}.
 */
public final class FiltersBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout, returned by getRoot; bottomView is a different ConstraintLayout
   * found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView applyButton;

  @NonNull
  public final ConstraintLayout bottomView;

  /**
   * Typed as plain View, so callers need a cast to reach anything specific to a subtype.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MainButtonView resetButton;

  /**
   * Private, so only bind constructs instances, and it passes only children it has already found.
   */
  private FiltersBinding(@NonNull ConstraintLayout rootView, @NonNull MainButtonView applyButton,
                         @NonNull ConstraintLayout bottomView, @NonNull View divider,
                         @NonNull RecyclerView recyclerView, @NonNull MainButtonView resetButton) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.bottomView = bottomView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for parent and returns the
    // inflated root rather than parent.
    View root = inflater.inflate(LayoutIds.fragment_filters, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Order of checks: apply button, bottom view, divider, recycler view, reset button. The first
    // null skips the rest.
    missingId: {
      id = ViewIds.apply_button;
      // findChildViewById is generic, so this assignment fixes the expected type. A view of
      // another type under this id fails with ClassCastException rather than returning null.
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

      // The root must be a ConstraintLayout, or this cast throws.
      return new FiltersBinding((ConstraintLayout) rootView, applyButton, bottomView, divider,
          recyclerView, resetButton);
    }
    // If, for example, recycler_view is absent, id was last set to ViewIds.recycler_view, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
