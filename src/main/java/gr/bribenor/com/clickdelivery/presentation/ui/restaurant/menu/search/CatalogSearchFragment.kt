/*
 * Runs a shop's catalog search screen. Text typed into the search view goes to the presenter,
 * which sends result components back through showResults into the RecyclerView managed by
 * ComponentsDelegate. A bottom panel mirrors cart and delivery state. Product, offer and cart taps
 * are forwarded to the host through CatalogSearchCallbacks, which is bound in onAttach and cleared
 * in onDetach. Before those hand-offs the static FirebaseEventTracker fields are filled with an
 * origin string chosen by isOriginRecentSearch and the presenter's search request id. EventBus
 * delivery runs from onViewCreated to onDestroyView and feeds refresh, cart-limit and timer events
 * into the panel.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.action.Action.QuantityUpdated
import app.action.Command
import app.action.CommandsContextWrapper
import app.action.Destination.ItemDetails
import app.action.TriggerCommand
import di.routing.AuthFlowListener
import app.search.model.MenuItem
import app.cart3.CartProduct
import app.cart3.CategoryModel
import app.cart3.MaxQuantityInfo
import reminders.Reminder
import com.bribenor.domain.usecase.ItemFlowableProvider
import app.ui.binding.CatalogSearchBinding
import events.MaxQuantityEvent
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Inject
import kotlin.math.abs
import offer.Offer
import domain.order.UserOrder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import product.Product
import app.shop.ShopOptions
import theme.ThemeHelper
import app.cart4.getSnackViewText
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager.TimerTickEvent
import gr.bribenor.com.clickdelivery.presentation.shared.ReorderTouchCallback
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.JalnetecRemovedEvent
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.SessionInfo
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ConsentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchTermViewHolder.SearchSuggestionItem
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopHeaderViewHolder.ShopHeaderViewType
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.dialog.CategoryInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecState
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeEvent
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.handleRestaurantBottomPanelMoreClick
import gr.bribenor.com.clickdelivery.utils.extensions.showJalnetecInfoBottomSheet
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool

/**
 *  Fragment for item search on a shop
 */
class CatalogSearchFragment :
    Hilt_CatalogSearchFragment<CatalogSearchBinding, CatalogSearchView, CatalogSearchInteractor, RestaurantMenuSearchPresenter>(),
    CatalogSearchView,
    CustomSearchView.SearchViewListener,
    RestaurantAdapter.Callbacks,
    ComponentsDelegate.ComponentViewCallbacks,
    AuthFlowListener {

    /**
     * Contract the host context must implement. onAttach binds it with a safe cast, so a host that
     * does not implement it leaves callbacks null and every forwarded call silently does nothing.
     * getFlowable and removeFlowable restate the ItemFlowableProvider members so the fragment can
     * pass them straight through.
     */
    interface CatalogSearchCallbacks : ItemFlowableProvider {
        override fun getFlowable(item: MenuItem, position: Int): Flowable<MaxQuantityInfo>?
        fun onCartClicked()
        fun onProductClicked(product: Product, clickInfo: Reminder?)
        fun onOfferClicked(offer: Offer, modifierUuid: String?)
        fun onRefreshShopAction()
        override fun removeFlowable(item: MenuItem, position: Int)
    }

    /**
     * Non-null only between onAttach and onDetach, which is why every use goes through a safe
     * call.
     */
    private var callbacks: CatalogSearchCallbacks? = null

    /**
     * Returns the injected lateinit delegate, so calling it before injection throws
     * UninitializedPropertyAccessException.
     */
    override fun getDelegateForViewCallbacks(): ComponentsDelegate = componentsDelegate

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    /**
     * Read once from the arguments in onCreate and passed unchanged to reloadAndProceedToShop on
     * refresh events. It is null when newInstance was called without options.
     */
    private var shopOptions: ShopOptions? = null

    /**
     * Selects which origin strings the two getters at the bottom return. Only onSuggestionSelected
     * can set it to true; a typed search or a category selection resets it to false.
     */
    private var isOriginRecentSearch = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? CatalogSearchCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            shopOptions = it.getParcelable(ARG_OPTIONS)
        }

        setDefaultStatusBarTextColor(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The base class gets the delegate only after its own onCreateView has built the view.
        super.setComponentsDelegateInternal(componentsDelegate)
        return view
    }

    override fun onDestroyView() {
        // Unregistering before the view is torn down stops subscribers that write to the binding
        // from running against a dead view. It pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDetach() {
        // These tracker fields are static, so they are cleared here to stop later add-to-cart
        // events elsewhere from carrying this screen's origin and request id.
        FirebaseEventTracker.addToCartFlowOrigin = null
        FirebaseEventTracker.addToCartSearchRequestId = null
        super.onDetach()
        callbacks = null
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): CatalogSearchBinding {
        return CatalogSearchBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration waits until the view exists because every subscriber writes to the binding.
        // A pending sticky JalnetecRemovedEvent is delivered during this call, so the presenter must
        // already be usable here.
        EventBus.getDefault().register(this)

        initLayout()
        setupRecyclerView()
        setupBottomView()

        // Runs after the search view, adapter and bottom panel are configured, so any view method
        // the presenter calls back already finds them set up.
        presenter?.setup()
    }

    override fun showSearchLoading() {
        binding?.skeleton?.placeholderCatalogSearch?.isVisible = true

    }

    override fun hideSearchLoading() {
        binding?.skeleton?.placeholderCatalogSearch?.isVisible = false
    }

    override fun onEmptyState(isEmpty: Boolean) {
        // Only delegates to the CatalogSearchView default; the qualified super call picks that
        // implementation among the inherited ones.
        super<CatalogSearchView>.onEmptyState(isEmpty)
    }

    private fun initLayout() {
        binding?.searchView?.let {
            // Sets the keyboard action to search and registers this fragment as the
            // SearchViewListener. Opening the keyboard and requesting focus lets the user type at
            // once.
            it.init(EditorInfo.IME_ACTION_SEARCH, 900L, true, this)
            AppUtils.openKeyboard(it)
            it.requestSearchFocus()
            binding?.searchView?.setBackButtonContentDescription(getString(StringResources.search_accessibility_back_autocomplete))
            binding?.searchView?.setCloseButtonContentDescription(getString(StringResources.search_accessibility_clear_autocomplete))
        }
    }

    private fun setupBottomView() {
        // Add-more taps do nothing on this screen. The other panel actions go to the presenter,
        // the host callbacks or the activity extension helpers.
        binding?.bottomPanelView?.setCallback(object : RestaurantBottomPanelView.Callback {
            override fun onAddMoreClicked() {
            }
            override fun onDeliveryTiersCostsClicked() {
                presenter?.getDeliveryTiers()
            }

            override fun onSmallOrderFeeInfoClicked() {
                presenter?.onSmallOrderFeeInfoClicked()
            }

            override fun onCartClicked() {
                callbacks?.onCartClicked()
            }

            override fun onJalnetecViewClicked() {
                // The info sheet opens only when the host is a BaseActivity; any other host makes
                // the tap a no-op.
                activity?.let { safeActivity ->
                    if (safeActivity is BaseActivity) {
                        safeActivity.showJalnetecInfoBottomSheet()
                    }
                }
            }

            override fun onSeeOtherStoresClicked(restaurantBottomPanelMapModel: RestaurantAvailabilityState) {
                handleRestaurantBottomPanelMoreClick(restaurantBottomPanelMapModel)
            }
        })
    }

    private fun setupRecyclerView() {
        // If the binding is null, neither the delegate nor the touch helper is set up.
        binding?.catalogRecyclerView?.let { recyclerView ->
            componentsDelegate.setup(
                viewCallbacks = this,
                commandOverrider = presenter,
                recyclerView = recyclerView,
                ownerTag = null,
                adapterClass = RestaurantAdapter::class.java,
                adapterCallbacks = this
            )

            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            // The touch callback is built with this fragment and attached to the same RecyclerView
            // that the delegate drives.
            val callback = ReorderTouchCallback(this)
            val itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(recyclerView)
        }
    }

    /**
     * Shows the skeleton, then re-observes the shop, refreshes the panel in loading mode and
     * reloads with the saved options. The skeleton is hidden again when the next showResults call
     * reaches updateViewsVisibility.
     */
    @Subscribe
    fun onRestaurantRefreshRequestedEvent(event: SessionInfo) {
        binding?.skeleton?.placeholderCatalogSearch?.isVisible = true

        presenter?.apply {
            observeOnViewingShop()
            refreshBottomView(true)
            reloadAndProceedToShop(shopOptions = shopOptions)
        }
    }

    /**
     * Re-runs the search for whatever text the search view currently holds.
     */
    override fun refresh() {
        val searchText = binding?.searchView?.text
        presenter?.loadSearchResults(searchText)
    }

    /**
     * Hands the components to the delegate, then chooses the list background. Example: two
     * ConsentModel entries give the main background. A product plus a consent entry gives the
     * secondary one. An empty list also gives the secondary one, because all() is true on an empty
     * list and the isNotEmpty check is what excludes it. After that it hides the skeleton, updates
     * the no-results view, jumps to the top and resets the hint.
     */
    override fun showResults(entries: List<ComponentDataModel>) {
        componentsDelegate.setComponents(entries)
        if (entries.isNotEmpty() && entries.all { it is ConsentViewHolder.ConsentModel }) {
            setupRecyclerViewBackgroundColor(ColorResources.colorMainBackground)
        } else {
            setupRecyclerViewBackgroundColor(ColorResources.colorSecondaryBackground)
        }
        updateViewsVisibility(entries.isNotEmpty())
        binding?.catalogRecyclerView?.layoutManager?.scrollToPosition(0)
        binding?.searchView?.setHint(StringResources.search)
    }

    override fun scrollToTop() {
        binding?.catalogRecyclerView?.scrollToPosition(0)
    }

    override fun onProgress() {
        showSearchLoading()
    }

    /**
     * Resolves the attribute through ThemeHelper against the current context. It is skipped when
     * the fragment has no context.
     */
    private fun setupRecyclerViewBackgroundColor(colorRes: Int) {
        context?.let { context ->
            binding?.catalogRecyclerView?.setBackgroundColor(with(ThemeHelper) { context.getThemeColor(colorRes) })
        }
    }

    /**
     * The no-results view is enabled and shown exactly when the list is empty. Hiding the skeleton
     * here is what ends the loading shown by onProgress or a refresh event.
     */
    private fun updateViewsVisibility(resultsHaveItems: Boolean) {
        binding?.let { binding ->
            hideSearchLoading()

            binding.viewState.enableNoResultView(!resultsHaveItems)
            binding.viewState.isVisible = !resultsHaveItems
        }
    }

    /**
     * Sets tracker attribution for the command kind: a quantity-update trigger gets the quick-add
     * origin, and item details get the item-details origin. It then wraps the single command with
     * the presenter's tag as owner and routes it through executeCommands, so the keyboard handling
     * there also applies.
     */
    override fun executeCommand(command: Command) {
        if (command is TriggerCommand && command.action is QuantityUpdated) {
            FirebaseEventTracker.addToCartFlowOrigin = addToCartQuickAddEventOrigin
            FirebaseEventTracker.addToCartSearchRequestId = presenter?.getSearchRequestId()
        } else if (command is ItemDetails) {
            AppUtils.closeKeyboard(binding?.searchView)

            FirebaseEventTracker.addToCartSearchRequestId = presenter?.getSearchRequestId()
            FirebaseEventTracker.addToCartFlowOrigin = addToCartItemDetailsEventOrigin
        }

        executeCommands(CommandsContextWrapper(
            owner = presenter?.getTag(),
            commands = listOf(command)
        ))
    }

    override fun executeCommands(commandsContextWrapper: CommandsContextWrapper) {
        // The comparison with true covers a null commands list, which counts as having no
        // item-details command.
        if (commandsContextWrapper.commands?.any { it is ItemDetails } == true) {
            AppUtils.closeKeyboard(binding?.searchView)
        }

        super.executeCommands(commandsContextWrapper)
    }

    override fun showCategories() {
        super<RestaurantAdapter.Callbacks>.showCategories()
    }

    override fun showAllergens() {
        // no-op
    }

    override fun saveProductIndexToCache(index: Int) {
        presenter?.onSaveIndexToCache(index)
    }

    /**
     * This value is also posted in ScreenTypeEvent and used as the location of recent-term events.
     */
    override fun getScreenType(): String {
        return "shop_details_search"
    }

    override fun onMediaPlayerRequest(): MediaPlayerPool.PooledPlayer? {
        return super<RestaurantAdapter.Callbacks>.onMediaPlayerRequest()
    }

    override fun onMediaPlayerClear(listener: String) {
        super<RestaurantAdapter.Callbacks>.onMediaPlayerClear(listener)
    }

    override fun postCategoriesNavigationClickedEvent(source: String) {
        super<RestaurantAdapter.Callbacks>.postCategoriesNavigationClickedEvent(source)
    }

    override fun toolbarHeaderClicked() {
        super<CatalogSearchView>.toolbarHeaderClicked()
    }

    override fun searchClicked() {
        super<CatalogSearchView>.searchClicked()
    }

    override fun hideDeliveryMethodsTooltip() {
        super<RestaurantAdapter.Callbacks>.hideDeliveryMethodsTooltip()
    }

    override fun updatePanelMapModel(restaurantBottomPanelMapModel: RestaurantAvailabilityState) {
        binding?.bottomPanelView?.update(restaurantBottomPanelMapModel)
    }

    override fun hasComponentsWithUuid(offerUuid: String): Boolean {
        return super<CatalogSearchView>.hasComponentsWithUuid(offerUuid)
    }

    /**
     * Returns nothing useful and forwards nothing while no host is attached.
     */
    override fun removeFlowable(item: MenuItem, position: Int) {
        callbacks?.removeFlowable(item, position)
    }

    /**
     * Yields null when no host is attached.
     */
    override fun getFlowable(item: MenuItem, position: Int): Flowable<MaxQuantityInfo>? {
        return callbacks?.getFlowable(item, position)
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the panel in non-loading mode and clears any leftover cart loading state, so
        // the panel reflects changes made while another screen was on top.
        presenter?.refreshBottomView(false)
        binding?.bottomPanelView?.handleDismissCartLoadingState()
    }

    /**
     * A submitted typed query is passed to the presenter as a suggestion at index 0. Resetting the
     * flag afterwards makes later add-to-cart events count as manual.
     */
    override fun onSearchDone(query: String) {
        presenter?.onSuggestionSelected(query, 0)
        updateSearchTerm(query)
        isOriginRecentSearch = false
    }

    /**
     * Every text change goes to the presenter. Clearing the field re-posts the screen type.
     */
    override fun onAfterTextChanged(editable: String) {
        presenter?.onManualTextChange(editable)
        if (editable.isEmpty()) {
            EventBus.getDefault().post(ScreenTypeEvent(getScreenType()))
        }
    }

    /**
     * The tracker origin is set to the item-details string, while the product-choice event
     * receives the quick-add string. Both strings follow isOriginRecentSearch.
     */
    override fun onMenuItemSelected(item: Product) {
        AppUtils.closeKeyboard(binding?.searchView)

        FirebaseEventTracker.addToCartFlowOrigin = addToCartItemDetailsEventOrigin
        FirebaseEventTracker.addToCartSearchRequestId = presenter?.getSearchRequestId()

        presenter?.postProductChoiceOpenedEvent(
            offer = null,
            product = item,
            eventOrigin = addToCartQuickAddEventOrigin
        )

        callbacks?.onProductClicked(product = item, clickInfo = null)
    }

    /**
     * Follows the same sequence as onMenuItemSelected but for an offer, with no modifier uuid.
     */
    override fun onOfferSelected(offer: Offer) {
        AppUtils.closeKeyboard(binding?.searchView)

        FirebaseEventTracker.addToCartFlowOrigin = addToCartItemDetailsEventOrigin
        FirebaseEventTracker.addToCartSearchRequestId = presenter?.getSearchRequestId()

        presenter?.postProductChoiceOpenedEvent(
            offer = offer,
            product = null,
            eventOrigin = addToCartQuickAddEventOrigin
        )

        callbacks?.onOfferClicked(offer = offer, modifierUuid = null)
    }

    /**
     * The presenter receives the adapter position minus one. For example, position 3 is reported
     * as index 2.
     */
    override fun onCategorySelected(category: CategoryModel, position: Int) {
        updateSearchTerm(category.name)
        presenter?.categorySelected(category, position - 1)
        isOriginRecentSearch = false
    }

    /**
     * Swaps the collapsed component for the full list of recent terms and logs an "expand" action.
     */
    override fun onCollapsedTermsSelected(
        componentId: String,
        recentTerms: List<SearchSuggestionItem>
    ) {
        componentsDelegate.replaceComponent(componentId, recentTerms)
        presenter?.postRecentTermClickedEvent(
            actionType = "expand",
            location = getScreenType())
    }

    /**
     * Removes the row from the adapter right away, then asks the presenter to drop the term and
     * logs the deletion with its position.
     */
    override fun onDeleteRecentSearchClicked(dataModel: SearchSuggestionItem, position: Int) {
        (binding?.catalogRecyclerView?.adapter as? RestaurantAdapter)?.removeRecentSearch(dataModel)
        presenter?.removeRecentSearch(dataModel.term)
        presenter?.postRecentTermClickedEvent(
            actionType = "delete",
            term = dataModel.term,
            index = position,
            location = getScreenType())
    }

    override fun onPreviousOrderSelected(userOrder: UserOrder) {
        // do nothing
    }

    /**
     * Closes the keyboard through the activity before going back.
     */
    override fun onSearchBackPressed() {
        AppUtils.closeKeyboard(activity)
        activity?.onBackPressed()
    }

    override fun onClosePressed() {
        binding?.searchView?.clearSearchFocus()
    }

    override fun onAction(action: ShopHeaderViewType) {
        // do nothing
    }

    override fun onFocusChange(hasFocus: Boolean, isSearchEmpty: Boolean) {
        // do nothing
    }

    override fun onUnavailableItemSelected(category: CategoryModel) {
        // do nothing
    }

    /**
     * Runs the consent's click commands with the fragment tag as owner, unlike executeCommand,
     * which uses the presenter tag. If there is no consent or it has no click commands, only the
     * keyboard closes.
     */
    override fun onConsentCategorySelected(category: CategoryModel) {
        AppUtils.closeKeyboard(binding?.searchView)
        category.consent?.events?.click?.let { clickCommands ->
            executeCommands(CommandsContextWrapper(
                owner = tag,
                commands = clickCommands
            ))
        }
    }

    override fun onCartItemSelected(cartProduct: CartProduct?) {
        // do nothing
    }

    override fun onRefreshShopAction() {
        callbacks?.onRefreshShopAction()
    }

    /**
     * A failed shop load closes this screen by going back.
     */
    override fun onLoadShopError() {
        activity?.onBackPressed()
    }

    /**
     * Builds a Product from the code alone before handing it to the host.
     */
    override fun showProduct(code: String) {
        AppUtils.closeKeyboard(binding?.searchView)

        callbacks?.onProductClicked(
            product = Product(code),
            clickInfo = null
        )
    }

    /**
     * Shows the term in the field, then removes focus and closes the keyboard, so the results are
     * visible without the keyboard covering them.
     */
    override fun updateSearchTerm(searchTerm: String) {
        binding?.searchView?.apply {
            setText(searchTerm, true)
            clearSearchFocus()
            AppUtils.closeKeyboard(this)
        }
    }

    /**
     * The flag is stored after the presenter call and decides the origin strings of later
     * add-to-cart events.
     */
    override fun onSuggestionSelected(suggestion: String, index: Int, isOriginRecentSearch: Boolean) {
        updateSearchTerm(suggestion)
        presenter?.onSuggestionSelected(suggestion, index, isOriginRecentSearch)
        this.isOriginRecentSearch = isOriginRecentSearch
    }

    /**
     * The toolbar shadow shows only when the list is scrolled away from its top. A missing binding
     * gives an offset of 0, so the shadow is hidden.
     */
    private fun checkForToolbarShadowVisibility() {
        val hasListScrolled = abs(binding?.catalogRecyclerView?.computeVerticalScrollOffset() ?: 0) > 0
        binding?.elevationToolbar?.isVisible = hasListScrolled
    }

    /**
     * Any vertical movement closes the keyboard. The shadow check runs on every scroll callback,
     * including purely horizontal ones.
     */
    override fun onReorderCatalogSearchCompleted() {
        binding?.catalogRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (dy != 0) {
                    AppUtils.closeKeyboard(binding?.searchView)
                }
                checkForToolbarShadowVisibility()
            }
        })
    }

    /**
     * Shown in the child fragment manager, tagged with the sheet's class name.
     */
    override fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel) {
        val eshopFreeDeliveryBottomSheet = SmallOrderFeeInfoBottomSheet.newInstance(viewModel)
        eshopFreeDeliveryBottomSheet.show(
            childFragmentManager,
            SmallOrderFeeInfoBottomSheet::class.simpleName
        )
    }

    /**
     * Uses the activity's fragment manager and returns early without showing anything when there
     * is no activity. A null description becomes an empty string.
     */
    override fun onCategoryInfoSelected(category: CategoryModel) {
        CategoryInfoBottomSheet()
            .newInstance(category.name, category.description.orEmpty())
            .show(activity?.supportFragmentManager ?: return, "info")
    }

    /**
     * Pairs with onCartValidationShowLoading: this one dismisses the loading state and refreshes
     * the panel with false.
     */
    override fun onCartValidationUpdateEvent() {
        binding?.bottomPanelView?.handleDismissCartLoadingState()
        presenter?.refreshBottomView(false)
    }

    @Subscribe
    fun onCartValidationMaximumQuantityEvent(event: MaxQuantityEvent) {
        // Shows the maximum-quantity alert in the panel using the text built from the event.
        binding?.bottomPanelView?.handleMaxQuantityAlertState(event.getSnackViewText())
    }

    override fun onCartValidationShowLoading() {
        presenter?.refreshBottomView(true)
        binding?.bottomPanelView?.handleShowCartLoadingState()
    }

    @Subscribe
    fun onJalnetecTimerTickEvent(event: TimerTickEvent) {
        // Passes the remaining milliseconds from each tick straight to the panel's timer state.
        binding?.bottomPanelView?.handleUpdateJalnetecTimerState(
            JalnetecState.UpdateTimerState(
                event.millisLeft
            )
        )
    }

    /**
     * Sticky delivery means an event posted before registration still arrives when onViewCreated
     * registers. Removing it afterwards stops it from being redelivered on the next registration.
     */
    @Subscribe(sticky = true)
    fun onJalnetecRemovedEvent(event: JalnetecRemovedEvent) {
        EventBus.getDefault().removeStickyEvent(JalnetecRemovedEvent::class.java)
        presenter?.refreshBottomView(false)
    }

    /**
     * Gives the quick-add origin for the current search source: manual unless the last selection
     * came from recent searches.
     */
    private val addToCartQuickAddEventOrigin: String
        get() = if (!isOriginRecentSearch) "categorySearchNav_manual" else "categorySearchNav_recent_searches"

    /**
     * Gives the item-details origin counterpart, switched by the same flag.
     */
    private val addToCartItemDetailsEventOrigin: String
        get() = if (!isOriginRecentSearch) ITEM_MODIFIER_MANUAL else ITEM_MODIFIER_RECENT_SEARCHES

    companion object {
        /**
         * Stores the possibly null options under ARG_OPTIONS; onCreate reads them back.
         */
        fun newInstance(options: ShopOptions? = null): CatalogSearchFragment {
            val args = Bundle(1).apply {
                putParcelable(ARG_OPTIONS, options)
            }
            return CatalogSearchFragment().apply {
                arguments = args
            }
        }

        private const val ARG_OPTIONS = "arg_options"
        const val MAX_RECENT_SEARCHES_THRESHOLD = 10
        const val VISIBLE_RECENT_SEARCHES_THRESHOLD = 3

        const val ITEM_MODIFIER_RECENT_SEARCHES = "item_modifier_recent_searches"
        const val ITEM_MODIFIER_MANUAL = "itemModifier_manual"
    }
}
