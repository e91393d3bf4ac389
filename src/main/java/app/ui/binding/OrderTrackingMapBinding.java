/*
 * Binds the order tracking map layout: a ConstraintLayout root holding a 3D marker image, a map
 * view, a back button, a refocus card and a padding view. Inflation creates the root detached and
 * attaches it only when asked. bind then resolves the five children by id in field order, stops at
 * the first absent one, and throws an exception that names it. Each public final field is set once
 * in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CommonMapView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderTrackingMapBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView marker3DImageView;

  public final CommonMapView viewMap;

  public final MainButtonView viewMapBackButton;

  public final CardView viewMapLocationRefocusButton;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  public final View viewMapPadding;

  private OrderTrackingMapBinding(ConstraintLayout rootView,
      ImageView marker3DImageView, CommonMapView viewMap,
      MainButtonView viewMapBackButton,
      CardView viewMapLocationRefocusButton, View viewMapPadding) {
    this.rootView = rootView;
    this.marker3DImageView = marker3DImageView;
    this.viewMap = viewMap;
    this.viewMapBackButton = viewMapBackButton;
    this.viewMapLocationRefocusButton = viewMapLocationRefocusButton;
    this.viewMapPadding = viewMapPadding;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parent is null, so no layout params are taken from a parent and nothing is attached.
   */
  public static OrderTrackingMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderTrackingMapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false so parent only provides layout params. The conditional addView below
    // attaches, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_order_tracking_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderTrackingMapBinding bind(View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Every lookup writes id before searching, so a break leaves id naming exactly the view that
    // came back null. For example, if the map is found but the back button is not, the message
    // names the back button's id.
    missingId: {
      id = ViewIds.marker3DImageView;
      ImageView marker3DImageView = ViewBindings.findChildViewById(rootView, id);
      if (marker3DImageView == null) {
        break missingId;
      }

      id = ViewIds.view_map;
      CommonMapView viewMap = ViewBindings.findChildViewById(rootView, id);
      if (viewMap == null) {
        break missingId;
      }

      id = ViewIds.view_map_back_button;
      MainButtonView viewMapBackButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMapBackButton == null) {
        break missingId;
      }

      id = ViewIds.view_map_location_refocus_button;
      CardView viewMapLocationRefocusButton = ViewBindings.findChildViewById(rootView, id);
      if (viewMapLocationRefocusButton == null) {
        break missingId;
      }

      id = ViewIds.view_map_padding;
      View viewMapPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewMapPadding == null) {
        break missingId;
      }

      // All five children exist by this point. A root that is not a ConstraintLayout still fails
      // here with ClassCastException.
      return new OrderTrackingMapBinding((ConstraintLayout) rootView, marker3DImageView, viewMap,
          viewMapBackButton, viewMapLocationRefocusButton, viewMapPadding);
    }
    // The numeric id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
