/*
 * Shows the discover tab as a scrolling list of server-driven components. The presenter supplies
 * the data, and ComponentsDelegate renders it into the RecyclerView. The header has two modes,
 * chosen by presenter.shouldShowToolbar(). With a toolbar, ToolbarHeaderDelegate drives an overlay
 * and the header is adapter item 0. Without one, a separate headerView is shown and a scroll
 * listener toggles an elevation shadow. Loading and error or empty states use shimmer and state
 * views inflated lazily from stubs. Navigation, address and location work goes to the host through
 * Callbacks. The hasStartedRefreshingContent flag, shared by startRefreshingContent, onResume,
 * refresh and onLocation, stops a refresh already under way from being started a second time.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.launcher

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.action.Command
import app.action.DynamicListParameters
import assets.LottieAssets
import app.ui.binding.FragmentLauncherBinding
import com.braze.Braze
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import dagger.hilt.android.AndroidEntryPoint
import di.routing.AuthFlowListener
import address.Area
import location.AddressSource
import location.Location
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader.ToolbarHeaderDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.refresh.RefreshLayout
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment.TabIndex
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView
import gr.bribenor.com.clickdelivery.presentation.views.StateView
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.layoutmanager.LinearLayoutManagerAccurateOffset
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipPositionOptions
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView.LauncherHeaderDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView.ViewNotification
import gr.bribenor.com.clickdelivery.tracker.NavigationOptionLoadedEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.NightModeManager
import gr.bribenor.com.clickdelivery.utils.extensions.adjustHeaderImageScroll
import gr.bribenor.com.clickdelivery.utils.extensions.addTopEdgeOverscrollListener
import gr.bribenor.com.clickdelivery.utils.extensions.animateStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.removeTopEdgeOverscrollListener
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import ui.component.DomainNotification
import ui.component.SnackType

@AndroidEntryPoint
class LauncherFragment : Hilt_LauncherFragment<FragmentLauncherBinding, LauncherView, LauncherInteractorImpl, LauncherPresenterImpl>(), LauncherView, AuthFlowListener {

    /**
     * Read from arguments in onCreate. getNavigationTag falls back to the presenter's tag when
     * this is null.
     */
    private var navigationTag: String? = null
    /**
     * Set by startRefreshingContent. While it is true, onResume and refresh skip their own
     * loading. onResume and onLocation reset it to false.
     */
    private var hasStartedRefreshingContent: Boolean = false
    /**
     * Exists only in toolbar mode, created by setupToolbarHeaderDelegate. It is nulled when
     * updateComponents switches to the sticky header and in onDestroyView.
     */
    private var toolbarHeaderDelegate: ToolbarHeaderDelegate? = null
    private var tabIndex: TabIndex = TabIndex.DISCOVER
    /**
     * Both views are inflated from their stubs on first use. They are nulled in onDestroyView so
     * the next view binding inflates its own copies.
     */
    private var shimmerView: ShimmerView? = null
    private var stateView: StateView? = null

    /**
     * Re-read from remote config on every access. When true, it adds 10dp to both toolbar height
     * calculations.
     */
    private val hasToolbarVariation: Boolean
        get() = remoteConfigManager.hasToolbar()

    /**
     * Queried from Braze on every access, so it is always current. It is 0 while the fragment has
     * no context.
     */
    private val unviewedContentCardsCount: Int
        get() = context?.let { ctx -> Braze.getInstance(ctx).getContentCardUnviewedCount() } ?: 0

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    @Inject
    lateinit var notificationDelegate: NotificationDelegate

    @Inject
    lateinit var remoteConfigManager: RemoteConfigFlags

    @Inject
    lateinit var eventBus: EventBus

    /**
     * The host context cast to Callbacks. It is null when the host does not implement the
     * interface, and every forwarded call then does nothing.
     */
    private var callbacks: Callbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewFullScreen(true)
        // Read here because init() clears the arguments bundle once the view is created, so later
        // view recreations still have the tag in this field.
        navigationTag = arguments?.getString(ARG_NAVIGATION_TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            // The inflated root is returned unchanged; the injected delegate is handed to the base
            // class before the view is used.
            setComponentsDelegateInternal(componentsDelegate)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onResume() {
        super.onResume()

        // Work runs only while the discover tab is the current tab. Otherwise the resume does not
        // post an event or touch the presenter.
        if (isFragmentVisible()) {
            EventBus.getDefault().post(NavigationOptionLoadedEvent(getScreenType()))
            presenter?.apply {
                // Skips the refresh check when startRefreshingContent already began a load, then
                // clears the flag so the next resume checks again.
                if (!hasStartedRefreshingContent) checkIfShouldRefreshContentsAndLoadData()
                hasStartedRefreshingContent = false
                onRefreshHeader(unviewedContentCardsCount)
            }
            toolbarHeaderDelegate?.setUnreadNotificationsCount()
        }
    }

    override fun onDestroyView() {
        // Listeners are removed before super.onDestroyView() because both steps read the binding's
        // RecyclerView.
        setupTopEdgeOverscroll(false)
        toolbarHeaderDelegate?.removeScrollListener()
        toolbarHeaderDelegate = null
        shimmerView = null
        stateView = null
        super.onDestroyView()
    }

    private fun setupTopEdgeOverscroll(enabled: Boolean) {
        // With no binding, this does nothing.
        binding?.recyclerViewLauncher?.let { rv ->
            if (enabled) rv.addTopEdgeOverscrollListener() else rv.removeTopEdgeOverscrollListener()
        }
    }

    override fun onDetach() {
        // Cleared before super so no forwarded call reaches a detached host.
        callbacks = null
        super.onDetach()
    }

    override val rootViewGroup: ViewGroup?
        get() = view as? ViewGroup

    override val rootActivity: FragmentActivity?
        get() = activity

    override fun initGlobalSearch(eventOrigin: String) {
        // Search runs through the presenter with the caller's event origin.
        presenter?.executeSearchCommand(eventOrigin)
        activity?.supportFragmentManager?.fragments
    }

    override fun isFragmentVisible(): Boolean {
        // The last TabsNavigationFragment in the stack decides whether the discover tab is shown
        val tabsNavigationFragment = activity?.supportFragmentManager?.fragments
            ?.lastOrNull { it is TabsNavigationFragment } as? TabsNavigationFragment ?: return false
        return tabsNavigationFragment.getCurrentTabIndex() == TabIndex.DISCOVER
    }

    override fun isFullScreen(): Boolean = super.isFullScreen()

    override fun emitScreenVisibilityChangedEvent(isVisible: Boolean) {
        super.emitScreenVisibilityChangedEvent(isVisible)

        // Notification observing follows screen visibility. Header navigation components are set
        // up only when the screen becomes visible.
        handleNotificationsOnVisibilityChanged(isVisible)

        if (isVisible) presenter?.setupHeaderNavigationComponents()
    }

    private fun handleNotificationsOnVisibilityChanged(isVisible: Boolean) {
        // The guard matters because setMenuVisibility can be called before field injection has
        // filled in the delegate. Without it, accessing an uninitialized lateinit would throw.
        if (::notificationDelegate.isInitialized) {
            if (isVisible) {
                notificationDelegate.onStart(this)
            } else {
                notificationDelegate.onStop(this)
            }
        }
    }

    override fun checkForPendingIndex() {
        callbacks?.checkForPendingIndex()
    }

    override fun fetchAddresses() {
        callbacks?.fetchAddresses()
    }

    override fun observeAddresses() {
        callbacks?.observeAddresses()
    }

    override fun onLocation(location: Location?) {
        // A location result ends the pending-refresh state, so the next resume or refresh can load
        // again.
        hasStartedRefreshingContent = false
        callbacks?.onLocation(location)
    }

    override fun onStart() {
        super.onStart()
        // Registered on every start. The binding already exists here because onViewCreated runs
        // before onStart.
        setupSwipeToRefreshListener()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        handleNotificationsOnVisibilityChanged(menuVisible)
    }

    override fun setupToolbar(isComponentHeroBanner: Boolean, animate: Boolean) {
        // The hero banner layout removes top padding and pushes the stubs below the banner. The
        // other layout keeps the status bar padding and uses a shorter margin.
        if (isComponentHeroBanner) setupToolbarWithHeroBanner() else setupToolbarWithoutHeroBanner(animate)
    }

    override fun goToUserAuthentication() {
        // Posted to the main looper so the tooltip and navigation run on the main thread after the
        // current message, even when the presenter calls from elsewhere.
        Handler(Looper.getMainLooper()).post {
            componentsDelegate.hideTooltip()
            callbacks?.goToUserAuthentication()
        }
    }

    override fun goToAddressFlow() {
        Handler(Looper.getMainLooper()).post {
            callbacks?.goToAddressFlow()
        }
    }

    override fun updateHeaderComponent(headerComponentsDataModel: ComponentDataModel) {
        // In toolbar mode the header is adapter position 0 and is replaced in place. Otherwise it
        // is drawn in the standalone headerView.
        if (presenter?.shouldShowToolbar() == true) componentsDelegate.replaceComponent(0, headerComponentsDataModel)
        else binding?.headerView?.apply {
            visibility = View.VISIBLE
            setDataModel(headerComponentsDataModel, componentsDelegate.componentsCallbacks)
        }
    }

    override fun updateComponents(dataModelList: List<ComponentDataModel>, isStartRefreshing: Boolean) {
        // In sticky-header mode, a list holding only the header gives the adapter an empty list,
        // because headerView already shows it. Every other list is passed through unchanged.
        if (presenter?.shouldShowToolbar() == false && dataModelList.size == 1 && dataModelList.firstOrNull() is LauncherHeaderDataModel) componentsDelegate.setComponents(listOf()) else componentsDelegate.setComponents(dataModelList)

        (dataModelList.firstOrNull() as? LauncherHeaderDataModel)?.let { headerDataModel ->

            if (presenter?.shouldShowToolbar() == false) {
                // Sticky-header mode drops the toolbar delegate and attaches the elevation scroll
                // listener.
                toolbarHeaderDelegate?.removeScrollListener()
                toolbarHeaderDelegate = null

                binding?.recyclerViewLauncher?.addOnScrollListener(scrollListener)
                binding?.headerView?.apply {
                    visibility = View.VISIBLE
                    setDataModel(headerDataModel, componentsDelegate.componentsCallbacks)
                }
            } else {
                // Toolbar mode hides headerView and detaches the elevation listener. It then
                // creates the toolbar delegate, which does nothing if one already exists.
                binding?.headerView?.visibility = View.GONE
                binding?.recyclerViewLauncher?.removeOnScrollListener(scrollListener)
                setupToolbarHeaderDelegate()
            }
        }

        // After a refresh, the spinner stops and the view is chosen by size. A list of 1, just the
        // header, shows the no-results view; a list of 3 scrolls to the top and hides the state
        // view.
        if (isStartRefreshing) {
            binding?.swipeToRefreshLayout?.setRefreshing(false)
            updateViewsVisibility(dataModelList.size > 1)
        }

        // When the first model is not a header, null is passed and the subtitle falls back to the
        // select-address text.
        updateToolbarSubtitle(dataModelList.firstOrNull() as? LauncherHeaderDataModel)

        // The location and tooltip check runs only when there is content beyond a single item.
        if (dataModelList.size > 1) checkForLocationServicesAndPermissions()
    }

    override fun showAddressTooltip() {
        showMessageTooltip(StringResources.address_tooltip_no_geolocation_title, StringResources.address_tooltip_no_geolocation_subtitle)
    }

    override fun showComponentsError() {
        // The post runs on the main thread. The shimmer disappears without animation before the
        // error view with its retry button is shown.
        Handler(Looper.getMainLooper()).post {
            componentsDelegate.hideTooltip()
            binding?.swipeToRefreshLayout?.setRefreshing(false)
            hideShimmerView(animateDisappearing = false)
            showErrorView()
        }
    }

    override fun showComponentsLoading() {
        // The loading state hides any tooltip, shows the shimmer and hides the error or empty
        // view.
        componentsDelegate.hideTooltip()
        showShimmerView()
        hideStateView()
    }

    override fun onRefreshParams(params: DynamicListParameters?) {
    }

    fun jalnetecExpired() {
        showSnackBar(getString(StringResources.jalnetec_expired_title), SnackType.JALNETEC)
    }

    override fun startRefreshingContent(delayInMillis: Long) {
        // The flag is set first so that a resume during the location update does not start a
        // second load. The host pops to its root before location updates begin.
        hasStartedRefreshingContent = true
        callbacks?.popToRoot()
        // The host's Single of address sources, or null without callbacks, is handed to the
        // presenter, which drives the content load from it.
        presenter?.onStartContentRefresh(callbacks?.startLocationUpdates(delayInMillis))
    }

    override fun getNavigationTag(): String? {
        return navigationTag ?: presenter?.tag
    }

    override fun getScreenType(): String {
        // Constant screen type, also posted in NavigationOptionLoadedEvent from onResume.
        return "discovery"
    }

    override fun getDelegateForViewCallbacks(): ComponentsDelegate = componentsDelegate

    override fun onReselect() {
        binding?.recyclerViewLauncher?.apply {
            // Posted so the scroll happens after any pending layout pass on the list.
            post {
                smoothScrollToPosition(0)
            }
        }
    }

    override fun onEmptyState(isVisible: Boolean) {
        super.onEmptyState(isVisible)
    }

    override fun showNonDismissibleUpperNotifications(notifications: List<ViewNotification>) {
        super.showNonDismissibleUpperNotifications(notifications)
    }

    override fun showNonDismissibleLowerNotifications(notifications: List<ViewNotification>) {
        super.showNonDismissibleLowerNotifications(notifications)
    }

    override fun hasComponentsWithUuid(uuid: String): Boolean {
        return super.hasComponentsWithUuid(uuid)
    }

    override fun handleNotifications(notifications: List<DomainNotification>) {
        notificationDelegate.handleNotifications(notifications)
    }

    override fun handleCommand(command: Command) {
        super.handleCommand(command)
    }

    override fun toolbarHeaderClicked() {
        // Header clicks, and the tooltip's close button through showMessageTooltip, all go to the
        // host's address handling.
        callbacks?.onAddressClicked()
    }

    override fun searchClicked() {
        presenter?.let { it.executeSearchCommand(EVENT_ORIGIN) }
    }

    fun onHeroBannerDismissed() {
        // The presenter drops the banner model first, then the toolbar switches to the non-banner
        // layout with an animated padding change.
        presenter?.removeHeroBannerFromHeader()
        setupToolbar(false, true)
    }

    /**
     * When visible, it reloads through setupView unless a content refresh is pending. When hidden,
     * it shows only the header with a loading state, ignores the next init navigate commands and
     * marks the data for refresh on a later resume. The night-mode flag is null without a context.
     */
    fun refresh(showLoader: Boolean) {
        presenter?.apply {
            setupUnreadNotificationsCount(unviewedContentCardsCount)

            if (isFragmentVisible()) {
                if (!hasStartedRefreshingContent) setupView(true, showLoader, context?.let { NightModeManager.isNightModeEnabled(it) })
            } else {
                showOnlyHeaderComponent()
                showComponentsLoading()
                componentsDelegate.ignoreNextInitNavigateCommands()
                updateShouldRefreshData()
            }
        }

        // Runs whether visible or not. It only has an effect in toolbar mode.
        toolbarHeaderDelegate?.setUnreadNotificationsCount()
    }

    private fun showErrorView() {
        inflateStateView()
        stateView?.apply {
            setButtonText(StringResources.retry)
            setDescriptionText(StringResources.generic_error)
            // Retry shows the shimmer again, because the loader is requested.
            setOnClickListener { refresh(showLoader = true) }

            visibility = View.VISIBLE
        }
    }

    private fun showNoResultsView() {
        inflateStateView()
        stateView?.apply {
            setButtonText(StringResources.restaurants_change_address)
            setDescriptionText(StringResources.restaurants_no_results_description)
            setOnClickListener {
                // The no-results button opens the host's address handling so the user can pick
                // another address.
                callbacks?.onAddressClicked()
            }

            visibility = View.VISIBLE
        }
    }

    private fun inflateShimmerView() {
        // A ViewStub can be inflated only once, so the null check keeps later calls on the
        // existing view.
        if (shimmerView == null) {
            shimmerView = binding?.shimmerViewStub?.inflate() as? ShimmerView
        }
    }

    private fun inflateStateView() {
        if (stateView == null) {
            stateView = binding?.stateViewStub?.inflate() as? StateView
        }
    }

    private fun showShimmerView() {
        inflateShimmerView()
        // The shimmer appears instantly. Only hiding can be animated.
        shimmerView?.setVisibility(View.VISIBLE, enableAnimation = false)
    }

    private fun hideShimmerView(animateDisappearing: Boolean) {
        shimmerView?.setVisibility(View.GONE, animateDisappearing)
    }

    private fun hideStateView() {
        stateView?.visibility = View.GONE
    }

    /**
     * Attached only in sticky-header mode. The elevation shadow shows once the first visible item
     * is past index 0 or the scroll offset reaches 56dp. At density 3 that is 168px, so an offset
     * of 100px at position 0 keeps it hidden.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // If the layout manager is another type, this is false and the scroll offset alone
            // decides.
            var elevationVisibility = (recyclerView.layoutManager as? LinearLayoutManagerAccurateOffset)?.findFirstVisibleItemPosition()?.let { firstVisibleItemPosition ->
                firstVisibleItemPosition > 0
            } ?: false

            elevationVisibility = elevationVisibility || recyclerView.computeVerticalScrollOffset() >= AppUtils.convertDpToPixel(56)
            binding?.elevationView?.visibility = if (elevationVisibility) View.VISIBLE else View.GONE
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Runs on every scroll-state change with a 124dp limit. Any open tooltip is hidden as
            // soon as the user starts or stops scrolling.
            recyclerView.adjustHeaderImageScroll(newState, AppUtils.convertDpToPixel(124))

            componentsDelegate.hideTooltip()
        }
    }

    /**
     * Not attached to the container, because the fragment manager adds the returned view itself.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLauncherBinding = FragmentLauncherBinding.inflate(inflater, container, false)

    private fun init() {
        // Starts in the non-banner layout without animation. The presenter can later switch it
        // through setupToolbar.
        setupToolbar(false, false)
        setupTopEdgeOverscroll(true)
        setupComponentsDelegate()

        // TabIndex is read as a Parcelable. It defaults to DISCOVER when missing, which includes
        // every view recreation after the clear below.
        tabIndex = arguments?.getParcelable(TAB_INDEX) ?: TabIndex.DISCOVER

        presenter?.apply {
            setupHeaderRequestView(arguments?.getString(VIEW))
            // These string keys must match the ones written in newInstance. A mismatch silently
            // passes null.
            setupDeeplinkParams(
                arguments?.getParcelable("extra_area"),
                arguments?.getString("extra_category_slug"),
                tabIndex,
                arguments?.getString("extra_subscription_mode"),
                arguments?.getString("extra_event_origin")
            )
            setupUnreadNotificationsCount(unviewedContentCardsCount)
            // First load, with the loader shown.
            setupView(false, true, context?.let { NightModeManager.isNightModeEnabled(it) })
        }

        // The bundle is cleared so the deeplink parameters, VIEW and tab are applied only on the
        // first view creation. Later calls see them all as null.
        arguments?.clear()
    }

    private fun setupComponentsDelegate() {
        // Binds the delegate to this view, the presenter and the launcher RecyclerView using the
        // standard components adapter.
        componentsDelegate.setup(this, presenter, binding?.recyclerViewLauncher, null, adapterClass = ComponentsAdapter::class.java)
    }

    private fun setupSwipeToRefreshListener() {
        binding?.swipeToRefreshLayout?.let { refreshLayout ->
            refreshLayout.setRefreshListener(object : RefreshLayout.RefreshListener {
                override fun onRefresh() {
                    // The spinner is turned on explicitly and the refresh runs without the
                    // shimmer. updateComponents turns the spinner off when the new data arrives.
                    refreshLayout.setRefreshing(true)
                    refresh(showLoader = false)
                }
            })
        }
    }

    private fun setupToolbarHeaderDelegate() {
        // Idempotent: an existing delegate is kept, so repeated toolbar-mode updates do not add
        // listeners again.
        if (toolbarHeaderDelegate != null) return

        // Every provider member is a getter, so the delegate always reads the current binding,
        // unread count and presenter.
        ToolbarHeaderDelegate(this, object : ToolbarHeaderDelegate.ViewProvider {
            override fun onVisibilityChanged(isVisible: Boolean) {
                // Stub
            }

            override fun executeSearchCommand() {
                presenter?.let { it.executeSearchCommand(EVENT_ORIGIN) }
            }

            override val counter: Int
                get() = unviewedContentCardsCount

            override val recyclerView: RecyclerView?
                get() = binding?.recyclerViewLauncher

            override val toolbarViewStub: ViewStub?
                get() = binding?.overlayToolbarViewStub

        }, this, isFullScreen = true).also {
            // The field is assigned before initialize(), so anything initialize triggers can
            // already see the delegate.
            toolbarHeaderDelegate = it
            it.initialize()
        }
    }

    private fun updateViewsVisibility(isNotEmpty: Boolean) {
        // With content, the list scrolls to the top and the state view hides. When empty, the
        // shimmer is removed at once and the no-results view is shown.
        if (isNotEmpty) {
            binding?.apply {
                recyclerViewLauncher.smoothScrollToPosition(0)
                hideStateView()
            }
        } else {
            hideShimmerView(animateDisappearing = false)
            showNoResultsView()
        }

        // In the non-empty case this fades the shimmer out. In the empty case it runs after the
        // shimmer is already gone.
        hideShimmerView(animateDisappearing = true)
    }

    private fun updateToolbarSubtitle(dataModel: LauncherHeaderDataModel?) {
        // Sticky-header mode has no toolbar, so there is no subtitle to set.
        if (presenter?.shouldShowToolbar() == false) return

        // An address that is null or empty falls back to the select-address prompt.
        val toolbarSubtitle = if (!dataModel?.address.isNullOrEmpty()) dataModel?.address else context?.getString(StringResources.home_select_address)
        toolbarHeaderDelegate?.setSubtitle(toolbarSubtitle)
    }

    private fun setupToolbarWithHeroBanner() {
        toolbarHeaderDelegate?.isFullScreen = true

        // Top padding is zeroed so the layout starts at the very top behind the banner.
        binding?.root?.let { layout ->
            layout.setPadding(layout.paddingStart, 0, layout.paddingEnd, layout.paddingBottom)
        }

        // The stub margin is 42dp, plus 10dp with the variation, plus two 18sp lines, plus the
        // banner container height, minus the status bar. At density 3 and font scale 1, with no
        // variation, a 600px banner and a 72px status bar, that is 126+54+54+600−72 = 762px.
        val toolbarHeight = AppUtils.convertDpToPixel((if (hasToolbarVariation) 10 else 0) + 42) +
                AppUtils.convertSpToPixel(18) + AppUtils.convertSpToPixel(18) +
                resources.getDimensionPixelSize(DimensionResourceIds.hero_banner_container_height) - getStatusBarHeight()

        binding?.shimmerViewStub?.setMarginTop(toolbarHeight)
        binding?.stateViewStub?.setMarginTop(toolbarHeight)
    }

    private fun setupToolbarWithoutHeroBanner(animate: Boolean = false) {
        toolbarHeaderDelegate?.isFullScreen = false

        if (animate) {
            // Animating the padding to 0 is used only when coming from a dismissed hero banner.
            binding?.root?.animateStatusBarTopPadding(0)
        } else {
            binding?.root?.applyStatusBarTopPadding()
        }

        // At density 3 with the variation, 52dp+18sp is 156+54 = 210px. The state view gets 32dp
        // more, so 306px.
        val toolbarHeight = AppUtils.convertDpToPixel((if (hasToolbarVariation) 10 else 0) + 42) +
                AppUtils.convertSpToPixel(18)

        binding?.shimmerViewStub?.setMarginTop(toolbarHeight)
        binding?.stateViewStub?.setMarginTop(toolbarHeight + AppUtils.convertDpToPixel(32))
    }

    private fun checkForLocationServicesAndPermissions() {
        // Only BaseActivity hosts have the permission delegate, so other hosts skip the check.
        val baseActivity = activity as? BaseActivity ?: return

        // Either fine or coarse location counts as granted.
        val hasLocationPermissionGranted = baseActivity.permissionDelegate?.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) == true ||
                baseActivity.permissionDelegate?.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION) == true

        val locationRequest = LocationRequest()
        val builder = LocationSettingsRequest
            .Builder()
            .addLocationRequest(locationRequest)

        val client = LocationServices.getSettingsClient(baseActivity)
        val task = client.checkLocationSettings(builder.build())

        // When location settings are satisfied, the presenter decides with the real permission
        // state. When they are not, it is told permission is missing, so that case is treated the
        // same as denied.
        task
            .addOnSuccessListener {
                presenter?.checkForAddressTooltip(hasLocationPermissionGranted)
            }
            .addOnFailureListener {
                presenter?.checkForAddressTooltip(false)
            }
    }

    /**
     * The work is posted, so isAdded is checked again when it runs. The anchor is found by a tag
     * that depends on the header mode, and no tooltip appears if no view carries that tag. The
     * tooltip sits below the anchor by the generic spacing and lasts 5000ms.
     */
    fun showMessageTooltip(title: Int, subtitle: Int? = null) {
        Handler(Looper.getMainLooper())
            .post {
                if (isAdded) {
                    val tagName = if (presenter?.shouldShowToolbar() == true) {
                        getString(StringResources.tag_launcher_address_tooltip_anchor)
                    } else {
                        getString(StringResources.tag_launcher_address_tooltip_anchor_sticky_header)
                    }
                    val locationWidget = binding
                        ?.root
                        ?.findViewWithTag<View>(tagName)
                    locationWidget?.let { view ->
                        if (presenter?.shouldShowToolbar() == false) componentsDelegate.tooltipDelegate?.containerRes = ViewIds.view_group_root
                        componentsDelegate.tooltipDelegate?.showTooltip(
                            tooltipInfo = TooltipInfo(
                                tooltip = ViewTooltip(
                                    id = "change_address_tooltip_uuid",
                                    parentUUID = "header_indentifier",
                                    title = resources.getString(title),
                                    subtitle = subtitle?.let {
                                        resources.getString(it)
                                    },
                                    hasIllustration = true,
                                    illustrationAsset = LottieAssets.TOOLTIP_ANIMATION
                                ),
                                tooltipPositionOptions = TooltipPositionOptions(
                                    verticalGravity = Gravity.BOTTOM,
                                    verticalOffsetInPixels = resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing),
                                    isFullScreen = true,
                                    durationInMillis = 5000L
                                )
                            ),
                            anchorView = view,
                            onTooltipCloseClicked = { toolbarHeaderClicked() }
                        )
                    }
                }
            }
    }

    /**
     * Implemented by the host context and picked up in onAttach. startLocationUpdates may return
     * null, which the presenter receives as is.
     */
    interface Callbacks {
        fun checkForPendingIndex()
        fun popToRoot()
        fun onLocation(location: Location?)
        fun startLocationUpdates(delayInMillis: Long): Single<AddressSource>?
        fun stopLocationUpdates()
        fun observeAddresses()
        fun onAddressClicked()
        fun fetchAddresses()
        fun goToAddressFlow()
        fun goToUserAuthentication()
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and init. EVENT_ORIGIN tags searches started from the
         * search button or the toolbar.
         */
        private const val TAB_INDEX = "tab_index"
        private const val VIEW = "view"
        private const val EVENT_ORIGIN = "launcher_search"
        private const val ARG_NAVIGATION_TAG = "arg_navigation_tag"

        /**
         * Every argument is stored, including nulls. Area and TabIndex are read back with
         * getParcelable, so they must be Parcelable for the bundle to restore them.
         */
        @JvmStatic
        fun newInstance(
            area: Area? = null,
            categorySlug: String? = null,
            tab: TabIndex,
            view: String,
            navigationTag: String,
            subscriptionMode: String? = null,
            eventOrigin: String? = null,
        ): LauncherFragment = LauncherFragment().apply {
            arguments = bundleOf(
                "extra_area" to area,
                "extra_category_slug" to categorySlug,
                TAB_INDEX to tab,
                VIEW to view,
                ARG_NAVIGATION_TAG to navigationTag,
                "extra_subscription_mode" to subscriptionMode,
                "extra_event_origin" to eventOrigin
            )
        }
    }
}
