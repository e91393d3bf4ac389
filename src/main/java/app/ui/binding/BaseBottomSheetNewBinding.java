/*
 * Binds the newer base bottom sheet layout, rooted in a ConstraintLayout, to typed fields for its
 * coordinator, content areas, fragment containers, float button, elevation view and two toolbar
 * containers. The two toolbar containers are not stored as views. bind finds each container and
 * hands it to ToolbarBaseBottomSheetBinding.bind or JalnetecTopBarBinding.bind, then keeps the
 * returned binding. All ten lookups run in one fixed order. The first absent id ends bind with a
 * NullPointerException that names it. Both inflate overloads finish in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class BaseBottomSheetNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baseBottomSheetRootView;

  /**
   * Holds the nested binding built from the view with id baseToolbarContainer, not that view
   * itself.
   */
  @NonNull
  public final ToolbarBaseBottomSheetBinding baseToolbarContainer;

  @NonNull
  public final ConstraintLayout bottomSheetContent;

  @NonNull
  public final FrameLayout bottomSheetContentContainerFragment;

  @NonNull
  public final FrameLayout bottomSheetContentFragment;

  @NonNull
  public final CoordinatorLayout bottomSheetCoordinator;

  @NonNull
  public final ImageButton bottomSheetFloatBtn;

  @NonNull
  public final View elevationView;

  /**
   * Like baseToolbarContainer, holds the result of JalnetecTopBarBinding.bind on the container
   * view rather than the view.
   */
  @NonNull
  public final JalnetecTopBarBinding jalnetecToolbarContainer;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final LinearLayout toolbarContainer;

  private BaseBottomSheetNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseBottomSheetRootView,
      @NonNull ToolbarBaseBottomSheetBinding baseToolbarContainer,
      @NonNull ConstraintLayout bottomSheetContent,
      @NonNull FrameLayout bottomSheetContentContainerFragment,
      @NonNull FrameLayout bottomSheetContentFragment,
      @NonNull CoordinatorLayout bottomSheetCoordinator, @NonNull ImageButton bottomSheetFloatBtn,
      @NonNull View elevationView, @NonNull JalnetecTopBarBinding jalnetecToolbarContainer,
      @NonNull ConstraintLayout toolbar, @NonNull LinearLayout toolbarContainer) {
    this.rootView = rootView;
    this.baseBottomSheetRootView = baseBottomSheetRootView;
    this.baseToolbarContainer = baseToolbarContainer;
    this.bottomSheetContent = bottomSheetContent;
    this.bottomSheetContentContainerFragment = bottomSheetContentContainerFragment;
    this.bottomSheetContentFragment = bottomSheetContentFragment;
    this.bottomSheetCoordinator = bottomSheetCoordinator;
    this.bottomSheetFloatBtn = bottomSheetFloatBtn;
    this.elevationView = elevationView;
    this.jalnetecToolbarContainer = jalnetecToolbarContainer;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBottomSheetNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomSheetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The manual attach below keeps root as the
    // inflated layout's top view, which is what bind expects.
    View root = inflater.inflate(LayoutIds.layout_base_bottom_sheet_new, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when asked to attach to a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomSheetNewBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // The cast happens first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child is checked. The same object later fills both rootView and
      // baseBottomSheetRootView.
      ConstraintLayout baseBottomSheetRootView = (ConstraintLayout) rootView;

      id = ViewIds.baseToolbarContainer;
      // Found as a plain View, because only the nested binding needs its concrete type.
      View baseToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseToolbarContainer == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before bottom_sheet_content and
      // the later ids are looked up.
      ToolbarBaseBottomSheetBinding baseToolbarContainer_binding = ToolbarBaseBottomSheetBinding.bind(baseToolbarContainer);

      id = ViewIds.bottom_sheet_content;
      // Here bottom_sheet_content must be a ConstraintLayout, while BaseBottomSheetBinding reads
      // the same ViewIds entry as a FrameLayout. A view of the wrong class throws
      // ClassCastException at this assignment.
      ConstraintLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      id = ViewIds.bottom_sheet_content_container_fragment;
      FrameLayout bottomSheetContentContainerFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContentContainerFragment == null) {
        break missingId;
      }

      id = ViewIds.bottom_sheet_content_fragment;
      FrameLayout bottomSheetContentFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContentFragment == null) {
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

      id = ViewIds.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.jalnetecToolbarContainer;
      View jalnetecToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecToolbarContainer == null) {
        break missingId;
      }
      // Runs after the first seven lookups have passed, so a failure here means everything checked
      // before it was present.
      JalnetecTopBarBinding jalnetecToolbarContainer_binding = JalnetecTopBarBinding.bind(jalnetecToolbarContainer);

      id = ViewIds.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarContainer;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Both toolbar arguments are the nested bindings built above, not the raw container views.
      return new BaseBottomSheetNewBinding((ConstraintLayout) rootView, baseBottomSheetRootView,
          baseToolbarContainer_binding, bottomSheetContent, bottomSheetContentContainerFragment,
          bottomSheetContentFragment, bottomSheetCoordinator, bottomSheetFloatBtn, elevationView,
          jalnetecToolbarContainer_binding, toolbar, toolbarContainer);
    }
    // Names the first absent id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
