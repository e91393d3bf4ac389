/*
 * Wraps the order-tracking toolbar layout, rooted in a LinearLayout that is also exposed under a
 * second field name, and binds five required children. inflate builds the tree and hands the root
 * to bind. bind casts the root first, then resolves the children by id in order and throws with
 * the resource name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class OrderTrackingToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; it is never looked up by id, so it can never be the view reported as
   * missing.
   */
  @NonNull
  public final LinearLayout acceptedOrderOrderTrackingToolbar;

  @NonNull
  public final View elevationView;

  @NonNull
  public final ConstraintLayout orderTrackingContainer;

  @NonNull
  public final ImageView orderTrackingToolbarBack;

  @NonNull
  public final TextView orderTrackingToolbarSubtitle;

  @NonNull
  public final TextView orderTrackingToolbarTitle;

  private OrderTrackingToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout acceptedOrderOrderTrackingToolbar, @NonNull View elevationView,
      @NonNull ConstraintLayout orderTrackingContainer, @NonNull ImageView orderTrackingToolbarBack,
      @NonNull TextView orderTrackingToolbarSubtitle, @NonNull TextView orderTrackingToolbarTitle) {
    this.rootView = rootView;
    this.acceptedOrderOrderTrackingToolbar = acceptedOrderOrderTrackingToolbar;
    this.elevationView = elevationView;
    this.orderTrackingContainer = orderTrackingContainer;
    this.orderTrackingToolbarBack = orderTrackingToolbarBack;
    this.orderTrackingToolbarSubtitle = orderTrackingToolbarSubtitle;
    this.orderTrackingToolbarTitle = orderTrackingToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root bind was given, the same instance as acceptedOrderOrderTrackingToolbar.
    return rootView;
  }

  @NonNull
  public static OrderTrackingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTrackingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's root rather than the parent;
    // attaching, when asked for, happens next.
    View root = inflater.inflate(LayoutIds.view_order_tracking_toolbar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTrackingToolbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The cast comes before any id is assigned, so a root that is not a LinearLayout throws
      // ClassCastException before a single child lookup. findChildViewById skips the root, hence
      // the cast.
      LinearLayout acceptedOrderOrderTrackingToolbar = (LinearLayout) rootView;

      id = ViewIds.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.order_tracking_container;
      ConstraintLayout orderTrackingContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingContainer == null) {
        break missingId;
      }

      id = ViewIds.order_tracking_toolbar_back;
      ImageView orderTrackingToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingToolbarBack == null) {
        break missingId;
      }

      id = ViewIds.order_tracking_toolbar_subtitle;
      TextView orderTrackingToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingToolbarSubtitle == null) {
        break missingId;
      }

      id = ViewIds.order_tracking_toolbar_title;
      TextView orderTrackingToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTrackingToolbarTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as
      // acceptedOrderOrderTrackingToolbar; this second cast repeats the first and cannot fail.
      return new OrderTrackingToolbarBinding((LinearLayout) rootView,
          acceptedOrderOrderTrackingToolbar, elevationView, orderTrackingContainer,
          orderTrackingToolbarBack, orderTrackingToolbarSubtitle, orderTrackingToolbarTitle);
    }
    // Example: with order_tracking_toolbar_back missing, elevationView and
    // order_tracking_container resolve, and the block exits with id at
    // ViewIds.order_tracking_toolbar_back. The message then ends with
    // package:id/order_tracking_toolbar_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
