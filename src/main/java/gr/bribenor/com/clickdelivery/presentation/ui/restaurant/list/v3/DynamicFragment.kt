/*
 * Shows a dynamic list screen in one of two toolbar modes, chosen on each call by
 * isCoverAssetType(): a static toolbar above the list, or a collapsing ToolbarHeaderDelegate over
 * the list with a floating back button for the cover asset type. Every mode-dependent override
 * (setupToolbar, setupBackButton, setupViewState, updateToolbar, shimmer padding) branches on that
 * same check, so the two modes stay consistent as long as the check gives the same answer
 * throughout the fragment's life. These methods are overrides, so the superclass decides when they
 * run. The shimmer padding and layout come from the mode, the first-load flag and the skeleton
 * type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DynamicFragmentBinding
import app.action.DynamicListParameters
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader.ToolbarHeaderDelegate
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.DefaultFiltersView
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView
import gr.bribenor.com.clickdelivery.presentation.views.StateView
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.fadeOutView
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

/**
 * Fragment showing a dynamic list, either with a static toolbar
 * or, for the cover asset type, with a toolbar header delegate.
 */
@AndroidEntryPoint
class DynamicFragment : Hilt_DynamicFragment<DynamicFragmentBinding, DynamicListPresenter, DynamicListInteractor>(),
    CustomSimpleToolbar.ToolbarListener {

    /**
     * Set only by setupToolbarHeaderDelegate in cover mode, so in static mode every null-safe call
     * on it, such as hideToolbar in showLoading, does nothing.
     */
    private var toolbarHeaderDelegate: ToolbarHeaderDelegate? = null

    /**
     * The setter discards its value, so a caller that writes true still reads false.
     */
    override var isRefreshing: Boolean
        // No swipe to refresh on this screen
        get() = false
        set(value) {}

    // ============================ //
    // Region - Factory
    // ============================ //

    companion object {

        /** Key for passing parameters */
        private const val ARG_PARAMETERS = "arg_parameters"

        /** Skeleton type using the legacy shop list shimmer */
        private const val SKELETON_DEFAULT = "default"

        /** Skeleton type using the product list shimmer */
        private const val SKELETON_DISH_LIST = "dish_list"

        /** Fade duration for the hide effect */
        private const val FADE_OUT_DURATION = 150L

        /** Fade duration for the show effect */
        private const val FADE_IN_DURATION = 500L

        /** Shimmer top padding in dp for the static toolbar */
        private const val TOOLBAR_HEIGHT = 54

        /** Cover asset header height in dp */
        private const val COVER_ASSET_HEADER_HEIGHT = 250

        /** Cover asset header height in dp when there's no subtitle */
        private const val COVER_ASSET_HEADER_NO_SUBTITLE_HEIGHT = 216

        /**
         * Returns a [DynamicFragment] instance for the given
         * dynamic list parameters
         */
        fun newInstance(parameters: DynamicListParameters): DynamicFragment {
            // The parameters are stored in the argument bundle under ARG_PARAMETERS, which the
            // framework keeps when the fragment is recreated.
            return DynamicFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAMETERS, parameters)
                }
            }
        }
    }

    /**
     * A null view is ignored. Showing fades in over 500 ms and hiding fades out over 150 ms, so
     * views disappear faster than they appear.
     */
    private fun animateViewVisibility(view: View?, visible: Boolean) {
        if (visible) {
            view?.let { it.fadeInView(FADE_IN_DURATION) }
        } else {
            view?.let { it.fadeOutView(FADE_OUT_DURATION) }
        }
    }

    /**
     * Registers this fragment as the toolbar listener, so onSubtitleClicked and
     * onToolbarBackPressed receive its taps. The toolbar is tied to the list and the guideline for
     * scroll-driven behaviour.
     */
    private fun setupStaticToolbar(hasActionableSubtitle: Boolean) {
        binding?.let {
            it.toolbar.visibility = View.VISIBLE
            it.toolbar.isSubtitleActionable = hasActionableSubtitle
            it.toolbar.listener = this
            it.toolbar.setScrollView(it.componentsList, it.guideline)
        }
    }

    private fun setupToolbarHeaderDelegate(hasActionableSubtitle: Boolean) {
        // In cover mode the list's top margin is zeroed, so it starts at the top edge. The static
        // path leaves this margin untouched.
        binding?.componentsList?.setMarginTop(0)

        // The view provider reads binding on every access rather than capturing views, so it
        // returns null instead of stale views once the binding is gone.
        toolbarHeaderDelegate = ToolbarHeaderDelegate(
            this,
            object : ToolbarHeaderDelegate.ViewProvider {
                override val recyclerView: RecyclerView?
                    get() {
                        return binding?.componentsList
                    }

                override val toolbarViewStub: ViewStub?
                    get() {
                        return binding?.overlayToolbarViewStub
                    }

                // When the delegate's overlay toolbar appears, the floating back and navigation
                // buttons fade out, and they fade back in when it hides, so only one set of
                // controls is visible at a time.
                override fun onVisibilityChanged(visible: Boolean) {
                    animateViewVisibility(binding?.backButton, !visible)
                    // takeIf turns a button without a drawable into null, which
                    // animateViewVisibility then ignores, so an empty button is never faded in.
                    animateViewVisibility(
                        binding?.navigationButton?.takeIf { it.drawable != null }, // Skip when no icon is set
                        !visible
                    )
                }
            },
            this,
            startButtonDrawableRes = Drawables.ic_back_btn_colored,
            startButtonContentDescription = StringResources.back
        ).apply {
            // initialize runs inside apply before the field is read again, so
            // setHasActionableSubtitle below acts on an initialized delegate.
            initialize()
        }
        toolbarHeaderDelegate?.setHasActionableSubtitle(hasActionableSubtitle)
    }

    /** Updates the static toolbar with dynamic title and subtitle */
    private fun updateStaticToolbar(title: String, subtitle: String?) {
        binding?.toolbar?.let {
            it.setToolBarTitle(title)
            // The second argument is passed as null and only the subtitle text is set.
            it.setToolBarSubtitle(subtitle, null)
        }
    }

    /** Updates the toolbar header via the delegate */
    private fun updateToolbarHeaderDelegate(title: String, subtitle: String?) {
        toolbarHeaderDelegate?.setTitle(title)
        toolbarHeaderDelegate?.setSubtitle(subtitle)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): DynamicFragmentBinding =
        DynamicFragmentBinding.inflate(inflater, container, false)

    /**
     * Picks a dp value and converts it to pixels. A non-cover screen always gives 54 dp. A cover
     * screen on first load gives 0, so the full-screen skeleton starts at the top. Later cover
     * loads give 250 dp with a subtitle and 216 dp without one.
     */
    override fun getDefaultShimmerTopPadding(hasSubtitle: Boolean): Int {
        return AppUtils.convertDpToPixel(
            when {
                !isCoverAssetType() -> TOOLBAR_HEIGHT
                isFirstLoad -> 0
                hasSubtitle -> COVER_ASSET_HEADER_HEIGHT
                else -> COVER_ASSET_HEADER_NO_SUBTITLE_HEIGHT
            }
        )
    }

    override val navigationButtonView: ImageView?
        get() {
            return binding?.navigationButton
        }

    override val shimmerView: ShimmerView?
        get() {
            return binding?.shimmerView
        }

    override val filterView: DefaultFiltersView?
        get() {
            return binding?.filtersView
        }

    override val recyclerView: RecyclerView?
        get() {
            return binding?.componentsList
        }

    override val viewState: StateView?
        get() {
            return binding?.viewState
        }

    /**
     * For cover screens, unless skipCover is set, the padding is the cover header height, plus
     * generic_spacing_48 when addSpacing is true, and showToolbar is ignored. For example, a later
     * load with a subtitle and spacing gives 250 dp in pixels plus that dimension. All other cases
     * defer to the superclass.
     */
    override fun getShimmerTopPadding(
        showToolbar: Boolean,
        addSpacing: Boolean,
        skipCover: Boolean,
        hasSubtitle: Boolean
    ): Int? {
        if (isCoverAssetType() && !skipCover) {
            // Return the toolbar header + spacing
            val defaultShimmerTopPadding = getDefaultShimmerTopPadding(hasSubtitle)
            return if (addSpacing) {
                defaultShimmerTopPadding + resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing_48)
            } else {
                defaultShimmerTopPadding
            }
        }

        return super.getShimmerTopPadding(showToolbar, addSpacing, skipCover, hasSubtitle)
    }

    /**
     * The dish_list skeleton uses the full-screen product shimmer on first load and the smaller
     * one afterwards. The default skeleton always uses the legacy shop shimmer. Any other skeleton
     * type gives null.
     */
    override val shimmerLayout: Int?
        get() {
            return when {
                skeletonType == SKELETON_DISH_LIST -> {
                    if (isFirstLoad) {
                        LayoutIds.shimmer_product_list_cards_fullscreen
                    } else {
                        LayoutIds.shimmer_product_list_cards
                    }
                }
                skeletonType == SKELETON_DEFAULT -> {
                    LayoutIds.shimmer_shop_list_legacy_with_header
                }
                else -> null
            }
        }

    override fun onSubtitleClicked() {
        // Forwards the tap to the callbacks' address handler. Nothing happens when callbacks is
        // null.
        callbacks?.onAddressClicked()
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun setupBackButton() {
        // Back button is shown for the cover asset type only
        if (!isCoverAssetType()) return

        // Only reached in cover mode, because of the early return above. A missing binding leaves
        // the button untouched.
        binding?.backButton?.let {
            it.visibility = View.VISIBLE

            // Keep the button below the status bar
            it.applyStatusBarTopMargin()

            // Back is routed through the activity, just like the static toolbar's back press.
            it.singleClick {
                activity?.onBackPressed()
            }
        }
    }

    override fun setupToolbar(hasActionableSubtitle: Boolean) {
        if (isCoverAssetType()) {
            setupToolbarHeaderDelegate(hasActionableSubtitle)
        } else {
            setupStaticToolbar(hasActionableSubtitle)
        }
    }

    override fun setupViewState() {
        // For the cover asset type, add a top margin to the view state
        // and pin its bottom to the parent's bottom
        if (isCoverAssetType()) {
            binding?.viewState?.setMarginTop(resources.getDimensionPixelSize(DimensionResourceIds.generic_big_spacing))

            // The root's current constraints are cloned first, so applying the set changes only
            // the view state's bottom link and keeps the layout's other constraints.
            val constraintSet = ConstraintSet()
            val root = binding?.root
            constraintSet.clone(root)
            // A missing view state returns after the clone, before anything is applied.
            val constraint = binding?.viewState ?: return
            constraintSet.connect(constraint.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.applyTo(root)
        }
    }

    override fun showLoading(showShimmer: Boolean, showState: Boolean, showHeader: Boolean) {
        // The superclass handles the loading UI first, and then the sticky header is hidden. In
        // static mode the null delegate makes the hide call a no-op.
        super.showLoading(showShimmer, showState, showHeader)

        // Sticky header needs to be hidden
        toolbarHeaderDelegate?.hideToolbar()
    }

    override fun updateToolbar(title: String, subtitle: String?) {
        // The same mode check as setupToolbar, so titles go to whichever toolbar was set up.
        if (isCoverAssetType()) {
            updateToolbarHeaderDelegate(title, subtitle)
        } else {
            updateStaticToolbar(title, subtitle)
        }
    }
}
