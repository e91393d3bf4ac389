/*
 * Base fragment for a component-driven shop list screen: onCreate reads DynamicListParameters from
 * the arguments, and each view creation wires the components and filters delegates to the recycler
 * view and presenter before handing those parameters to the presenter. Results come back through
 * the RestaurantListView overrides, which switch between a shimmer placeholder, the recycler view
 * and a StateView used for errors, empty lists and empty filtered lists. Subclasses supply the
 * concrete views, the shimmer layout, the padding base and the toolbar setup. The host context may
 * implement Callbacks to handle address clicks, and it is held only between attach and detach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import api.request.ApiShopListRequest
import app.action.Action
import app.action.Command
import app.action.DynamicListParameters
import command.DynamicNavigationType
import di.routing.AuthFlowListener
import androidx.viewbinding.ViewBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.NavigationButton
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutType
import gr.bribenor.com.clickdelivery.presentation.views.DefaultFiltersView
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView
import gr.bribenor.com.clickdelivery.presentation.views.StateView
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import theme.ThemeHelper

abstract class ComponentsFragment<T : ViewBinding, P : BaseShopListPresenter, I : BaseRestaurantListInteractor> :
        BaseMvpFragment<T, RestaurantListView, I, P>(), RestaurantListView, AuthFlowListener {

    /**
     * Must be assigned before onViewCreated, because init calls setup on it.
     */
    lateinit var filtersDelegate: FiltersDelegate

    /**
     * Must be assigned before onCreateView, which passes it to setComponentsDelegateInternal;
     * isLegacyLayout and showLoadingState also read it.
     */
    lateinit var componentsDelegate: ComponentsDelegate

    /**
     * Stays true until the first onResume finishes, so the refresh-on-appear check skips the
     * screen's first appearance.
     */
    protected var isFirstLoad = true

    protected val skeletonType: String?
        get() = parameters?.skeletonType

    abstract val viewState: StateView?

    abstract val filterView: DefaultFiltersView?

    abstract val shimmerView: ShimmerView?

    abstract val shimmerLayout: Int?

    abstract val recyclerView: RecyclerView?

    open val navigationButtonView: ImageView?
        get() = null

    /**
     * Read once by updateViewsVisibility to pick a branch, then cleared there and in
     * updateComponents.
     */
    abstract var isRefreshing: Boolean

    /**
     * showLoadingState's path passes its compact-pills flag into this parameter.
     */
    abstract fun getDefaultShimmerTopPadding(hasSubtitle: Boolean): Int

    override val isLegacyLayout: Boolean?
        get() = componentsDelegate.toggleable?.layoutType == LayoutType.LEGACY

    /**
     * Null until onCreate reads the arguments; while null, getScreenType falls back to "other" and
     * setupPresenter leaves the screen.
     */
    private var parameters: DynamicListParameters? = null

    protected var callbacks: Callbacks? = null

    override fun getDelegateForViewCallbacks(): ComponentsDelegate = componentsDelegate

    override val filtersDelegateViewCallbacks: FiltersDelegate
        get() = filtersDelegate

    override fun getScreenType(): String = parameters?.pageType ?: "other"

    companion object {
        private const val ARG_PARAMETERS = "arg_parameters"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves callbacks null when the context does not implement Callbacks, so
        // address clicks do nothing.
        callbacks = context as? Callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            parameters = it.getParcelable(ARG_PARAMETERS)
        }
        // Runs after the arguments are read, because isCoverAssetType depends on the parameters.
        setViewFullScreen(isCoverAssetType())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
                .apply { setComponentsDelegateInternal(componentsDelegate) }
    }

    override fun onResume() {
        super.onResume()
        // Returning to an already loaded screen reloads it only when the parameters ask for it
        if (!isFirstLoad && parameters?.shouldRefreshOnAppear == true) {
            presenter?.loadContent(true, true, false)
        }
        // Cleared after the check, so only later resumes can trigger the reload.
        isFirstLoad = false
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    abstract override fun updateToolbar(title: String, subtitle: String?)

    /**
     * Example: components arrive while the shimmer is visible, so the state view is hidden, the
     * list is shown and the shimmer is dismissed with true. No components with active filters
     * shows the change-filters view, and no components without filters hides the list. Components
     * with no shimmer and no refresh only dismiss loading. The refresh flag is captured before any
     * branch runs.
     */
    override fun updateViewsVisibility(hasComponents: Boolean, hasActiveFilters: Boolean) {
        val refreshing = isRefreshing
        if (hasComponents && (isShimmerVisible() || refreshing)) {
            handleShopListWithComponents()
        } else if (!hasComponents && hasActiveFilters) {
            showUpdateFiltersView()
        } else if (!hasComponents) {
            handleEmptyShopList()
        } else {
            dismissLoading(false)
        }
        isRefreshing = false
    }

    /**
     * Unlike updateViewsVisibility, the no-filter branch here leaves list visibility and the
     * shimmer as they are.
     */
    override fun onEmptyState(hasActiveFilters: Boolean) {
        if (hasActiveFilters) {
            showUpdateFiltersView()
        } else {
            handleEmptyState()
        }
    }

    override fun showLoading(hasHeaderImage: Boolean, hasToolbar: Boolean, isCompactPillsUI: Boolean) {
        hideStateView()
        // The list is reset to its top before the placeholder is shown over it.
        recyclerView?.scrollToPosition(0)
        showLoadingState(hasHeaderImage, hasToolbar, isCompactPillsUI)
    }

    open fun setupBackButton() {
    }

    open fun setupViewState() {
    }

    override fun updateHeaderNavigationButton(dataModel: NavigationButton) {
        val view = navigationButtonView ?: return
        // Returns early for an empty icon or when the view already has a drawable, so repeated
        // updates do not reload or rebind an icon that is already set.
        if (dataModel.icon.isEmpty() || view.drawable != null) return
        view.visibility = View.VISIBLE
        view.loadRectImage(dataModel.icon)
        view.contentDescription = dataModel.title
        view.singleClick {
            // The click is forwarded by the button's uuid.
            componentsDelegate.onClick(dataModel.uuid)
        }
    }

    override fun toolbarHeaderClicked() {
        callbacks?.onAddressClicked()
    }

    private fun setupPresenter() {
        // Without parameters there is nothing to show, so the screen is left
        parameters?.let { presenter?.setup(it) } ?: activity?.onBackPressed()
    }

    override fun dismissLoading(withError: Boolean) {
        shimmerView?.setVisibility(View.GONE, withError)
    }

    override fun showComponentsError() {
        // The error view appears only when nothing is displayed; if the adapter already has items,
        // they stay on screen and the error is not shown.
        if (componentsDelegate.adapterIsEmpty()) {
            dismissLoading(false)
            showErrorView()
        }
    }

    fun refresh() {
        // Selected filters are cleared first, so the presenter is set up again with the same
        // parameters minus those filters.
        parameters?.removeSelectedFilters()
        setupPresenter()
    }

    override fun handleCommand(command: Command) {
        // The qualified super selects the RestaurantListView default implementation.
        super<RestaurantListView>.handleCommand(command)
    }

    override fun setFilter(filterAction: Action.SetFilter) {
        filtersDelegate.onFilterSet(filterAction)
    }

    override fun removeFilter(filterValue: String) {
        filtersDelegate.onFilterRemoved(filterValue)
    }

    override fun searchClicked() {
        super<RestaurantListView>.searchClicked()
    }

    override fun updateComponents(dataModelList: List<ComponentDataModel>) {
        // The list is shown and the shimmer is hidden before the delegate receives the new
        // components.
        recyclerView?.visibility = View.VISIBLE
        dismissLoading(false)
        isRefreshing = false
        componentsDelegate.setComponents(dataModelList)
    }

    override fun hasComponentsWithUuid(uuid: String): Boolean {
        return super<RestaurantListView>.hasComponentsWithUuid(uuid)
    }

    override fun refreshContentAndResources() {
        super.refreshContentAndResources()
        // Shows the shimmer with no header or toolbar allowance, then repeats the whole setup
        // sequence, including presenter setup.
        showLoadingState(false, false, isCompactPillsUI = false)
        init()
    }

    /**
     * Runs from onViewCreated and refreshContentAndResources. The delegates are set up with the
     * recycler view and presenter before the presenter receives the parameters, and the background
     * comes last.
     */
    private fun init() {
        setupToolbar(parameters?.navigationSubtitle?.isActionable == true)
        setupBackButton()
        setupViewState()
        setupComponentsDelegate()
        setupFiltersDelegate()
        setupPresenter()
        setupBackground()
    }

    protected fun isCoverAssetType() =
        parameters?.navigationType == DynamicNavigationType.COVER_ASSET.value

    abstract fun setupToolbar(navigationSubtitleIsActionable: Boolean)

    private fun setupBackground() {
        // Only these two view types change the list background; the products type also gets a
        // dimension-based bottom padding, keeping the other paddings.
        if (parameters?.view == ApiShopListRequest.ShopListView.SHOP_LIST_CB_OFFERS.value) {
            recyclerView?.background = context?.let {
                ColorDrawable(ThemeHelper.getThemeColor(it, ColorResources.colorSecondaryBackground))
            }
        } else if (parameters?.view == ApiShopListRequest.ShopListView.SHOP_LIST_CB_PRODUCTS.value) {
            recyclerView?.background = context?.let {
                ColorDrawable(ThemeHelper.getThemeColor(it, ColorResources.colorMainBackground))
            }
            recyclerView?.let {
                val padding =
                    resources.getDimensionPixelSize(DimensionResourceIds.shop_list_padding_bottom)
                it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, padding)
            }
        }
    }

    private fun setupFiltersDelegate() {
        // The nullable cast passes a null presenter through but throws if a non-null presenter
        // does not implement PresenterCallbacks.
        filtersDelegate.setup(
            this,
            presenter as FiltersDelegate.PresenterCallbacks?,
            parameters?.view == ApiShopListRequest.ShopListView.SHOP_LIST_CB_OFFERS.value,
            recyclerView,
            parameters?.vertical,
            false,
            "shop_list"
        )
        // The filter view receives the delegate's state only after setup has run.
        filterView?.setState(filtersDelegate.state)
    }

    private fun isShimmerVisible() = shimmerView?.visibility == View.VISIBLE

    private fun setupComponentsDelegate() {
        // As with the filters delegate, a non-null presenter must implement CommandOverrider or
        // the cast throws.
        componentsDelegate.setup(
            this,
            presenter as ComponentsDelegate.CommandOverrider?,
            recyclerView,
            parameters?.vertical,
            ViewIds.shop_list_tooltip_container,
            ComponentsAdapter::class.java
        )
    }

    /**
     * Returns null when filters are off, leaving the shimmer margin untouched. Otherwise the
     * result is the base, plus image width and small text size for a header image, plus spacing_24
     * only for a header without a toolbar, plus toolbar height and small spacing for a toolbar. A
     * header and toolbar together therefore add four dimensions to the base.
     */
    protected open fun getShimmerTopPadding(
        hasHeaderImage: Boolean,
        hasToolbar: Boolean,
        hasFilters: Boolean,
        isCompactPillsUI: Boolean
    ): Int? {
        if (!hasFilters) return null
        var padding = getDefaultShimmerTopPadding(isCompactPillsUI)
        if (hasHeaderImage) {
            padding += resources.getDimensionPixelSize(DimensionResourceIds.menu_item_image_width_small)
            padding += resources.getDimensionPixelSize(DimensionResourceIds.text_size_small)
        }
        if (hasHeaderImage && !hasToolbar) {
            padding += resources.getDimensionPixelSize(DimensionResourceIds.spacing_24)
        }
        if (hasToolbar) {
            padding += resources.getDimensionPixelSize(DimensionResourceIds.simple_toolbar_height)
            padding += resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing)
        }
        return padding
    }

    private fun handleEmptyShopList() {
        recyclerView?.visibility = View.GONE
        dismissLoading(false)
        showNoResultsView()
    }

    private fun handleEmptyState() {
        showNoResultsView()
    }

    private fun handleShopListWithComponents() {
        hideStateView()
        recyclerView?.visibility = View.VISIBLE
        dismissLoading(true)
    }

    private fun showErrorView() {
        viewState?.apply {
            setButtonText(StringResources.retry)
            setDescriptionText(StringResources.generic_error)
            setOnClickListener { presenter?.onErrorRetryClicked() }
            visibility = View.VISIBLE
        }
    }

    private fun showNoResultsView() {
        viewState?.apply {
            // The button text is set only for an actionable subtitle; otherwise the button is
            // hidden, yet the view's click listener below is still set either way.
            if (parameters?.navigationSubtitle?.isActionable == true) {
                setButtonText(StringResources.restaurants_change_address)
            } else {
                setButtonVisibility(false)
            }
            // A non-empty custom message from the parameters wins; null or empty falls back to the
            // default no-results text.
            parameters?.emptyStateMessage?.takeIf { it.isNotEmpty() }?.let {
                setDescriptionText(it)
            } ?: setDescriptionText(StringResources.restaurants_no_results_description)
            setOnClickListener { callbacks?.onAddressClicked() }
            fadeInView()
        }
    }

    private fun showLoadingState(hasHeaderImage: Boolean, hasToolbar: Boolean, isCompactPillsUI: Boolean) {
        val layoutType = componentsDelegate.toggleable?.layoutType
        // No shimmer is shown until the components delegate exposes a layout type, and none is
        // shown without a shimmer view.
        if (layoutType == null) return
        val shimmerView = shimmerView ?: return
        // Filters count as present only when the parameters explicitly say not to skip the
        // experiment and the remote flag is on; null parameters count as no filters.
        val shimmerTopPadding = getShimmerTopPadding(
            hasHeaderImage, hasToolbar,
            parameters?.skipCuisineFiltersExperiment == false &&
                RemoteConfigFlags.getInstance().shouldShowCategoryFilters(),
            isCompactPillsUI
        )
        shimmerTopPadding?.let {
            // Only the top value comes from the computed padding; the other three reuse the view's
            // current paddings.
            shimmerView.setMargins(
                shimmerView.paddingLeft,
                it,
                shimmerView.paddingRight,
                shimmerView.paddingBottom
            )
        }
        // The shimmer becomes visible only if the subclass provides a layout for it.
        shimmerLayout?.let {
            shimmerView.setLayout(it)
            shimmerView.setVisibility(View.VISIBLE, false)
        }
    }

    private fun hideStateView() {
        viewState?.visibility = View.GONE
    }

    private fun showUpdateFiltersView() {
        dismissLoading(false)
        viewState?.apply {
            setButtonText(StringResources.shop_list_filters_change)
            setDescriptionText(StringResources.shop_list_filters_no_results)
            // The button opens the filters by clicking the filter view.
            setOnClickListener { filterView?.performClick() }
            visibility = View.VISIBLE
        }
    }

    /**
     * Implemented by the host context and picked up in onAttach.
     */
    interface Callbacks {
        fun onAddressClicked()
    }
}
