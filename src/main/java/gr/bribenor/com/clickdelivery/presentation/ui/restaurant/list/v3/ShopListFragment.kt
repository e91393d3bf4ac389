/*
 * Shows a shop list with a search toolbar, pull-to-refresh and a RecyclerView that preloads
 * images. onViewCreated first lets the superclass run, then attaches the refresh listener and the
 * injected image preloader. A pull sets the refresh indicator and asks the presenter to reload.
 * Because isRefreshing reads and writes the swipe layout directly, clearing it in
 * showComponentsError stops the spinner when loading fails. The shimmer layout follows the current
 * layout type of the toggleable component.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ShopListFragmentBinding
import app.action.DynamicListParameters
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.presentation.ui.refresh.RefreshLayout
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutType
import gr.bribenor.com.clickdelivery.presentation.views.DefaultFiltersView
import gr.bribenor.com.clickdelivery.presentation.views.SearchToolbar
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView
import gr.bribenor.com.clickdelivery.presentation.views.StateView
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.PreloadRecyclerView
import gr.bribenor.com.clickdelivery.utils.AppUtils
import javax.inject.Inject
import preloader.ImagePreloader

/**
 * Fragment showing a list of shops with a search toolbar
 * and swipe to refresh.
 */
@AndroidEntryPoint
class ShopListFragment : Hilt_ShopListFragment<ShopListFragmentBinding, ShopListPresenterImpl, ShopListInteractor>(),
    SearchToolbar.SearchToolbarListener {

    /**
     * Injected by Hilt. Reading it before injection throws, because it is lateinit.
     */
    @Inject
    lateinit var imagePreloader: ImagePreloader

    /**
     * Mirrors the swipe layout's spinner. Without a binding, it reads false and writes are
     * ignored.
     */
    override var isRefreshing: Boolean
        get() = binding?.swipeToRefreshLayout?.isRefreshing ?: false
        set(value) {
            binding?.swipeToRefreshLayout?.isRefreshing = value
        }

    // ============================ //
    // Region - Factory
    // ============================ //

    companion object {

        /** Key for passing parameters */
        private const val ARG_PARAMETERS = "arg_parameters"

        /**
         * Returns a [ShopListFragment] instance for the given
         * dynamic list parameters
         */
        fun newInstance(parameters: DynamicListParameters): ShopListFragment {
            return ShopListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAMETERS, parameters)
                }
            }
        }
    }

    /** Sets up the swipe to refresh */
    private fun setupSwipeToRefresh() {
        // The listener keeps references to both the layout and this fragment, so it can set the
        // spinner and reach the presenter.
        binding?.swipeToRefreshLayout?.let { it.setRefreshListener(SwipeRefreshListener(it, this)) }
    }

    private fun setupRecyclerView() {
        // Both the recycler view and the preloader come through null-safe or injected paths, so a
        // missing binding skips this call.
        recyclerView?.setImagePreloader(imagePreloader)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ShopListFragmentBinding =
        ShopListFragmentBinding.inflate(inflater, container, false)

    override val shimmerView: ShimmerView?
        get() {
            return binding?.shimmerView
        }

    override val filterView: DefaultFiltersView?
        get() {
            return binding?.filtersView
        }

    override fun getDefaultShimmerTopPadding(hasSubtitle: Boolean): Int {
        // A fixed 16 dp, whatever the value of hasSubtitle.
        return AppUtils.convertDpToPixel(16)
    }

    override fun getScreenType(): String {
        return "shop_list"
    }

    override val shimmerLayout: Int?
        get() {
            // Gives null when there is no toggleable component. CARD picks the card shimmer and
            // every other layout type falls back to the legacy shimmer.
            val layoutType = componentsDelegate.toggleable?.layoutType ?: return null

            return if (layoutType == LayoutType.CARD) {
                LayoutIds.shimmer_shop_list_cards_with_header
            } else {
                LayoutIds.shimmer_shop_list_legacy_with_header
            }
        }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onToolbarSearchPressed() {
        presenter?.executeSearchCommand()
    }

    override fun onToolbarTitlePressed() {
        // A title tap opens the address flow only when the toolbar currently shows a subtitle.
        binding?.toolbar?.let {
            if (it.hasSubtitle()) {
                callbacks?.onAddressClicked()
            }
        }
    }

    override val viewState: StateView?
        get() {
            return binding?.viewState
        }

    override val recyclerView: PreloadRecyclerView?
        get() {
            return binding?.recyclerViewShops
        }

    /**
     * Wiring happens after super.onViewCreated, and refresh is wired before the preloader.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSwipeToRefresh()
        setupRecyclerView()
    }

    override fun setupToolbar(hasActionableSubtitle: Boolean) {
        // Only the listener is set here, so hasActionableSubtitle has no effect on this screen.
        binding?.toolbar?.setSearchToolbarListener(this)
    }

    override fun showComponentsError() {
        // Stop the refresh indicator before showing the error
        isRefreshing = false

        super.showComponentsError()
    }

    override fun updateToolbar(title: String, subtitle: String?) {
        binding?.toolbar?.let {
            it.setToolBarTitle(title)
            // A null subtitle hides the title arrow instead of setting empty text.
            subtitle?.let { subtitle -> it.setToolbarSubtitle(subtitle) } ?: it.hideTitleArrow()

            // No elevation on this toolbar
            it.enableElevation(false)

            // The title is on the toolbar and not below
            it.updateTitleHeaderVisibility(false)
        }
    }

    // ============================ //
    // Region - Swipe To Refresh
    // ============================ //

    /** Gets called when swipe to refresh gets activated. */
    private class SwipeRefreshListener(
        private val layout: RefreshLayout,
        private val fragment: ShopListFragment
    ) : RefreshLayout.RefreshListener {
        /**
         * The spinner is set before the presenter is called, so it shows even when presenter is
         * null. In that case it stays on until something resets isRefreshing.
         */
        override fun onRefresh() {
            layout.isRefreshing = true
            fragment.presenter?.onSwipeToRefresh()
        }
    }
}
