/*
 * Turns the accepted-order layout into one object of typed view references. The inflate overloads
 * build the view tree from fragment_accepted_order and pass its root to bind, which looks up each
 * required child by ID and hands them all to the private constructor. Once built, the object only
 * holds these references and never queries the views again. The constructor is private, so inflate
 * and bind are the only ways to get an instance. bind fails at once with a NullPointerException
 * naming the first ID it cannot find, so removing or renaming a listed view in the layout breaks
 * the first binding.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.presentation.views.ToggleTextView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapView;
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingToolbarView;
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView;

public final class AcceptedOrderFragmentBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind passes the same root view here and to acceptedOrderRoot, so
   * both fields point at one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView acceptedOrderComponentsListView;

  @NonNull
  public final CoordinatorLayout acceptedOrderLayoutCoordinator;

  @NonNull
  public final AnimatedAssetView acceptedOrderLottie;

  @NonNull
  public final ImageView acceptedOrderOrderTrackingButtonBack;

  @NonNull
  public final OrderTrackingToolbarView acceptedOrderOrderTrackingToolbar;

  @NonNull
  public final OrderTrackingMapView acceptedOrderOrderTrackingViewMap;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout acceptedOrderRoot;

  @NonNull
  public final SnackView acceptedOrderSnackViewFavorites;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ConstraintLayout directionButton;

  @NonNull
  public final ToggleTextView mapToggleView;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final FrameLayout tooltipContainerFrameLayout;

  @NonNull
  public final LinearLayout topControlsContainer;

  /**
   * Only assigns fields and does no checks of its own; bind has already confirmed that every
   * argument was found.
   */
  private AcceptedOrderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView acceptedOrderComponentsListView,
      @NonNull CoordinatorLayout acceptedOrderLayoutCoordinator,
      @NonNull AnimatedAssetView acceptedOrderLottie,
      @NonNull ImageView acceptedOrderOrderTrackingButtonBack,
      @NonNull OrderTrackingToolbarView acceptedOrderOrderTrackingToolbar,
      @NonNull OrderTrackingMapView acceptedOrderOrderTrackingViewMap,
      @NonNull ConstraintLayout acceptedOrderRoot,
      @NonNull SnackView acceptedOrderSnackViewFavorites, @NonNull ImageView arrowImageView,
      @NonNull ConstraintLayout directionButton, @NonNull ToggleTextView mapToggleView,
      @NonNull ShimmerView shimmerView, @NonNull FrameLayout tooltipContainerFrameLayout,
      @NonNull LinearLayout topControlsContainer) {
    this.rootView = rootView;
    this.acceptedOrderComponentsListView = acceptedOrderComponentsListView;
    this.acceptedOrderLayoutCoordinator = acceptedOrderLayoutCoordinator;
    this.acceptedOrderLottie = acceptedOrderLottie;
    this.acceptedOrderOrderTrackingButtonBack = acceptedOrderOrderTrackingButtonBack;
    this.acceptedOrderOrderTrackingToolbar = acceptedOrderOrderTrackingToolbar;
    this.acceptedOrderOrderTrackingViewMap = acceptedOrderOrderTrackingViewMap;
    this.acceptedOrderRoot = acceptedOrderRoot;
    this.acceptedOrderSnackViewFavorites = acceptedOrderSnackViewFavorites;
    this.arrowImageView = arrowImageView;
    this.directionButton = directionButton;
    this.mapToggleView = mapToggleView;
    this.shimmerView = shimmerView;
    this.tooltipContainerFrameLayout = tooltipContainerFrameLayout;
    this.topControlsContainer = topControlsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptedOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout_ attributes get no parent LayoutParams
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptedOrderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout_ attributes resolve against it, but attach is
    // always false here; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_accepted_order, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so a
    // parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptedOrderFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the message below reads.
    int id;
    // Each failed lookup breaks out of this block to the throw at the end; reaching the return
    // inside it means every required view was found.
    missingId: {
      id = R.id.accepted_order_components_list_view;
      // findChildViewById searches the descendants of rootView, so the root's own ID is not
      // matched here; the type comes from the assignment and is not checked by the lookup.
      RecyclerView acceptedOrderComponentsListView = ViewBindings.findChildViewById(rootView, id);
      if (acceptedOrderComponentsListView == null) {
        break missingId;
      }

      id = R.id.accepted_order_layout_coordinator;
      CoordinatorLayout acceptedOrderLayoutCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (acceptedOrderLayoutCoordinator == null) {
        break missingId;
      }

      id = R.id.accepted_order_lottie;
      AnimatedAssetView acceptedOrderLottie = ViewBindings.findChildViewById(rootView, id);
      if (acceptedOrderLottie == null) {
        break missingId;
      }

      id = R.id.accepted_order_order_tracking_button_back;
      ImageView acceptedOrderOrderTrackingButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (acceptedOrderOrderTrackingButtonBack == null) {
        break missingId;
      }

      id = R.id.accepted_order_order_tracking_toolbar;
      OrderTrackingToolbarView acceptedOrderOrderTrackingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (acceptedOrderOrderTrackingToolbar == null) {
        break missingId;
      }

      id = R.id.accepted_order_order_tracking_view_map;
      OrderTrackingMapView acceptedOrderOrderTrackingViewMap = ViewBindings.findChildViewById(rootView, id);
      if (acceptedOrderOrderTrackingViewMap == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup, and id is left unchanged. A root that is
      // not a ConstraintLayout throws ClassCastException here rather than the missing-view error.
      ConstraintLayout acceptedOrderRoot = (ConstraintLayout) rootView;

      id = R.id.accepted_order_snack_view_favorites;
      SnackView acceptedOrderSnackViewFavorites = ViewBindings.findChildViewById(rootView, id);
      if (acceptedOrderSnackViewFavorites == null) {
        break missingId;
      }

      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.direction_button;
      ConstraintLayout directionButton = ViewBindings.findChildViewById(rootView, id);
      if (directionButton == null) {
        break missingId;
      }

      id = R.id.mapToggleView;
      ToggleTextView mapToggleView = ViewBindings.findChildViewById(rootView, id);
      if (mapToggleView == null) {
        break missingId;
      }

      id = R.id.shimmerView;
      ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.tooltip_container_frame_layout;
      FrameLayout tooltipContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.topControlsContainer;
      LinearLayout topControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (topControlsContainer == null) {
        break missingId;
      }

      // The constructor's argument order must match its parameter list exactly; several neighbours
      // share a type (ImageView, ConstraintLayout), so a swap would still type-check.
      return new AcceptedOrderFragmentBinding((ConstraintLayout) rootView,
          acceptedOrderComponentsListView, acceptedOrderLayoutCoordinator, acceptedOrderLottie,
          acceptedOrderOrderTrackingButtonBack, acceptedOrderOrderTrackingToolbar,
          acceptedOrderOrderTrackingViewMap, acceptedOrderRoot, acceptedOrderSnackViewFavorites,
          arrowImageView, directionButton, mapToggleView, shimmerView, tooltipContainerFrameLayout,
          topControlsContainer);
    }
    // Example: if accepted_order_lottie is absent, the first two lookups succeed, the third breaks
    // with id set to R.id.accepted_order_lottie, and the name comes back in the form
    // package:id/accepted_order_lottie.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, following lookup order; others further down may
    // also be absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
