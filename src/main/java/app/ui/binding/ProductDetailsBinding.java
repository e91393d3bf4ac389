/*
 * Binds the product details screen layout, whose root is a NestedScrollView, to typed fields for
 * its toolbar, back button, bottom view, list, shimmer placeholder and background views. Each
 * inflate path creates the layout unattached, adds it to the parent only when asked, and hands the
 * root to bind. bind looks up ten child ids in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names the resource. The root is held twice:
 * privately behind getRoot and publicly as rootNestedScrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;

public final class ProductDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GroceriesProductDetailsBottomView bottomView;

  @NonNull
  public final ConstraintLayout menuItemParentView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as the root returned by getRoot; it comes from a cast in bind, not from an id
   * lookup.
   */
  @NonNull
  public final NestedScrollView rootNestedScrollView;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final LinearLayout toolBarContainerLinearLayout;

  @NonNull
  public final CustomSimpleToolbar toolbar;

  @NonNull
  public final ImageView toolbarBackButton;

  @NonNull
  public final FrameLayout toolbarBackButtonContainer;

  @NonNull
  public final View topBackgroundView;

  private ProductDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull GroceriesProductDetailsBottomView bottomView,
      @NonNull ConstraintLayout menuItemParentView, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView rootNestedScrollView, @NonNull ShimmerView shimmerView,
      @NonNull View statusBarSpace, @NonNull LinearLayout toolBarContainerLinearLayout,
      @NonNull CustomSimpleToolbar toolbar, @NonNull ImageView toolbarBackButton,
      @NonNull FrameLayout toolbarBackButtonContainer, @NonNull View topBackgroundView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.menuItemParentView = menuItemParentView;
    this.recyclerView = recyclerView;
    this.rootNestedScrollView = rootNestedScrollView;
    this.shimmerView = shimmerView;
    this.statusBarSpace = statusBarSpace;
    this.toolBarContainerLinearLayout = toolBarContainerLinearLayout;
    this.toolbar = toolbar;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarBackButtonContainer = toolbarBackButtonContainer;
    this.topBackgroundView = topBackgroundView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is built without a parent's layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, still sized by parent's layout params,
    // so bind always receives the NestedScrollView and never the parent.
    View root = inflater.inflate(LayoutIds.fragment_product_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Each break leaves id pointing at the lookup that failed, and that id feeds the error below.
    // For example, if toolbar is missing, the message names ViewIds.toolbar, and none of the later
    // lookups run.
    missingId: {
      id = ViewIds.bottom_view;
      GroceriesProductDetailsBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = ViewIds.menu_item_parent_view;
      ConstraintLayout menuItemParentView = ViewBindings.findChildViewById(rootView, id);
      if (menuItemParentView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast sits between lookups to follow field order. It does not change id, so a root of
      // the wrong type fails with ClassCastException rather than a missing-view message.
      NestedScrollView rootNestedScrollView = (NestedScrollView) rootView;

      id = ViewIds.shimmerView;
      ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = ViewIds.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = ViewIds.toolBar_container_linear_layout;
      LinearLayout toolBarContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarContainerLinearLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      CustomSimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbar_back_button;
      ImageView toolbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackButton == null) {
        break missingId;
      }

      id = ViewIds.toolbar_back_button_container;
      FrameLayout toolbarBackButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackButtonContainer == null) {
        break missingId;
      }

      id = ViewIds.topBackgroundView;
      View topBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (topBackgroundView == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so rootView and rootNestedScrollView end up
      // as the same object.
      return new ProductDetailsBinding((NestedScrollView) rootView, bottomView, menuItemParentView,
          recyclerView, rootNestedScrollView, shimmerView, statusBarSpace,
          toolBarContainerLinearLayout, toolbar, toolbarBackButton, toolbarBackButtonContainer,
          topBackgroundView);
    }
    // The numeric id is resolved to its resource name, so the message shows which layout id is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
