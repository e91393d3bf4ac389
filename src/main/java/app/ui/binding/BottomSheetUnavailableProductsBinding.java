/*
 * Gives typed access to the views of the layout referenced by
 * LayoutIds.bottom_sheet_unavailable_products: a ConstraintLayout root plus five required
 * children. Both inflate overloads inflate the layout and pass its root to bind. bind can also be
 * called directly on a view that has already been inflated. bind looks up each child by id and
 * builds the instance through the private constructor, so an instance only exists when every child
 * was found. If a child is absent, bind throws a NullPointerException that names the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class BottomSheetUnavailableProductsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpaceView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final NestedScrollView menuItemNestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewItems;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so bind is the only way to build an instance; this is why every public field can be
   * declared non-null.
   */
  private BottomSheetUnavailableProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpaceView, @NonNull ConstraintLayout containerLayout,
      @NonNull NestedScrollView menuItemNestedScrollView,
      @NonNull RecyclerView recyclerViewItems, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.bottomSpaceView = bottomSpaceView;
    this.containerLayout = containerLayout;
    this.menuItemNestedScrollView = menuItemNestedScrollView;
    this.recyclerViewItems = recyclerViewItems;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetUnavailableProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetUnavailableProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout params; the
    // addView below does the attaching. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.bottom_sheet_unavailable_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetUnavailableProductsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Labeled block: any break skips the constructor and falls through to the error path, and id
    // still holds the id whose lookup failed.
    missingId: {
      id = ViewIds.bottom_space_view;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = ViewIds.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.menu_item_nested_scroll_view;
      NestedScrollView menuItemNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (menuItemNestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view_items;
      RecyclerView recyclerViewItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewItems == null) {
        break missingId;
      }

      id = ViewIds.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new BottomSheetUnavailableProductsBinding((ConstraintLayout) rootView,
          bottomSpaceView, containerLayout, menuItemNestedScrollView, recyclerViewItems,
          textViewTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies exactly
    // which view id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
