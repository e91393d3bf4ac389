/*
 * Binds the shop profile layout, LayoutIds.fragment_shop_profile, rooted in a FrameLayout, to
 * fields for its plain child views and for three included sections held as nested bindings. bind
 * looks up children by id in a fixed order. For each included section it checks only that the
 * section's root view exists, then passes that view to the section's own bind and stores the
 * result. The tooltip container field needs no lookup, because it is the root itself. Construction
 * happens only after every step succeeds, so no field of a returned binding is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.presentation.views.ThrottledRecyclerView;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView;

public final class ShopProfileBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View bottomPanelGuideView;

  public final RestaurantBottomPanelView bottomPanelView;

  public final ConstraintLayout containerContent;

  public final View elevationView;

  public final ThrottledRecyclerView menuList;

  public final FrameLayout overlayToolbarsContainer;

  public final ShimmerView shimmerView;

  public final TabLayout tabLayout;

  /**
   * Holds the result of DmartToolbarBinding.bind on the toolbar_dmart view, not the view itself.
   */
  public final DmartToolbarBinding toolbarDmart;

  public final TextView toolbarSearch;

  public final ConstraintLayout toolbarSearchContainer;

  /**
   * Holds the result of ShopProfileToolbarBinding.bind on the toolbarView view.
   */
  public final ShopProfileToolbarBinding toolbarView;

  /**
   * The same object as the root FrameLayout, exposed under a second name.
   */
  public final FrameLayout tooltipContainerFrameLayout;

  /**
   * Holds the result of TopBarBinding.bind on the topBarView view.
   */
  public final TopBarBinding topBarView;

  public final ConstraintLayout topBarViewContainer;

  private ShopProfileBinding(final FrameLayout rootView, final View bottomPanelGuideView,
      final RestaurantBottomPanelView bottomPanelView, final ConstraintLayout containerContent,
      final View elevationView, final ThrottledRecyclerView menuList,
      final FrameLayout overlayToolbarsContainer, final ShimmerView shimmerView,
      final TabLayout tabLayout, final DmartToolbarBinding toolbarDmart, final TextView toolbarSearch,
      final ConstraintLayout toolbarSearchContainer, final ShopProfileToolbarBinding toolbarView,
      final FrameLayout tooltipContainerFrameLayout, final TopBarBinding topBarView,
      final ConstraintLayout topBarViewContainer) {
    this.rootView = rootView;
    this.bottomPanelGuideView = bottomPanelGuideView;
    this.bottomPanelView = bottomPanelView;
    this.containerContent = containerContent;
    this.elevationView = elevationView;
    this.menuList = menuList;
    this.overlayToolbarsContainer = overlayToolbarsContainer;
    this.shimmerView = shimmerView;
    this.tabLayout = tabLayout;
    this.toolbarDmart = toolbarDmart;
    this.toolbarSearch = toolbarSearch;
    this.toolbarSearchContainer = toolbarSearchContainer;
    this.toolbarView = toolbarView;
    this.tooltipContainerFrameLayout = tooltipContainerFrameLayout;
    this.topBarView = topBarView;
    this.topBarViewContainer = topBarViewContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Fourteen ids are checked here, in field order. id is reassigned before each lookup, so a break
   * leaves it on the child that was not found, and the throw below names it.
   * tooltipContainerFrameLayout needs no id. Because the walk stops at the first missing child, a
   * layout lacking both menuList and tabLayout reports only menuList.
   */
  public static ShopProfileBinding bind(final View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = ViewIds.bottom_panel_guide_view;
      View bottomPanelGuideView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelGuideView == null) {
        break missingId;
      }

      id = ViewIds.bottomPanelView;
      RestaurantBottomPanelView bottomPanelView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanelView == null) {
        break missingId;
      }

      id = ViewIds.container_content;
      ConstraintLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = ViewIds.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = ViewIds.menuList;
      ThrottledRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = ViewIds.overlay_toolbars_container;
      FrameLayout overlayToolbarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayToolbarsContainer == null) {
        break missingId;
      }

      id = ViewIds.shimmerView;
      ShimmerView shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar_dmart;
      View toolbarDmart = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDmart == null) {
        break missingId;
      }
      // The included toolbar's root is found first and then bound. An exception from this nested
      // bind propagates unchanged and ends the walk before toolbar_search is looked up.
      DmartToolbarBinding toolbarDmartBinding = DmartToolbarBinding.bind(toolbarDmart);

      id = ViewIds.toolbar_search;
      TextView toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      id = ViewIds.toolbar_search_container;
      ConstraintLayout toolbarSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchContainer == null) {
        break missingId;
      }

      id = ViewIds.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Same two-step pattern as toolbar_dmart: the found view is handed to
      // ShopProfileToolbarBinding.bind before the walk continues.
      ShopProfileToolbarBinding toolbarViewBinding = ShopProfileToolbarBinding.bind(toolbarView);

      // The root itself serves as the tooltip container.
      FrameLayout tooltipContainerFrameLayout = (FrameLayout) rootView;

      id = ViewIds.topBarView;
      View topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }
      // Bound before topBarViewContainer is looked up, so an exception from TopBarBinding.bind
      // surfaces ahead of a missing container.
      TopBarBinding topBarViewBinding = TopBarBinding.bind(topBarView);

      id = ViewIds.topBarViewContainer;
      ConstraintLayout topBarViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarViewContainer == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout both here and for the tooltip field above. A root of
      // another type therefore throws ClassCastException at that earlier cast, after toolbarView
      // is bound but before the top bar lookups run.
      return new ShopProfileBinding((FrameLayout) rootView, bottomPanelGuideView, bottomPanelView,
          containerContent, elevationView, menuList, overlayToolbarsContainer, shimmerView, tabLayout,
          toolbarDmartBinding, toolbarSearch, toolbarSearchContainer, toolbarViewBinding,
          tooltipContainerFrameLayout, topBarViewBinding, topBarViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes no parent, so the returned tree is detached.
   */
  public static ShopProfileBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShopProfileBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Inflates without attaching so the result is the FrameLayout root; adding to parent happens
    // below only on request and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_shop_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
