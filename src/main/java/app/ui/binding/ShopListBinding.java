/*
 * Wraps the views of the fragment_tab layout in a typed holder whose root is a ConstraintLayout.
 * inflate creates the layout without attaching it during inflation, optionally adds it to the
 * parent by hand, and passes the root to bind. bind casts the root first, then looks up nine child
 * ids in a fixed order and throws a NullPointerException naming the first id not found. Three
 * fields are ViewStub placeholders returned as stubs; bind does not inflate them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.ui.refresh.RefreshLayout;
import gr.bribenor.com.clickdelivery.presentation.views.DefaultFiltersView;
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.PreloadRecyclerView;
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView;

public final class ShopListBinding implements ViewBinding
{
    /**
     * rootView and containerRoot always refer to the same object, because bind passes the cast
     * root for both; getRoot and containerRoot are interchangeable.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout containerRoot;

    public final View elevationView;

    public final DefaultFiltersView filtersView;

    public final LauncherHeaderView headerView;

    /**
     * Held as a ViewStub; inflating it is left to the caller, and since an inflated stub removes
     * itself from the hierarchy, this reference then points at a stub no longer in the tree; the
     * same applies to shimmerViewStub and stateViewStub.
     */
    public final ViewStub overlayToolbarViewStub;

    public final PreloadRecyclerView recyclerViewShops;

    public final ViewStub shimmerViewStub;

    public final FrameLayout shopListTooltipContainer;

    public final ViewStub stateViewStub;

    public final RefreshLayout swipeToRefreshLayout;

    private ShopListBinding(ConstraintLayout rootView, ConstraintLayout containerRoot, View elevationView, DefaultFiltersView filtersView, LauncherHeaderView headerView, ViewStub overlayToolbarViewStub, PreloadRecyclerView recyclerViewShops, ViewStub shimmerViewStub, FrameLayout shopListTooltipContainer, ViewStub stateViewStub, RefreshLayout swipeToRefreshLayout) {
        this.rootView = rootView;
        this.containerRoot = containerRoot;
        this.elevationView = elevationView;
        this.filtersView = filtersView;
        this.headerView = headerView;
        this.overlayToolbarViewStub = overlayToolbarViewStub;
        this.recyclerViewShops = recyclerViewShops;
        this.shimmerViewStub = shimmerViewStub;
        this.shopListTooltipContainer = shopListTooltipContainer;
        this.stateViewStub = stateViewStub;
        this.swipeToRefreshLayout = swipeToRefreshLayout;
    }

    public static ShopListBinding bind(View view) {
        // The root view doubles as the container root
        ConstraintLayout containerRoot = (ConstraintLayout) view;
        // Each id is stored in i before its search, so the throw at the end names whichever lookup
        // returned null; for example, without the tooltip container the message names
        // shop_list_tooltip_container and the last two ids are never searched.
        int i = ViewIds.elevationView;
        View elevationView = ViewBindings.findChildViewById(view, i);
        if (elevationView != null) {
            i = ViewIds.filters_view;
            DefaultFiltersView filtersView = (DefaultFiltersView) ViewBindings.findChildViewById(view, i);
            if (filtersView != null) {
                i = ViewIds.headerView;
                LauncherHeaderView headerView = (LauncherHeaderView) ViewBindings.findChildViewById(view, i);
                if (headerView != null) {
                    i = ViewIds.overlayToolbarViewStub;
                    ViewStub overlayToolbarViewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
                    if (overlayToolbarViewStub != null) {
                        i = ViewIds.recycler_view_shops;
                        PreloadRecyclerView recyclerViewShops = (PreloadRecyclerView) ViewBindings.findChildViewById(view, i);
                        if (recyclerViewShops != null) {
                            i = ViewIds.shimmerViewStub;
                            ViewStub shimmerViewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
                            if (shimmerViewStub != null) {
                                i = ViewIds.shop_list_tooltip_container;
                                FrameLayout tooltipContainer = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                if (tooltipContainer != null) {
                                    i = ViewIds.stateViewStub;
                                    ViewStub stateViewStub = (ViewStub) ViewBindings.findChildViewById(view, i);
                                    if (stateViewStub != null) {
                                        i = ViewIds.swipeToRefreshLayout;
                                        RefreshLayout refreshLayout = (RefreshLayout) ViewBindings.findChildViewById(view, i);
                                        if (refreshLayout != null) {
                                            // Reached only when all nine lookups found a view; the
                                            // three ViewStub arguments share a type, so swapping
                                            // them here would compile yet bind each stub field to
                                            // the wrong placeholder.
                                            return new ShopListBinding(containerRoot, containerRoot, elevationView, filtersView, headerView, overlayToolbarViewStub, recyclerViewShops, shimmerViewStub, tooltipContainer, stateViewStub, refreshLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i is set before the first lookup, so it always holds a real id here; the message carries
        // that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ShopListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ShopListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so bind gets the inflated ConstraintLayout rather than
        // viewGroup; viewGroup must be non-null when attachToParent is true, since it is then used
        // for addView.
        View view = layoutInflater.inflate(LayoutIds.fragment_tab, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
