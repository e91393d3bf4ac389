/*
 * Shows one level of a shop's category tree as a list of server-driven components, and opens a
 * deeper level or an explore screen when a category is tapped. onViewCreated reads the category id
 * from the arguments and hands it to the presenter's fetchSubCategories. The presenter answers
 * through the view methods here, such as showComponents, enableSkeleton, setupToolbar, onError and
 * updatePanelMapModel. ComponentsDelegate binds a RestaurantAdapter to the recycler view and sends
 * its callbacks back to this fragment. EventBus registration lasts from onViewCreated to
 * onDestroyView, and the host context supplies cart navigation and quantity flowables between
 * onAttach and onDetach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.category

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CategoryListFragmentBinding
import app.search.model.MenuItem
import com.bribenor.domain.usecase.ItemFlowableProvider
import app.action.Command
import app.action.CommandsContextWrapper
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.JalnetecRemovedEvent
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.SessionInfo
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchTermViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecState
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView
import gr.bribenor.com.clickdelivery.tracker.ShopCategoryEvent
import gr.bribenor.com.clickdelivery.utils.extensions.handleRestaurantBottomPanelMoreClick
import gr.bribenor.com.clickdelivery.utils.extensions.showJalnetecInfoBottomSheet
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Inject
import app.lifecycle.Detachable
import app.cart3.CartProduct
import app.cart3.CategoryModel
import app.cart3.MaxQuantityInfo
import offer.Offer
import domain.order.UserOrder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import product.Product
import di.routing.AuthFlowListener
import screen.ScreenType
import transition.TransitionType

class CategoryListFragment :
    CategoryView,
    Hilt_CategoryListFragment<CategoryListFragmentBinding,
            CategoryView,
            Detachable,
            CategoryPresenter>(), AuthFlowListener,
    CustomSimpleToolbar.ToolbarListener,
    CustomSimpleToolbar.EndButtonListener,
    RestaurantBottomPanelView.Callback, RestaurantAdapter.Callbacks {

    /**
     * Contract the host context must implement to handle cart taps and supply quantity flowables;
     * if the context does not implement it, callbacks stays null and every forwarded call does
     * nothing or returns null.
     */
    interface CategoryListFragmentCallbacks: ItemFlowableProvider {
        override fun getFlowable(
            cartItem: MenuItem,
            selectedItemsSum: Int,
        ): Flowable<MaxQuantityInfo>?

        fun onCartClicked()

        override fun removeFlowable(
            cartItem: MenuItem,
            selectedItemsSum: Int,
        )
    }

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    private var categoryId: String? = null
    private var callbacks: CategoryListFragmentCallbacks? = null
    /**
     * Main-thread handler that holds the delayed back navigation posted by onError; onDestroyView
     * clears it, so a pending back press cannot fire after the view is gone.
     */
    private val errorHandler = Handler(Looper.getMainLooper())

    override fun getScreenType(): String = ScreenType.OTHER.toString()

    override fun getDelegateForViewCallbacks(): ComponentsDelegate = componentsDelegate

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): CategoryListFragmentBinding {
        return CategoryListFragmentBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that does not implement the callbacks interface leaves the field
        // null instead of throwing.
        callbacks = context as? CategoryListFragmentCallbacks
    }

    /**
     * Adapter events that mean nothing on a category list are accepted and ignored by returning
     * Unit.
     */
    override fun onCategoryInfoSelected(category: CategoryModel) = Unit

    override fun onCategorySelected(category: CategoryModel, position: Int) {
        // Passes only the category code to the presenter and then reports the tap position for
        // tracking.
        presenter?.handleSelectedCategory(category.code)
        postCategoriesExploreClickedEvent(position, category)
    }

    override fun onUnavailableItemSelected(category: CategoryModel) = Unit

    override fun onMenuItemSelected(item: Product) = Unit

    override fun onOfferSelected(offer: Offer) = Unit

    override fun onConsentCategorySelected(category: CategoryModel) = Unit

    override fun onPreviousOrderSelected(userOrder: UserOrder) = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            // Runs on every view creation, because a fragment returning from the back stack gets a
            // new view that must be wired to the delegate again.
            setComponentsDelegateInternal(componentsDelegate)
        }
    }

    override fun onDestroyView() {
        // Paired with the register call in onViewCreated, so registration follows the view's
        // lifetime and a fragment that is shown again does not register twice.
        EventBus.getDefault().unregister(this)
        errorHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any sticky JalnetecRemovedEvent that is already posted is delivered during this call,
        // before setup runs.
        EventBus.getDefault().register(this)

        setDefaultStatusBarTextColor()
        // Stays null when the argument is missing, and is passed to fetchSubCategories unchanged.
        categoryId = arguments?.getString(CATEGORY_ID, null)

        setup()
    }

    private fun setup() {
        // The delegate is bound to the recycler view before the fetch starts, so components that
        // showComponents receives already have an adapter to go into.
        setupComponentsDelegate()
        presenter?.fetchSubCategories(categoryId)
        binding?.bottomPanelView?.setCallback(this)
        // Callers pass true only when a loading state is shown (cart validation loading or a
        // session refresh) and false otherwise.
        presenter?.refreshPanelView(false)
    }

    private fun setupComponentsDelegate() {
        // The view callbacks and the adapter callbacks both point at this fragment, so adapter
        // events arrive at the overrides below.
        componentsDelegate.setup(
            viewCallbacks = this,
            commandOverrider = presenter,
            recyclerView = binding?.recyclerView,
            ownerTag = null,
            adapterClass = RestaurantAdapter::class.java,
            adapterCallbacks = this
        )
    }

    /**
     * The shimmer view and the recycler view are swapped, so the two are never shown together.
     */
    override fun enableSkeleton(enable: Boolean) {
        if (enable) {
            showSkeleton()
        } else {
            dismissSkeleton()
        }
    }

    override fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel) {
        SmallOrderFeeInfoBottomSheet
            .newInstance(viewModel)
            .also {
                // The class simple name is used as the fragment tag.
                it.show(childFragmentManager, SmallOrderFeeInfoBottomSheet::class.simpleName)
            }
    }

    override fun onCartValidationUpdateEvent() {
        // The loading state is dismissed first, then the panel is refreshed without loading, which
        // is the reverse of the order in onCartValidationShowLoading.
        binding?.bottomPanelView?.handleDismissCartLoadingState()
        presenter?.refreshPanelView(false)
    }

    override fun onCartValidationShowLoading() {
        presenter?.refreshPanelView(true)
        binding?.bottomPanelView?.handleShowCartLoadingState()
    }

    override fun executeCommand(command: Command) {
        // Wraps the single command with the presenter's tag, which is null when there is no
        // presenter.
        executeCommands(
            CommandsContextWrapper(
                presenter?.tag, listOf(command)
            )
        )
    }

    private fun dismissSkeleton() {
        binding?.apply {
            shimmerView.visibility = View.GONE
            recyclerView.visible(true)
        }
    }

    private fun showSkeleton() {
        binding?.apply {
            recyclerView.visible(false)
            shimmerView.visibility = View.VISIBLE
        }
    }

    override fun showComponents(components: List<ComponentDataModel>) {
        componentsDelegate.setComponents(components)
    }

    override fun scrollToTop() {
        binding?.recyclerView?.smoothScrollToPosition(0)
    }

    override fun setupToolbar(titleText: String?) {
        binding?.groceriesCategoriesToolbar?.let { toolbar ->
            toolbar.apply {
                listener = this@CategoryListFragment
                setEndButtonType(CustomSimpleToolbar.EndButtonType.SEARCH)
                setEndButtonListener(this@CategoryListFragment)
                // A null title falls back to the generic categories title string.
                setToolBarTitle(
                    titleText
                        ?: resources.getString(StringResources.groceries_categories_title_new)
                )
                binding?.recyclerView?.let { setScrollView(it, null) }
            }
        }
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * Copies this screen's SHOW_NAVIGATION_ARROW into the deeper level so every nested list
     * behaves the same. The default of true applies only when arguments is null; newInstance
     * always stores the key, so a missing key does not arise here.
     */
    override fun openCategoryListFragment(selectedCategoryId: String) {
        (activity as? BaseActivity)?.openFragment(
            fragment = newInstance(
                categoryId = selectedCategoryId,
                showNavigationArrow = arguments?.getBoolean(SHOW_NAVIGATION_ARROW) ?: true
            ),
            addToBackStack = true,
            transitionType = TransitionType.NONE
        )
    }

    override fun openExploreCategoryFragment(categoryCode: String?, subCategoryCode: String) {
        // Uses the same navigation arrow flag as openCategoryListFragment, and passes null as the
        // third argument.
        openFragment(
            fragment = ExploreCategoryFragmentNew.newInstance(
                categoryCode,
                subCategoryCode,
                null,
                showNavigationArrow = arguments?.getBoolean(SHOW_NAVIGATION_ARROW) ?: true
            ),
            addToBackStack = true
        )
    }

    override fun onEmptyState(isEmpty: Boolean) {
        // The explicit super call runs CategoryView's default body.
        super<CategoryView>.onEmptyState(isEmpty)
    }

    // Leaves the screen one second after a loading error.
    override fun onError() {
        // The delay is 1000 ms, and the activity is looked up when the callback runs, so the
        // callback does nothing if the fragment is detached by then.
        errorHandler.postDelayed({
            activity?.onBackPressed()
        }, 1000)
    }

    override fun onCartItemSelected(cartProduct: CartProduct?) = Unit

    override fun showAllergens() = Unit

    /**
     * Adapter events this screen does not customise go to the default bodies in
     * RestaurantAdapter.Callbacks; the qualified super names whose default runs.
     */
    override fun onSuggestionSelected(
        categoryCode: String,
        subCategoryIndex: Int,
        isRestaurant: Boolean,
    ) = super<RestaurantAdapter.Callbacks>.onSuggestionSelected(categoryCode, subCategoryIndex, isRestaurant)

    override fun onDeleteRecentSearchClicked(
        searchItem: SearchTermViewHolder.SearchSuggestionItem,
        position: Int,
    ) = super<RestaurantAdapter.Callbacks>.onDeleteRecentSearchClicked(searchItem, position)

    override fun onCollapsedTermsSelected(
        source: String,
        items: List<SearchTermViewHolder.SearchSuggestionItem>,
    ) = super<RestaurantAdapter.Callbacks>.onCollapsedTermsSelected(source, items)

    override fun onSeeOtherStoresClicked(restaurantBottomPanelMapModel: RestaurantAvailabilityState) {
        // A shared extension handles the see-other-stores tap using the current availability
        // state.
        handleRestaurantBottomPanelMoreClick(restaurantBottomPanelMapModel)
    }

    override fun onCartClicked() {
        // Cart navigation belongs to the host; nothing happens when no host callbacks are
        // attached.
        callbacks?.onCartClicked()
    }

    override fun updatePanelMapModel(restaurantBottomPanelMapModel: RestaurantAvailabilityState) {
        binding?.bottomPanelView?.update(restaurantBottomPanelMapModel)
    }

    override fun onSubtitleClicked() = Unit

    override fun showCategories() = super<RestaurantAdapter.Callbacks>.showCategories()

    override fun postCategoriesNavigationClickedEvent(label: String) =
        super<RestaurantAdapter.Callbacks>.postCategoriesNavigationClickedEvent(label)

    override fun onMediaPlayerRequest(): MediaPlayerPool.PooledPlayer? =
        super<RestaurantAdapter.Callbacks>.onMediaPlayerRequest()

    override fun onMediaPlayerClear(tag: String) = super<RestaurantAdapter.Callbacks>.onMediaPlayerClear(tag)

    override fun onEndButtonClicked() {
        // The toolbar's end button was set to SEARCH in setupToolbar, so a tap opens catalog
        // search on the back stack.
        openFragment(
            CatalogSearchFragment.newInstance(),
            addToBackStack = true
        )
    }

    override fun searchClicked() = super<CategoryView>.searchClicked()

    override fun toolbarHeaderClicked() = super<CategoryView>.toolbarHeaderClicked()

    override fun getFlowable(
        cartItem: MenuItem,
        selectedItemsSum: Int,
    ): Flowable<MaxQuantityInfo>? {
        // Returns null when no host implements the callbacks interface.
        return callbacks?.getFlowable(cartItem, selectedItemsSum)
    }

    override fun removeFlowable(
        cartItem: MenuItem,
        selectedItemsSum: Int,
    ) {
        // Forwards the same item and sum given to getFlowable so that the host can release the
        // matching stream.
        callbacks?.removeFlowable(
            cartItem,
            selectedItemsSum,
        )
    }

    override fun onAddMoreClicked() = Unit

    override fun hasComponentsWithUuid(uuid: String): Boolean {
        return super<CategoryView>.hasComponentsWithUuid(uuid)
    }

    override fun handleCommand(command: Command) {
        super<CategoryView>.handleCommand(command)
    }

    private fun postCategoriesExploreClickedEvent(index: Int, category: CategoryModel) {
        // Shop fields fall back to empty strings and 0L when no shop is being viewed, so the
        // tracking event is always posted. The first and last arguments are fixed labels for this
        // screen.
        val shopInfo = CartManager.getInstance().viewingShop?.info
        EventBus.getDefault().post(
            ShopCategoryEvent(
                "categories_list",
                shopInfo?.title ?: "",
                shopInfo?.vertical ?: "",
                shopInfo?.id ?: 0L,
                index,
                category.name,
                shopInfo?.shopState ?: "",
                "list"
            )
        )
    }

    @Subscribe
    fun onRestaurantRefreshRequestedEvent(event: SessionInfo) {
        // A session refresh shows the skeleton again, observes the viewing shop again, and
        // refreshes the panel in its loading variant.
        enableSkeleton(true)
        presenter?.observeOnViewingShop()
        presenter?.refreshPanelView(true)
    }

    override fun onDeliveryTiersCostsClicked() {
        presenter?.getDeliveryTiers()
    }

    override fun onSmallOrderFeeInfoClicked() {
        presenter?.onSmallOrderFeeInfoClicked()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume so the panel reflects cart changes made while another screen
        // was on top.
        presenter?.refreshPanelView(false)
    }

    override fun saveProductIndexToCache(index: Int) = super<RestaurantAdapter.Callbacks>.saveProductIndexToCache(index)

    @Subscribe(sticky = true)
    fun onJalnetecRemovedEvent(event: JalnetecRemovedEvent) {
        // The sticky event is removed once handled, so the next registration does not deliver it
        // again.
        EventBus.getDefault().removeStickyEvent(JalnetecRemovedEvent::class.java)
        presenter?.refreshPanelView(false)
    }

    @Subscribe
    fun onJalnetecTimerTickEvent(event: JalnetecManager.TimerTickEvent) {
        // Forwards each tick's remaining milliseconds straight to the bottom panel timer.
        binding?.bottomPanelView?.handleUpdateJalnetecTimerState(JalnetecState.UpdateTimerState(event.millisLeft))
    }

    override fun onJalnetecViewClicked() {
        (activity as? BaseActivity)?.showJalnetecInfoBottomSheet()
    }

    override fun onAction(action: ShopHeaderViewHolder.ShopHeaderViewType) = Unit

    override fun hideDeliveryMethodsTooltip() = super<RestaurantAdapter.Callbacks>.hideDeliveryMethodsTooltip()

    companion object {

        // Private argument key that only newInstance writes and only onViewCreated reads.
        private const val CATEGORY_ID = "category_id"

        // Public so other screens can read or pass the navigation arrow flag under the same key.
        const val SHOW_NAVIGATION_ARROW = "show_navigation_arrow"

        fun newInstance(
            categoryId: String?,
            showNavigationArrow: Boolean = true,
        ): CategoryListFragment {
            // Builds the fragment through arguments rather than constructor parameters, so the
            // values come back with the arguments when the fragment is recreated. Both keys are
            // always written, even when categoryId is null.
            val fragment = CategoryListFragment()
            val args = Bundle()
            args.putString(CATEGORY_ID, categoryId)
            args.putBoolean(SHOW_NAVIGATION_ARROW, showNavigationArrow)
            fragment.arguments = args
            return fragment
        }
    }
}
