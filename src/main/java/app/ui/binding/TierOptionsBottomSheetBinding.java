/*
 * Binds the layout_bottom_sheet_tier_options layout, a bottom sheet with a title, a badge, a
 * scrollable list of required options and apply and reset buttons, to typed public fields. inflate
 * always hands the inflated root to bind. bind looks up ten children in a fixed order and returns
 * an instance only when every one is found. Otherwise it throws, naming the first absent id. The
 * root ConstraintLayout is available both through getRoot and through
 * rootContainerConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the private constructor, which only bind calls after its
 * null checks.
 */
public final class TierOptionsBottomSheetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button applyOptionsButton;

  /**
   * Both spacer-like fields here, bottomSpaceView and dividerView, are held as plain View and are
   * therefore never cast in bind.
   */
  public final View bottomSpaceView;

  public final ConstraintLayout buttonContainerConstraintLayout;

  public final View dividerView;

  public final TextView menuItemBadgeBottomSheet;

  public final ConstraintLayout menuItemContainerConstraintLayout;

  public final NestedScrollView menuItemNestedScrollView;

  public final RecyclerView menuItemRequiredOptionsRecyclerView;

  public final TextView menuItemTitleBottomSheet;

  public final Button resetOptionsButton;

  /**
   * Not a child: it is the root view itself, so it always equals getRoot().
   */
  public final ConstraintLayout rootContainerConstraintLayout;

  /**
   * Takes the root and eleven views; the last argument is the root passed a second time, so the
   * constructor stores it in two fields.
   */
  private TierOptionsBottomSheetBinding(ConstraintLayout rootView,
      Button applyOptionsButton, View bottomSpaceView,
      ConstraintLayout buttonContainerConstraintLayout, View dividerView,
      TextView menuItemBadgeBottomSheet,
      ConstraintLayout menuItemContainerConstraintLayout,
      NestedScrollView menuItemNestedScrollView,
      RecyclerView menuItemRequiredOptionsRecyclerView,
      TextView menuItemTitleBottomSheet, Button resetOptionsButton,
      ConstraintLayout rootContainerConstraintLayout) {
    this.rootView = rootView;
    this.applyOptionsButton = applyOptionsButton;
    this.bottomSpaceView = bottomSpaceView;
    this.buttonContainerConstraintLayout = buttonContainerConstraintLayout;
    this.dividerView = dividerView;
    this.menuItemBadgeBottomSheet = menuItemBadgeBottomSheet;
    this.menuItemContainerConstraintLayout = menuItemContainerConstraintLayout;
    this.menuItemNestedScrollView = menuItemNestedScrollView;
    this.menuItemRequiredOptionsRecyclerView = menuItemRequiredOptionsRecyclerView;
    this.menuItemTitleBottomSheet = menuItemTitleBottomSheet;
    this.resetOptionsButton = resetOptionsButton;
    this.rootContainerConstraintLayout = rootContainerConstraintLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TierOptionsBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TierOptionsBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the returned view is this layout's root rather than the
    // parent. The parent, if given, only supplies layout params, and attaching with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_tier_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A found view of the wrong class fails with a ClassCastException at its cast, not with the
   * missing-view exception, so a layout edit that changes a view's type shows up differently from
   * one that drops it.
   */
  public static TierOptionsBottomSheetBinding bind(View rootView) {
    // A missing child view leaves the block so its resource name can be reported.
    int id;
    // Lookups follow a fixed order and stop at the first missing one. For example, if
    // menu_item_nested_scroll_view and reset_options_button are both absent, the first six lookups
    // succeed, the seventh breaks out, and only the nested scroll view's name appears in the
    // message.
    missingId: {
      id = R.id.apply_options_button;
      Button applyOptionsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (applyOptionsButton == null) {
        break missingId;
      }

      id = R.id.bottom_space_view;
      // No cast, so any view class with this id is accepted.
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = R.id.button_container_constraint_layout;
      ConstraintLayout buttonContainerConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.menu_item_badge_bottom_sheet;
      TextView menuItemBadgeBottomSheet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuItemBadgeBottomSheet == null) {
        break missingId;
      }

      id = R.id.menu_item_container_constraint_layout;
      ConstraintLayout menuItemContainerConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuItemContainerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.menu_item_nested_scroll_view;
      NestedScrollView menuItemNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (menuItemNestedScrollView == null) {
        break missingId;
      }

      id = R.id.menu_item_required_options_recyclerView;
      RecyclerView menuItemRequiredOptionsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (menuItemRequiredOptionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.menu_item_title_bottom_sheet;
      TextView menuItemTitleBottomSheet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (menuItemTitleBottomSheet == null) {
        break missingId;
      }

      id = R.id.reset_options_button;
      Button resetOptionsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (resetOptionsButton == null) {
        break missingId;
      }

      // Taken after all ten lookups pass, so a root that is not a ConstraintLayout is detected
      // only at this cast.
      ConstraintLayout rootContainerConstraintLayout = (ConstraintLayout) rootView;

      // rootView appears first and last in this argument list, so the private root and
      // rootContainerConstraintLayout always hold the same view.
      return new TierOptionsBottomSheetBinding((ConstraintLayout) rootView, applyOptionsButton,
          bottomSpaceView, buttonContainerConstraintLayout, dividerView, menuItemBadgeBottomSheet,
          menuItemContainerConstraintLayout, menuItemNestedScrollView,
          menuItemRequiredOptionsRecyclerView, menuItemTitleBottomSheet, resetOptionsButton,
          rootContainerConstraintLayout);
    }
    // Converts the failed numeric id to its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
