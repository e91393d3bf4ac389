/*
 * Binds the base bottom sheet layout, whose root is a RelativeLayout, to typed fields for its
 * coordinator, content containers, toolbar parts, float button and elevation view. Both inflate
 * overloads end in bind. bind casts the root, then looks up eight required views in a fixed order,
 * and either builds the holder or throws a NullPointerException naming the first absent id. The
 * root appears twice in the result, as the private rootView behind getRoot and as the public
 * baseBottomSheetRootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class BaseBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout object as rootView; bind fills both from one cast.
   */
  @NonNull
  public final RelativeLayout baseBottomSheetRootView;

  @NonNull
  public final FrameLayout bottomSheetBaseContainer;

  @NonNull
  public final FrameLayout bottomSheetContent;

  @NonNull
  public final CoordinatorLayout bottomSheetCoordinator;

  @NonNull
  public final ImageButton bottomSheetFloatBtn;

  @NonNull
  public final ImageView bottomSheetToolbarClose;

  @NonNull
  public final TextView bottomSheetToolbarTitle;

  /**
   * Typed as plain View, so any view class under this id is accepted, and callers get no
   * widget-specific methods.
   */
  @NonNull
  public final View elevationView;

  @NonNull
  public final RelativeLayout toolbar;

  private BaseBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseBottomSheetRootView,
      @NonNull FrameLayout bottomSheetBaseContainer, @NonNull FrameLayout bottomSheetContent,
      @NonNull CoordinatorLayout bottomSheetCoordinator, @NonNull ImageButton bottomSheetFloatBtn,
      @NonNull ImageView bottomSheetToolbarClose, @NonNull TextView bottomSheetToolbarTitle,
      @NonNull View elevationView, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.baseBottomSheetRootView = baseBottomSheetRootView;
    this.bottomSheetBaseContainer = bottomSheetBaseContainer;
    this.bottomSheetContent = bottomSheetContent;
    this.bottomSheetCoordinator = bottomSheetCoordinator;
    this.bottomSheetFloatBtn = bottomSheetFloatBtn;
    this.bottomSheetToolbarClose = bottomSheetToolbarClose;
    this.bottomSheetToolbarTitle = bottomSheetToolbarTitle;
    this.elevationView = elevationView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens separately below, so
    // bind receives the inflated root and not the parent.
    View root = inflater.inflate(LayoutIds.layout_base_bottom_sheet, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomSheetBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException even when every child exists.
      RelativeLayout baseBottomSheetRootView = (RelativeLayout) rootView;

      // The order here decides which id is reported. If bottom_sheet_content and toolbar are both
      // absent, the message names bottom_sheet_content, because the checks stop at the first null.
      id = ViewIds.bottomSheetBaseContainer;
      FrameLayout bottomSheetBaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetBaseContainer == null) {
        break missingId;
      }

      id = ViewIds.bottom_sheet_content;
      FrameLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      id = ViewIds.bottom_sheet_coordinator;
      CoordinatorLayout bottomSheetCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCoordinator == null) {
        break missingId;
      }

      id = ViewIds.bottomSheetFloatBtn;
      ImageButton bottomSheetFloatBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFloatBtn == null) {
        break missingId;
      }

      id = ViewIds.bottomSheetToolbarClose;
      ImageView bottomSheetToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetToolbarClose == null) {
        break missingId;
      }

      id = ViewIds.bottomSheetToolbarTitle;
      TextView bottomSheetToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetToolbarTitle == null) {
        break missingId;
      }

      id = ViewIds.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      // findChildViewById returns whatever type this assignment asks for. If the view under this
      // id exists but is not a RelativeLayout, the result is a ClassCastException here, not the
      // missing-view message.
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BaseBottomSheetBinding((RelativeLayout) rootView, baseBottomSheetRootView,
          bottomSheetBaseContainer, bottomSheetContent, bottomSheetCoordinator,
          bottomSheetFloatBtn, bottomSheetToolbarClose, bottomSheetToolbarTitle, elevationView,
          toolbar);
    }
    // Builds the message from the resource name of the id that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
