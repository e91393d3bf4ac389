/*
 * Binds the offer screen layout, whose root is a NestedScrollView, exposing ten child views plus
 * the root a second time as rootNestedScrollView. Inflation goes through the three-argument
 * inflate, which returns the result of bind. bind looks up the ten children in a fixed order,
 * takes the root itself by cast partway through, and throws on the first child it cannot find. The
 * children include a toolbar with its back button and containers, two ShimmerView skeletons, the
 * offers RecyclerView, a bottom view and a status bar spacer, and all must be present.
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

public final class OfferFragmentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; rootNestedScrollView holds the same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GroceriesProductDetailsBottomView bottomView;

  @NonNull
  public final ConstraintLayout containerContent;

  @NonNull
  public final ShimmerView gridSkeletonView;

  @NonNull
  public final ShimmerView listSkeletonView;

  @NonNull
  public final RecyclerView recyclerViewOffers;

  /**
   * The same instance as rootView, reachable as a public field besides getRoot.
   */
  @NonNull
  public final NestedScrollView rootNestedScrollView;

  /**
   * Typed as plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View statusBarSpace;

  @NonNull
  public final CustomSimpleToolbar toolbar;

  @NonNull
  public final ImageView toolbarBackButton;

  @NonNull
  public final FrameLayout toolbarBackButtonContainer;

  @NonNull
  public final LinearLayout toolbarContainerLinearLayout;

  /**
   * Receives the root twice, as rootView and rootNestedScrollView; bind passes the same instance
   * for both.
   */
  private OfferFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull GroceriesProductDetailsBottomView bottomView,
      @NonNull ConstraintLayout containerContent, @NonNull ShimmerView gridSkeletonView,
      @NonNull ShimmerView listSkeletonView, @NonNull RecyclerView recyclerViewOffers,
      @NonNull NestedScrollView rootNestedScrollView, @NonNull View statusBarSpace,
      @NonNull CustomSimpleToolbar toolbar, @NonNull ImageView toolbarBackButton,
      @NonNull FrameLayout toolbarBackButtonContainer,
      @NonNull LinearLayout toolbarContainerLinearLayout) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.containerContent = containerContent;
    this.gridSkeletonView = gridSkeletonView;
    this.listSkeletonView = listSkeletonView;
    this.recyclerViewOffers = recyclerViewOffers;
    this.rootNestedScrollView = rootNestedScrollView;
    this.statusBarSpace = statusBarSpace;
    this.toolbar = toolbar;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarBackButtonContainer = toolbarBackButtonContainer;
    this.toolbarContainerLinearLayout = toolbarContainerLinearLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent layout params; the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that, when requested, attaching happens in the next step;
    // parent still supplies the root's layout params.
    View root = inflater.inflate(LayoutIds.fragment_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a missing view can be named in the error.
    int id;
    // Ten children are checked in order, with id reset before each lookup. For example, if only
    // the toolbar is missing, the first six lookups succeed and the error names toolbar.
    missingId: {
      id = ViewIds.bottom_view;
      GroceriesProductDetailsBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = ViewIds.container_content;
      ConstraintLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = ViewIds.grid_skeleton_view;
      ShimmerView gridSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (gridSkeletonView == null) {
        break missingId;
      }

      id = ViewIds.list_skeleton_view;
      ShimmerView listSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (listSkeletonView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view_offers;
      RecyclerView recyclerViewOffers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOffers == null) {
        break missingId;
      }

      // The root is not looked up, since findChildViewById searches only below it. Because the
      // cast happens here, a root that is not a NestedScrollView fails with ClassCastException
      // before the remaining four lookups run.
      NestedScrollView rootNestedScrollView = (NestedScrollView) rootView;

      id = ViewIds.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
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

      id = ViewIds.toolbar_container_linear_layout;
      LinearLayout toolbarContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainerLinearLayout == null) {
        break missingId;
      }

      // This cast is on the object already cast above, so it cannot fail at this point.
      return new OfferFragmentBinding((NestedScrollView) rootView, bottomView, containerContent,
          gridSkeletonView, listSkeletonView, recyclerViewOffers, rootNestedScrollView,
          statusBarSpace, toolbar, toolbarBackButton, toolbarBackButtonContainer,
          toolbarContainerLinearLayout);
    }
    // The name is in package:type/entry form, e.g. ending in id/toolbar for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
