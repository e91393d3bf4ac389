/*
 * Shows one vertical's list of components (food, shops or supermarkets) inside a tab, with a
 * shimmer placeholder while loading, a state view for errors and empty results, swipe-to-refresh
 * and an optional overlay toolbar header. Arguments are read in onCreate, and init in
 * onViewCreated sets up the delegates and then hands the parameters to the presenter. The
 * presenter then drives the screen through the view methods: showLoading, showComponents,
 * showHeaderComponent and updateViewsVisibility. The presenter also sets isRefreshing, and
 * onResume reads it to decide whether to post a page event and fetch content. The hasToolbar flag
 * picks one of two header modes: an overlay toolbar delegate, or an in-list header view with a
 * scroll-driven elevation border.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.action.Action
import app.action.DynamicListParameters
import app.cart3.OffersInfo
import app.ui.binding.ShopListBinding
import com.braze.Braze
import di.routing.AuthFlowListener
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader.ToolbarHeaderDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.refresh.RefreshLayout
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutType
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView
import gr.bribenor.com.clickdelivery.presentation.views.StateView
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.layoutmanager.LinearLayoutManagerAccurateOffset
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView.LauncherHeaderDataModel
import gr.bribenor.com.clickdelivery.tracker.PageTypeEvent
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.NightModeManager
import gr.bribenor.com.clickdelivery.utils.extensions.adjustHeaderImageScroll
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import javax.inject.Inject
import mapper3.TextMapper
import ui.component.SnackType
import tracing.CustomTraces.TraceName
import preloader.ImagePreloader
import org.greenrobot.eventbus.EventBus

/**
 * Injected delegates own the list and filter behaviour; the fragment mainly toggles the shimmer,
 * state and header views around them.
 */
class TabFragment :
    Hilt_TabFragment<ShopListBinding, TabView, TabInteractorImpl, TabContentPresenter>(),
    TabView,
    AuthFlowListener {

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    @Inject
    lateinit var filtersDelegate: FiltersDelegate

    @Inject
    lateinit var imagePreloader: ImagePreloader

    @Inject
    lateinit var remoteConfigManager: RemoteConfigFlags

    /**
     * Set in onAttach only when the host context implements TabFragmentCallbacks, and cleared in
     * onDetach, so address clicks are dropped when there is no such host.
     */
    private var callbacks: TabFragmentCallbacks? = null
    /**
     * Read once at construction from the static RemoteConfigFlags instance, not from the injected
     * remoteConfigManager. It decides whether a ToolbarHeaderDelegate is created or the scroll
     * listener and headerView are used.
     */
    private val hasToolbar = RemoteConfigFlags.instance.hasToolbar()
    /**
     * Stays null until the first loading call inflates the stub, so the hide helpers work as
     * no-ops before that.
     */
    private var shimmerView: ShimmerView? = null
    /**
     * Stays null until an error or empty-result path inflates its stub.
     */
    private var stateView: StateView? = null
    /**
     * Created only when hasToolbar is true; all uses go through safe calls.
     */
    private var toolbarHeaderDelegate: ToolbarHeaderDelegate? = null

    private var navigationTagArg: String? = null
    private var params: DynamicListParameters? = null
    /**
     * Mirrors the presenter's refresh state via updateIsRefreshing; while true, onResume skips the
     * page-type event and the content fetch.
     */
    private var isRefreshing = false

    /**
     * Attached only when there is no toolbar. It keeps the header image adjusted, hides any
     * tooltip and shows the elevation border once the list has scrolled.
     */
    private var scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // 124dp is passed as the header image distance used when the scroll state changes.
            recyclerView.adjustHeaderImageScroll(newState, AppUtils.convertDpToPixel(124))
            componentsDelegate.hideTooltip()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Border shows when the first visible item is past position 0, or the scroll offset is
            // at least 56dp. For example, item 0 scrolled 60dp shows it and item 0 scrolled 30dp
            // hides it. With any other layout manager only the offset test applies.
            val shouldShowBorder = (
                    (recyclerView.layoutManager as? LinearLayoutManagerAccurateOffset)?.let {
                        it.findFirstVisibleItemPosition() > 0
                    } == true
                            ) || recyclerView.computeVerticalScrollOffset() >= AppUtils.convertDpToPixel(56)

            binding?.elevationView?.visibility =
                if (shouldShowBorder) View.VISIBLE else View.GONE
        }
    }

    override fun getDelegateForViewCallbacks(): ComponentsDelegate = componentsDelegate

    override val filtersDelegateViewCallbacks: FiltersDelegate
        get() = filtersDelegate

    /**
     * The tag from the arguments wins; the presenter's tag is used only when no argument tag was
     * stored.
     */
    override fun getNavigationTag(): String? =
        navigationTagArg.takeIf { it != null } ?: (presenter as? TabContentPresenter)?.tag

    /**
     * Anything not flagged as the food vertical, including supermarkets, reports as "shops".
     */
    override fun getScreenType(): String =
        if (params?.isFoodVertical == true) "food"
        else "shops"

    companion object {

        private const val ARG_NAVIGATION_TAG = "arg_navigation_tag"
        private const val ARG_PARAMETERS = "arg_parameters"

        /**
         * Both values go into arguments so they survive recreation; onCreate reads them back by
         * the same keys.
         */
        fun newInstance(navigationTag: String, parameters: DynamicListParameters) = TabFragment()
            .apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAMETERS, parameters)
                    putString(ARG_NAVIGATION_TAG, navigationTag)
                }
            }
    }

    /**
     * Returns null when category filters are disabled, and callers then keep the shimmer's
     * existing margins. Otherwise the base is 36dp + 42sp + search bar height + 20dp. A header
     * adds image width, small text size and small spacing, plus 16 spacing only when the toolbar
     * is not simple. A simple toolbar then adds its own height, so hasHeader=true with
     * simpleToolbar=true gets base + header parts + toolbar height, without the 16 spacing.
     */
    private fun calculateShimmerTopPadding(
        hasHeader: Boolean,
        simpleToolbar: Boolean
    ): Int? {
        return if (RemoteConfigFlags.instance.shouldShowCategoryFilters()) {
            var topPadding = AppUtils.convertDpToPixel(36) + AppUtils.convertSpToPixel(42) +
                    resources.getDimensionPixelSize(DimensionResourceIds.launcher_search_bar_height) +
                    AppUtils.convertDpToPixel(20)

            if (hasHeader) {
                topPadding += resources.getDimensionPixelSize(DimensionResourceIds.menu_item_image_width_small) + resources.getDimensionPixelSize(
                    DimensionResourceIds.text_size_small
                ) + resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing)

                if (!simpleToolbar) topPadding += resources.getDimensionPixelSize(DimensionResourceIds.spacing_16)
            }

            if (simpleToolbar) {
                topPadding + resources.getDimensionPixelSize(DimensionResourceIds.simple_toolbar_height)
            } else {
                topPadding
            }
        } else null
    }

    /**
     * Falls back to 0 when the fragment has no context, for example before attach or after detach.
     */
    internal fun getUnreadMessagesCount() = context?.let {
        Braze.getInstance(it).getContentCardUnviewedCount()
    } ?: 0

    /**
     * Called when results arrive while loading or refreshing: hides the state view, scrolls to the
     * top, fades the shimmer out and reveals the list.
     */
    private fun handleShopListWithComponents() {
        binding?.apply {
            hideStateView()
            recyclerViewShops.smoothScrollToPosition(0)
            hideShimmerView(true)
            recyclerViewShops.visibility = View.VISIBLE
        }
    }

    private fun hideShimmerView(animate: Boolean = false) {
        shimmerView?.setVisibility(View.GONE, animate)
    }

    private fun hideStateView() {
        stateView?.visibility = View.GONE
    }

    /**
     * A ViewStub can be inflated only once, so the null check keeps repeat loading calls from
     * inflating it again. The cast leaves the field null if the inflated view is not a
     * ShimmerView.
     */
    private fun inflateShimmerView() {
        if (shimmerView == null) {
            shimmerView = binding?.shimmerViewStub?.inflate() as? ShimmerView
        }
    }

    private fun inflateStateView() {
        if (stateView == null) {
            stateView = binding?.stateViewStub?.inflate() as? StateView
        }
    }

    /**
     * The trace spans the whole setup. Presenter setup runs last, after the toolbar, delegates,
     * refresh listener and preloader it may act on are in place.
     */
    private fun init() {
        FirebaseTraceManager.startTrace(TraceName.TABS_INIT)
        setupToolbar()
        setupToolbarHeaderDelegate()
        setupComponentsDelegate()
        setupFiltersDelegate()
        setupSwipeToRefresh()
        setupRecyclerViewPreloading()
        setupPresenter(isRefreshing = false)
        FirebaseTraceManager.endTrace(TraceName.TABS_INIT)
    }

    private fun isShimmerVisible() = shimmerView?.visibility == View.VISIBLE

    /**
     * The components delegate gets the list, the vertical and the tooltip container id; with a
     * toolbar the scroll listener is not added here.
     */
    private fun setupComponentsDelegate() {
        componentsDelegate.setup(
            this,
            presenter,
            binding?.recyclerViewShops,
            params?.vertical,
            ViewIds.shop_list_tooltip_container,
            ComponentsAdapter::class.java
        )

        if (!hasToolbar) {
            binding?.recyclerViewShops?.addOnScrollListener(scrollListener)
        }
    }

    /**
     * The filters view is given the delegate's state right after setup; onResume applies it again.
     */
    private fun setupFiltersDelegate() {
        filtersDelegate.setup(
            this,
            presenter,
            false,
            binding?.recyclerViewShops,
            params?.vertical,
            false,
            "shop_list"
        )

        binding?.filtersView?.setState(filtersDelegate.state)
    }

    /**
     * Defaults to the stored params; onRefreshParams passes its own. If either the params or the
     * presenter is missing, the screen backs out instead of loading.
     */
    private fun setupPresenter(params: DynamicListParameters? = this.params, isRefreshing: Boolean) {
        if (params == null || presenter == null) {
            activity?.onBackPressed()
        } else {
            presenter!!.setup(
                params,
                context?.let { NightModeManager.isNightModeEnabled(it) } ?: false,
                isRefreshing
            )
        }
    }

    private fun setupRecyclerViewPreloading() {
        binding?.recyclerViewShops?.setImagePreloader(imagePreloader)
    }

    private fun setupSwipeToRefresh() {
        binding?.swipeToRefreshLayout?.setRefreshListener(SwipeRefreshListener(binding!!.swipeToRefreshLayout, this))
    }

    /**
     * Pads the root for the status bar and sets the shimmer stub's top margin to 36dp + 42sp, the
     * same base used in calculateShimmerTopPadding.
     */
    private fun setupToolbar() {
        binding?.let { nonNullBinding ->
            nonNullBinding.root.applyStatusBarTopPadding()
            val shimmerMarginTop = AppUtils.convertDpToPixel(36) + AppUtils.convertSpToPixel(42)
            nonNullBinding.shimmerViewStub.setMarginTop(shimmerMarginTop)
        }
    }

    /**
     * The ViewProvider getters read the binding and the unread count each time they are accessed,
     * so the delegate always sees the current views and count rather than values captured at
     * creation.
     */
    private fun setupToolbarHeaderDelegate() {
        if (!hasToolbar) return

        toolbarHeaderDelegate = ToolbarHeaderDelegate(
            this,
            object : ToolbarHeaderDelegate.ViewProvider {
                override val toolbarViewStub: ViewStub?
                    get() = binding?.overlayToolbarViewStub

                override val recyclerView: RecyclerView?
                    get() = binding?.recyclerViewShops

                override val counter: Int
                    get() = getUnreadMessagesCount()

                override fun onVisibilityChanged(isVisible: Boolean) {
                    // no-op
                }

                override fun executeSearchCommand() {
                    presenter?.onSearchClicked()
                }
            },
            this
        ).apply { initialize() }
    }

    /**
     * Inflates on demand; the retry button asks the presenter to refetch content.
     */
    private fun showErrorView() {
        inflateStateView()
        stateView?.apply {
            setButtonText(StringResources.retry)
            setDescriptionText(StringResources.generic_error)
            setOnClickListener {
                presenter?.onRetryContentRefetch()
            }
            visibility = View.VISIBLE
        }
    }

    /**
     * Returns without showing anything when the delegate has no toggleable or layout type. CARD
     * picks the card shimmer, and every other layout type falls back to the legacy one.
     */
    private fun showFoodVerticalShimmer(topPadding: Int?) {
        val layoutType = componentsDelegate.toggleable?.layoutType ?: return
        val shimmerLayout = when (layoutType) {
            LayoutType.CARD -> LayoutIds.shimmer_shop_list_cards_with_header
            else -> LayoutIds.shimmer_shop_list_legacy_with_header
        }

        shimmerView?.apply {
            // Only the top margin changes; the current paddings are passed for the other three
            // sides.
            topPadding?.let { setMargins(paddingLeft, it, paddingRight, paddingBottom) }
            setLayout(shimmerLayout)
            setVisibility(View.VISIBLE, false)
        }
    }

    /**
     * Shops and supermarkets hide the button and show their own empty text. Every other vertical
     * offers a change-address button that goes to the host callbacks.
     */
    private fun showNoResultsView() {
        hideShimmerView()
        inflateStateView()
        stateView?.apply {
            when {
                params?.isShopsVertical == true -> {
                    setButtonVisibility(false)
                    setDescriptionText(StringResources.shops_no_results_description)
                }
                params?.isSupermarketsVertical == true -> {
                    setButtonVisibility(false)
                    setDescriptionText(StringResources.supermarkets_no_results_description)
                }
                else -> {
                    setButtonText(StringResources.restaurants_change_address)
                    setDescriptionText(StringResources.restaurants_no_results_description)
                    setOnClickListener {
                        callbacks?.onAddressClicked()
                    }
                }
            }

            visibility = View.VISIBLE
        }
    }

    /**
     * Inflates first so the vertical-specific helpers have a view to configure, and scrolls the
     * list to the top so content starts at the top once the shimmer is hidden.
     */
    private fun showShimmerView(
        hasHeader: Boolean,
        simpleToolbar: Boolean
    ) {
        inflateShimmerView()

        val topPadding = calculateShimmerTopPadding(
            hasHeader = hasHeader,
            simpleToolbar = simpleToolbar
        )

        binding?.recyclerViewShops?.scrollToPosition(0)

        if (params?.isFoodVertical == true) {
            showFoodVerticalShimmer(topPadding)
        } else {
            showShopsVerticalShimmer(topPadding)
        }
    }

    private fun showShopsVerticalShimmer(topPadding: Int?) {
        shimmerView?.apply {
            topPadding?.let { setMargins(paddingLeft, it, paddingRight, paddingBottom) }
            setLayout(LayoutIds.shimmer_shop_list_non_food_vertical)
            setVisibility(View.VISIBLE, false)
        }
    }

    /**
     * The button clicks the filters view, reusing its own handler to let the user change filters.
     */
    private fun showUpdateFiltersView() {
        hideShimmerView()
        inflateStateView()
        stateView?.apply {
            setButtonText(StringResources.shop_list_filters_change)
            setDescriptionText(StringResources.shop_list_filters_no_results)

            setOnClickListener {
                binding?.filtersView?.performClick()
            }

            visibility = View.VISIBLE
        }
    }

    /**
     * Only runs in toolbar mode. The title is null when the header has no text, and an empty
     * address is replaced by the select-address string.
     */
    private fun updateToolbarSubtitle(header: LauncherHeaderDataModel) {
        if (!hasToolbar) return

        val title = header.viewText?.let { TextMapper.toString(it, resources) }
        val address = header.address.takeIf { it.isNotEmpty() } ?: context?.getString(StringResources.home_select_address)
        with(toolbarHeaderDelegate) {
            this?.setTitle(title)
            this?.setSubtitle(address)
        }
    }

    /**
     * Each time the screen becomes visible, the presenter rebuilds the header navigation
     * components.
     */
    override fun emitScreenVisibilityChangedEvent(isVisible: Boolean) {
        super.emitScreenVisibilityChangedEvent(isVisible)
        if (isVisible) {
            presenter?.setupHeaderNavigationComponents()
        }
    }

    override fun hasComponentsWithUuid(uuid: String) = super.hasComponentsWithUuid(uuid)

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ShopListBinding.inflate(inflater, container, false)

    /**
     * Uses the last TabsNavigationFragment in the activity's fragment manager and returns false
     * when there is none. Otherwise it is true only when that fragment's current tab matches this
     * vertical; for example, food params with the FOOD tab selected give true, and with SHOPS
     * selected give false.
     */
    override fun isFragmentVisible(): Boolean {
        val currentFragment = (activity as? FragmentActivity)
            ?.supportFragmentManager
            ?.fragments
            ?.findLast { it is TabsNavigationFragment }
            ?: return false

        return (params?.isShopsVertical == true && (currentFragment as? TabsNavigationFragment)?.getCurrentTabIndex() == TabsNavigationFragment.TabIndex.SHOPS) ||
                (params?.isFoodVertical == true && (currentFragment as? TabsNavigationFragment)?.getCurrentTabIndex() == TabsNavigationFragment.TabIndex.FOOD) ||
                (params?.isSupermarketsVertical == true && (currentFragment as? TabsNavigationFragment)?.getCurrentTabIndex() == TabsNavigationFragment.TabIndex.SUPERMARKETS)
    }

    /**
     * Comparing a missing layout type to LEGACY gives false, so this never returns null despite
     * its nullable type.
     */
    override val isLegacyLayout: Boolean?
        get() = componentsDelegate.toggleable?.layoutType == LayoutType.LEGACY

    /**
     * Clears the shown components and sets the presenter up again as a normal load, for a tab that
     * is not visible when a refresh is requested.
     */
    fun markForRefresh() {
        componentsDelegate.setComponents(emptyList())
        setupPresenter(isRefreshing = false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? TabFragmentCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be read here, before onViewCreated runs init, because setupPresenter
        // backs out when params is null.
        setViewFullScreen(true)

        arguments?.let {
            params = it.getParcelable(ARG_PARAMETERS)
            navigationTagArg = it.getString(ARG_NAVIGATION_TAG)
        }
    }

    /**
     * The components delegate is passed to the base class only after the base has created the
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState)
            .also { super.setComponentsDelegateInternal(componentsDelegate) }
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onEmptyState(isEmpty: Boolean) = super.onEmptyState(isEmpty)

    /**
     * A visible tab clears its selected filters and reloads as a refresh; a hidden tab is cleared
     * and reloaded through markForRefresh. If params is null, setupPresenter backs out of the
     * screen.
     */
    fun onRefreshContent() {
        if (isFragmentVisible()) {
            params?.removeSelectedFilters().also { setupPresenter(isRefreshing = true) }
        } else {
            markForRefresh()
        }
    }

    /**
     * Reloads only when the new params carry selected filters or are null, and null params make
     * setupPresenter back out.
     */
    override fun onRefreshParams(params: DynamicListParameters?) {
        if (params == null || params.hasSelectedFilters()) {
            setupPresenter(params, isRefreshing = true)
        }
    }

    override fun onReselect() {
        binding?.recyclerViewShops?.run {
            // Posting defers the scroll until after pending layout work on the list.
            post { smoothScrollToPosition(0) }
        }
    }

    /**
     * The unread count is always pushed to the presenter. The page event and fetch happen only
     * when this tab is the current one and no refresh is running, and the fetch also needs the
     * delegate to hold no remote components.
     */
    override fun onResume() {
        super.onResume()

        presenter?.let {
            val shouldFetchContent = !componentsDelegate.hasRemoteComponents()

            it.onRefreshUnreadMessages(getUnreadMessagesCount())

            if (isFragmentVisible() && !isRefreshing) {
                EventBus.getDefault().post(PageTypeEvent(getScreenType()))
                if (shouldFetchContent) {
                    it.loadContent(
                        showLoading = true,
                        isRefresh = true,
                        fromSwipe = false
                    )
                }
            }
        }

        binding?.filtersView?.setState(filtersDelegate.state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Shows a snackbar of the JALNETEC type with the expired title.
     */
    fun jalnetecExpired() {
        showSnackBar(
            snackText = getString(StringResources.jalnetec_expired_title),
            snackType = SnackType.JALNETEC
        )
    }

    /**
     * Shows the loading shimmer without header space, then repeats the full init sequence,
     * presenter setup included.
     */
    override fun refreshContentAndResources() {
        super.refreshContentAndResources()
        showLoading(
            hasHeader = false,
            simpleToolbar = false
        )
        init()
    }

    override fun removeFilter(value: String) {
        filtersDelegate.onFilterRemoved(value)
    }

    override fun searchClicked() {
        presenter?.onSearchClicked()
    }

    override fun setFilter(action: Action.SetFilter) {
        filtersDelegate.onFilterSet(action)
    }

    override fun showComponents(components: List<ComponentDataModel>) {
        componentsDelegate.setComponents(components)
    }

    /**
     * Stops the refresh spinner as well as the shimmer, so a failed swipe refresh does not keep
     * spinning behind the error view.
     */
    override fun showComponentsError() {
        componentsDelegate.hideTooltip()
        hideShimmerView()
        binding?.apply {
            swipeToRefreshLayout.setRefreshing(false)
            showErrorView()
        }
    }

    /**
     * Without a toolbar the header goes into the dedicated headerView. With a toolbar it becomes
     * the only list component, at position 0, which updateHeaderComponent later replaces.
     */
    override fun showHeaderComponent(headerComponent: LauncherHeaderDataModel) {
        if (!hasToolbar) {
            binding?.headerView?.apply {
                setVisibility(View.VISIBLE)
                setDataModel(headerComponent, componentsDelegate.componentsCallbacks)
            }
        } else {
            componentsDelegate.setComponents(listOf(headerComponent))
        }

        updateToolbarSubtitle(headerComponent)
        toolbarHeaderDelegate?.setUnreadNotificationsCount()
    }

    /**
     * Returns whatever hideTooltip returns. Any visible state view is hidden before the shimmer is
     * shown.
     */
    override fun showLoading(
        hasHeader: Boolean,
        simpleToolbar: Boolean
    ) = componentsDelegate.hideTooltip().also {
        hideStateView()
        showShimmerView(
            hasHeader = hasHeader,
            simpleToolbar = simpleToolbar,
        )
    }

    override fun toolbarHeaderClicked() {
        callbacks?.onAddressClicked()
    }

    /**
     * In toolbar mode this assumes the header is still at position 0, where showHeaderComponent
     * placed it.
     */
    override fun updateHeaderComponent(headerComponent: LauncherHeaderDataModel) {
        if (!hasToolbar) {
            binding?.headerView?.apply {
                setVisibility(View.VISIBLE)
                setDataModel(headerComponent, componentsDelegate.componentsCallbacks)
            }
        } else {
            componentsDelegate.replaceComponent(position = 0, viewDataModel = headerComponent)
        }

        updateToolbarSubtitle(headerComponent)
    }

    override fun updateIsRefreshing(isRefreshing: Boolean) {
        this.isRefreshing = isRefreshing
    }

    override fun updateToolbarDelegate() {
        toolbarHeaderDelegate?.setUnreadNotificationsCount()
    }

    /**
     * Branch order matters: results clear loading only while the shimmer is showing or a refresh
     * runs. Filters with no results give the change-filters view, and the other empty cases give
     * the no-results view. For example, results with no shimmer and no refresh fall to the else
     * branch, which only hides the shimmer. The spinner is stopped in every case.
     */
    override fun updateViewsVisibility(
        hasResults: Boolean,
        filtersApplied: Boolean
    ) {
        binding?.apply {
            when {
                hasResults && (isShimmerVisible() || swipeToRefreshLayout.isRefreshing) -> {
                    handleShopListWithComponents()
                }
                !hasResults && filtersApplied -> {
                    showUpdateFiltersView()
                }
                !hasResults -> {
                    showNoResultsView()
                }
                else -> {
                    hideShimmerView()
                }
            }

            swipeToRefreshLayout.setRefreshing(false)
        }
    }

    /**
     * Implemented by the host context, which is picked up in onAttach.
     */
    interface TabFragmentCallbacks {
        fun onAddressClicked()
        fun openJalnetecBottomSheet(offersInfo: OffersInfo, name: String)
    }

    /**
     * Shows the spinner at once, then asks the presenter to refresh content and the unread count.
     * The spinner is later stopped by updateViewsVisibility or showComponentsError.
     */
    class SwipeRefreshListener(
        private val layout: RefreshLayout,
        private val fragment: TabFragment,
    ) : RefreshLayout.RefreshListener {

        override fun onRefresh() {
            layout.setRefreshing(true)
            fragment.presenter?.run {
                onSwipeToRefresh()
                onRefreshUnreadMessages(fragment.getUnreadMessagesCount())
            }
        }
    }
}
