/*
 * Loads a shop profile and drives the restaurant menu screen: it fills the menu, fetches header
 * and bottom component slots, and coordinates the cart, stored-cart resume, the jalnetec offer
 * state and one-shot deep-link targets. A valid getShop response resets the component slots to
 * skeletons, redraws the menu, starts the header, bottom and recent-order requests, and then calls
 * checkForPendingJalnetec. That call validates the cart and goes on to checkForStoredCart, which
 * resumes or offers a stored cart and finally reaches checkForShowProduct. checkForShowProduct
 * consumes the product, slug or offer fields of ShopOptions, nulling each after use, and only when
 * none is set runs the held pendingCommands. Reloads after jalnetec acceptance or rejection set
 * isFirstLoad back to true and call getShop again. Every subscription is added to
 * compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import app.action.CatalogParameters
import app.action.Command
import app.action.CommandsContextWrapper
import app.action.Destination
import app.action.InvokeComponentCommand
import com.bribenor.domain.extensions.timestampToDateText
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.NotificationUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.product.ProductUseCase
import ui.component.SkeletonType
import ui.component.SnackType
import ui.component.SnackViewComponent
import restaurant.shop.view.RestaurantShopPresenter as RestaurantPresenterContract
import restaurant.shop.view.RestaurantShopView
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.StoredCartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base.ShopPresenter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutType
import gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton.SkeletonView
import gr.bribenor.com.clickdelivery.tracker.ShopMenuEvent
import gr.bribenor.com.clickdelivery.tracker.ShopPageEvent
import gr.bribenor.com.clickdelivery.tracker.ShopReminderEvent
import gr.bribenor.com.clickdelivery.tracker.ShopStatusEvent
import gr.bribenor.com.clickdelivery.tracker.ShopVerticalEvent
import gr.bribenor.com.clickdelivery.tracker.NavigationShopEvent
import gr.bribenor.com.clickdelivery.tracker.CategoryClickedEvent
import gr.bribenor.com.clickdelivery.tracker.OrdersScreenEvent
import gr.bribenor.com.clickdelivery.tracker.JalnetecOfferOriginEvent
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import app.cart3.CartValidationState
import app.cart3.CatalogModel
import app.cart3.CategoryModel
import app.cart3.ShopViewType
import offer.Offer
import app.shop.ShopOptions
import domain.order.UserOrder
import app.payment.PaymentMethod2
import product.Product
import reminders.Reminder
import resource.Resource
import ui.component.BaseComponent
import app.cart.StoredCart
import tracing.CustomTraces
import java.util.UUID

/**
 * view, compositeDisposable, tag, validateCart, refreshPanelView and checkForNotifications are not
 * declared in this class and are used throughout; the constructor use cases are also passed on to
 * the ShopPresenter superclass.
 */
class RestaurantShopPresenter(
    protected val shopUseCase: ShopUseCase,
    protected val cartUseCase: CartUseCase,
    protected val productUseCase: ProductUseCase,
    protected val jalnetecUseCase: JalnetecUseCase,
    val notificationUseCase: NotificationUseCase,
    addressUseCase: AddressUseCase
) : ShopPresenter<RestaurantShopView>(shopUseCase, notificationUseCase, cartUseCase, addressUseCase),
    RestaurantPresenterContract {

    /**
     * Ids of the skeleton placeholders for the header and bottom slots. The literals
     * "top_identifier" and "bottom_identifier" used below hold the same values.
     */
    companion object {
        const val TOP_IDENTIFIER = "top_identifier"
        const val BOTTOM_IDENTIFIER = "bottom_identifier"
    }

    /**
     * Stays true until the first valid shop response has been drawn. getShop sets it to false only
     * after updateViewWithShopResponse, so that first draw still sees true and may post the
     * recent-orders event. The jalnetec accept and reject paths set it back to true before
     * reloading.
     */
    private var isFirstLoad = true
    /**
     * Set by init; when true, checkForStoredCart skips the stored-cart lookup.
     */
    private var fromReorder: Boolean = false
    /**
     * Holds the offers flag, coupon and coordinates sent with the last header request, which
     * shouldRefreshHeaderComponents compares against. A null hasOffers means a fresh fetch is
     * required.
     */
    private var headerComponentsRequest: LoyaltyNotificationRequest = LoyaltyNotificationRequest()
    /**
     * Set once the ShopMenuEvent has been posted and never cleared in this class, so that event
     * goes out at most once per presenter.
     */
    private var hasSentShopLoadedEvent = false
    /**
     * Handle of the current cart-validation subscription, kept so observeCart can remove the old
     * one before subscribing again. CompositeDisposable.remove also disposes it.
     */
    private var cartValidationDisposable: Disposable? = null

    /**
     * getShop sets this to null. The first header response fills it with its
     * InvokeComponentCommands. checkForShowProduct or the Accepted jalnetec branch runs it and
     * then empties it, and several paths empty it early so nothing runs.
     */
    private var pendingCommands: List<Command>? = null

    /**
     * Starts as a single skeleton placeholder and is replaced by the converted header response.
     * The parent of its first element names the slot that replaceComponent targets.
     */
    private var headerComponents: List<ComponentDataModel> = listOf(
        SkeletonView.DataModel(
            TOP_IDENTIFIER,
            type = SkeletonType.PLACEHOLDER,
            layoutType = LayoutType.UNKNOWN
        )
    )

    /**
     * Same role as headerComponents, for the bottom slot.
     */
    private var bottomComponents: List<ComponentDataModel> = listOf(
        SkeletonView.DataModel(
            BOTTOM_IDENTIFIER,
            type = SkeletonType.PLACEHOLDER,
            layoutType = LayoutType.UNKNOWN
        )
    )

    /**
     * Cached singleton; several methods below call CartManager.getInstance() directly instead.
     */
    private val cartManager: CartManager = CartManager.getInstance()
    /**
     * This is never set back to true in this class, so reloads through getShop do not capture init
     * commands again.
     */
    private var shouldIgnorePendingCommands = true

    /**
     * A fresh open, neither from reorder nor a restored fragment, clears the cart items, keeps the
     * stored cart and sends no event. For example, init(false, false) only calls clearItems;
     * init(true, false) leaves the cart as it is.
     */
    override fun init(fromReorder: Boolean, restoredFragment: Boolean) {
        this.fromReorder = fromReorder
        if (!fromReorder && !restoredFragment) {
            purgeCart(false)
        }
    }

    /**
     * Receives the answer from the stored-cart drawer. Accepting resumes with no ShopOptions and
     * shouldClearPreviousCart false, so no timestamp, panel refresh, open-cart or deep-link
     * handling happens beyond checkForShowProduct(null). Rejecting deletes the stored cart and
     * revalidates. The tracking event is posted even when storedCart is null.
     */
    override fun onStoredCartResume(storedCart: StoredCart?, shouldResume: Boolean) {
        Logger.log("[CART] > onStoredCartResume() > shouldResume: $shouldResume, cart: $storedCart")
        if (shouldResume) {
            storedCart?.let { resumeCart(it, null, false) }
            postCartResumedEvent(ShopReminderEvent.ReminderDrawerAction.DRAWER_ACCEPTED)
        } else {
            // With no viewing shop the id is null, and purgeCart then clears items without
            // deleting any stored cart.
            val shopId = cartUseCase.viewingShop?.info?.id
            purgeCart(true, shopId)
            validateCart()
            postCartResumedEvent(ShopReminderEvent.ReminderDrawerAction.DRAWER_REJECTED)
        }
    }

    /**
     * Loads the shop and, on a response whose info is valid, starts the whole chain described
     * above. An invalid info or a failed request only reaches onLoadShopError. isRefreshRequest
     * only adds the view callback at the end.
     */
    override fun getShop(
        shopOptions: ShopOptions,
        shouldCheckForJalnetec: Boolean,
        updateShopOptions: Boolean,
        isRefreshRequest: Boolean
    ) {
        // Drops commands from the previous load; they stay null until a header response fills
        // them, if shouldIgnorePendingCommands still allows that.
        pendingCommands = null
        // Runs before the request, so a card-only check here reads whatever profile is cached.
        // updateManagersWithViewingOptions applies the payment again after success.
        updateCartManagerPaymentWithOptions(shopOptions)
        // No scheduler is set here, so threads depend on what getShop returns.
        shopUseCase.getShop(shopOptions, shouldCheckForJalnetec)
            .doOnSubscribe { view?.showCustomLoading() }
            .doAfterTerminate { view?.dismissCustomLoading() }
            .subscribeBy(
                onError = {
                    Logger.logError(it)
                    view?.onLoadShopError()
                },
                onSuccess = { restaurantResponse ->
                    if (restaurantResponse.shop.info.isValid()) {
                        // Both slots go back to skeletons so setupMenu draws placeholders until
                        // the new component requests finish.
                        val shopId = restaurantResponse.shop.info.id
                        headerComponents = listOf(
                            SkeletonView.DataModel(
                                TOP_IDENTIFIER,
                                type = SkeletonType.PLACEHOLDER,
                                layoutType = LayoutType.UNKNOWN
                            )
                        )
                        bottomComponents = listOf(
                            SkeletonView.DataModel(
                                BOTTOM_IDENTIFIER,
                                type = SkeletonType.PLACEHOLDER,
                                layoutType = LayoutType.UNKNOWN
                            )
                        )
                        // The returned id is written back only when asked or when an id was
                        // already given. For example, restaurantId null with updateShopOptions
                        // false stays null.
                        if (updateShopOptions || shopOptions.restaurantId != null) {
                            shopOptions.restaurantId = shopId
                        }
                        // Clearing hasOffers makes shouldRefreshHeaderComponents return true, so
                        // getHeaderComponents below always fetches on a new load.
                        headerComponentsRequest.hasOffers = null
                        // The menu is drawn first with the placeholder lists; the component
                        // requests then replace the slots by parent id.
                        updateViewWithShopResponse(shopOptions)
                        getHeaderComponents()
                        getBottomComponents()
                        // shouldGetRecentOrders only asks when the threshold is above 1.
                        shouldGetRecentOrders(
                            restaurantResponse.shop.info.duplicateOrdersCheckThreshold
                        )
                        // shouldCheckForJalnetec is passed on as processRestaurantResponse; this
                        // call also leads to the stored-cart and deep-link handling.
                        checkForPendingJalnetec(shopOptions, shouldCheckForJalnetec)
                        // Later redraws from the jalnetec state callbacks now see isFirstLoad
                        // false and post no recent-orders event.
                        isFirstLoad = false
                        checkForNotifications()
                        // Handles isOpenCart and catalogBody from the options, and reapplies the
                        // payment method.
                        updateManagersWithViewingOptions(shopOptions)
                        checkForClosingSnackView(restaurantResponse.shop.info.closingAt)
                        // The tooltip shows only when more than one transport method exists; a
                        // missing list counts as 0.
                        view?.let { shopView ->
                            val showTransportationOptionsTooltip =
                                (restaurantResponse.shop?.info?.transportMethods?.size ?: 0) > 1
                            shopView.showChangeDeliveryMethodTooltip(
                                showTransportationOptionsTooltip
                            )
                        }
                        // This fires after the asynchronous requests have started, not after they
                        // finish.
                        if (isRefreshRequest) {
                            view?.onRefreshShopAction()
                        }
                    } else {
                        view?.onLoadShopError()
                    }
                }
            ).addTo(compositeDisposable)
    }

    /**
     * With no viewing shop nothing happens. With unchanged inputs the cached list is redrawn
     * without a request. Otherwise the inputs are recorded, the components are fetched and
     * converted, and the slot is replaced. The inputs are stored before the request, so after a
     * failure a later call with the same inputs shows the cached list without fetching.
     */
    override fun getHeaderComponents() {
        val cartManager = CartManager.getInstance()
        val shop = cartManager.viewingShop
        shop ?: return

        val hasOffers = !cartUseCase.getCartOffers().isEmpty()
        val couponCode = cartManager.couponCode

        val shouldRefreshHeaderComponents = shouldRefreshHeaderComponents()
        if (!shouldRefreshHeaderComponents) {
            view?.showHeaderComponents(
                components = headerComponents,
                selectedTransportMethod = cartManager.getSelectedTransportMethod(),
                deliveryMethods = cartManager.getDeliveryMethods()
            )
            return
        }

        headerComponentsRequest.hasOffers = hasOffers
        headerComponentsRequest.coupon = couponCode
        headerComponentsRequest.latitude = cartManager.selectedAddress?.latitude
        headerComponentsRequest.longitude = cartManager.selectedAddress?.longitude

        // The parent is captured before the request, so the result replaces the slot that was on
        // screen when the call started.
        val parentUuid = headerComponents.firstOrNull()?.parent ?: "top_identifier"
        (cartUseCase.cart() ?: return)
            .flatMap {
                // The header request is built from the current cart; the second argument is passed
                // as null.
                shopUseCase.getShopProfileHeaderComponents(it, null)
            }
            .flatMap {
                // Only the init commands of the first response are kept as pending commands
                val ignorePendingCommands = shouldIgnorePendingCommands
                if (ignorePendingCommands) {
                    shouldIgnorePendingCommands = false
                    pendingCommands = (it.data as? BaseComponent)?.initCommands?.filterIsInstance<InvokeComponentCommand>()
                        ?: emptyList()
                }
                // The view's delegate turns the response into component data models. With no view
                // or delegate the exception moves the chain to onError, which empties the slot.
                view?.getDelegateForViewCallbacks()?.getComponentsDataModelObservable(
                    it
                ) ?: throw IllegalStateException("getDelegateForViewCallbacks == null")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.logError(it, "Could not get shop profile components")
                    view?.getDelegateForViewCallbacks()?.replaceComponent(
                        parentUuid,
                        emptyList()
                    )
                },
                onSuccess = {
                    headerComponents = it
                    view?.showHeaderComponents(
                        components = headerComponents,
                        selectedTransportMethod = cartManager.getSelectedTransportMethod(),
                        deliveryMethods = cartManager.getDeliveryMethods()
                    )
                    view?.getDelegateForViewCallbacks()?.replaceComponent(parentUuid, it)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Same flow as getHeaderComponents but with no cache check, so each call fetches. Here it is
     * called only from getShop, and its response never touches pendingCommands.
     */
    private fun getBottomComponents() {
        val parentUuid = bottomComponents.firstOrNull()?.parent ?: "bottom_identifier"
        (cartUseCase.cart() ?: return)
            .flatMap {
                shopUseCase.getShopProfileBottomComponents(it)
            }
            .flatMap {
                // The fixed parent and identifier attach the converted models to the bottom slot.
                view?.getDelegateForViewCallbacks()?.getComponentsDataModelObservable(
                    it,
                    parent = "bottom_identifier",
                    identifier = "bottom_identifier"
                ) ?: throw IllegalStateException("getDelegateForViewCallbacks == null")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.logError(it, "Could not get shop profile components")
                    view?.getDelegateForViewCallbacks()?.replaceComponent(
                        parentUuid,
                        emptyList()
                    )
                },
                onSuccess = {
                    bottomComponents = it
                    view?.getDelegateForViewCallbacks()?.replaceComponent(parentUuid, it)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * A null id is ignored. If the lookup fails, the explore screen opens with the raw id. On
     * success the category chooses the list or explore screen, and its index among the visible
     * categories is tracked, or -1 when it is not found or no profile is loaded.
     */
    override fun handleCategorySelected(selectedCategoryId: String?) {
        selectedCategoryId ?: return
        shopUseCase.getCategoryModel(selectedCategoryId).subscribeBy(
            onError = {
                Logger.logError(it)
                view?.openExploreCategoryFragment(selectedCategoryId)
            },
            onSuccess = { category ->
                val offersAreDisabled = cartUseCase.offersAreDisabled()
                if (category.shouldOpenCategoryList(offersAreDisabled)) {
                    view?.openCategoryListFragment(category.code)
                } else {
                    view?.openExploreCategoryFragment(category.code)
                }

                // Notify for tracking
                val position = shopUseCase.getShopProfileDataModel()?.shop?.catalog
                    ?.getCategories(offersAreDisabled)
                    ?.indexOfFirst { it.code == category.code } ?: -1
                onCategoryClicked(category.name, position)
            }
        ).addTo(compositeDisposable)
    }

    /**
     * Opens the cart directly, without the open-and-serving check that resumeCart and
     * updateManagersWithViewingOptions apply.
     */
    override fun openCart() {
        view?.openCart()
    }

    /**
     * Replaces the cart contents with the stored products and offers, then validates. When
     * shouldClearPreviousCart is true, which is the default, it also records the resume time,
     * refreshes the panel and posts REMINDER_MESSAGE_SHOWN. It then opens the cart if requested
     * and finishes with the deep-link check.
     */
    private fun resumeCart(
        cart: StoredCart,
        shopOptions: ShopOptions? = null,
        shouldClearPreviousCart: Boolean = true
    ) {
        Logger.log("[CART] > resumeCart() > cart: $cart")
        // Without a viewing shop the method stops here, leaving the current cart untouched and
        // skipping checkForShowProduct.
        cartUseCase.viewingShop?.info ?: return
        cartUseCase.clearItems()
        cart.products.forEach {
            cartUseCase.addProduct(it)
        }
        cart.offers.forEach {
            cartUseCase.addOffer(it)
        }
        validateCart()

        if (shouldClearPreviousCart) {
            cartManager.resumedCartTimestamp = timestampToDateText(cart.timestamp)
            refreshPanelView(true)
            postCartResumedEvent(ShopReminderEvent.ReminderDrawerAction.REMINDER_MESSAGE_SHOWN)
        }
        if (shopOptions?.isLoadAndOpenCart == true) {
            // isLoadAndOpenCart is cleared only when the cart actually opens, so it stays set
            // while the shop is closed or not serving.
            if (shopUseCase.getShopProfileDataModel()?.shop?.info?.isOpenAndServing() == true) {
                view?.openCart()
                shopOptions.isLoadAndOpenCart = false
            }
        }
        // With null options this only runs the pending commands.
        checkForShowProduct(shopOptions)
    }

    /**
     * Resolves the category path to targetCode; flattenAsFlowable emits each element of the
     * returned list as its own onNext, and each one goes to openGridCategoryPath. On error the
     * explore screen opens for the code instead.
     */
    private fun openCategoryPath(categories: List<CategoryModel>, targetCode: String) {
        shopUseCase
            .getCategoryPath(targetCode, categories, cartUseCase.offersAreDisabled())
            .flattenAsFlowable { it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.logError(it)
                    view?.openExploreCategoryFragment(targetCode)
                },
                onNext = { categoryPath ->
                    view?.openGridCategoryPath(categoryPath)
                }
            )
            .addTo(compositeDisposable)
    }

    override fun onShopRatingsClicked() {
        view?.goToShopRatings()
    }

    /**
     * Does nothing until a shop profile is loaded.
     */
    override fun onShopDetailsClicked() {
        val shop = shopUseCase.getShopProfileDataModel()?.shop?.info
        shop ?: return
        view?.goToShopDetails(shop)
    }

    /**
     * The share event is posted even with no profile, carrying a null id and title; the dialog
     * then receives an empty slug.
     */
    override fun onShareShopClicked() {
        val shop = shopUseCase.getShopProfileDataModel()?.shop?.info
        EventBus.getDefault().post(
            ShopPageEvent(shop?.id, shop?.title, "shop_info")
        )
        view?.let {
            val shopSlug = (shop?.slug) ?: ""
            it.openShareShopDialog(shopSlug)
        }
    }

    /**
     * The view model wraps the current small order fee from the cart.
     */
    override fun onSmallOrderFeeInfoClicked() {
        view?.showSmallOrderFeeInfoBottomSheet(
            viewModel = SmallOrderFeeInfoBottomSheet.ViewModel(cartUseCase.getSmallOrderFee())
        )
    }

    /**
     * Null options are ignored. The options are copied with the shop id currently shown. After the
     * rejection completes, the shop is reloaded without a jalnetec check and with
     * updateShopOptions true, and isFirstLoad is set back to true. A failure is only logged and
     * the loading indicator is dismissed.
     */
    override fun onRejectJalnetec(shopOptions: ShopOptions?) {
        shopOptions?.let { options ->
            val viewingShopId = shopUseCase.getShopProfileDataModel()?.shop?.info?.id
            // A data-class copy, so the caller's ShopOptions object is not changed; the copy
            // carries the current values of its one-shot fields.
            val shopRestaurantOptions = options.copy(restaurantId = viewingShopId)
            jalnetecUseCase.rejectJalnetec()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.dismissLoading() }
                .subscribeBy(
                    onError = { e ->
                        Logger.logError(e, "Could not reject jalnetec")
                    },
                    onComplete = {
                        isFirstLoad = true
                        getShop(shopRestaurantOptions, shouldCheckForJalnetec = false, updateShopOptions = true)
                        refreshPanelView(false)
                    }
                )
                .addTo(compositeDisposable)
        }
    }

    /**
     * On success the acceptance is applied and the shop reloaded. On failure it falls back to
     * onRejectJalnetec, whose own loading handling runs. There is no doAfterTerminate here, so the
     * loader is dismissed in onSuccess or through the reject path.
     */
    override fun onAcceptJalnetec(shopOptions: ShopOptions?) {
        shopOptions?.let { options ->
            val viewingShopId = shopUseCase.getShopProfileDataModel()?.shop?.info?.id
            val shopRestaurantOptions = options.copy(restaurantId = viewingShopId)
            jalnetecUseCase.acceptJalnetecForShop(shopRestaurantOptions.restaurantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading() }
                .subscribeBy(
                    onError = { e ->
                        Logger.logError(e, "Could reject jalnetec")
                        onRejectJalnetec(shopRestaurantOptions)
                    },
                    onSuccess = {
                        jalnetecAcceptAndRefreshLocally(shopRestaurantOptions)
                        view?.dismissLoading()
                    }
                )
                .addTo(compositeDisposable)
        }
    }

    override fun onLanguageClicked() {
        view?.delegateOnLanguageClicked()
    }

    /**
     * No event is sent without a loaded profile; a null name becomes empty, and a position of -1
     * is sent as is.
     */
    override fun onCategoryClicked(categoryName: String?, position: Int) {
        val shop = shopUseCase.getShopProfileDataModel()?.shop ?: return
        EventBus.getDefault().post(
            CategoryClickedEvent(
                categoryName ?: "",
                position,
                shop.info.id,
                shop.info.title ?: "",
                shop.info.vertical,
                "shop_details"
            )
        )
    }

    /**
     * A null action does nothing; VIEW_INFORMATION opens the sheet only when information text
     * exists.
     */
    override fun onShopHeaderAction(action: ShopHeaderViewHolder.ShopHeaderViewType?) {
        when (action) {
            ShopHeaderViewHolder.ShopHeaderViewType.VIEW_RATINGS -> onShopRatingsClicked()
            ShopHeaderViewHolder.ShopHeaderViewType.VIEW_SEARCH -> {
                view?.showShopSearchFragment()
            }
            ShopHeaderViewHolder.ShopHeaderViewType.VIEW_INFORMATION -> {
                showShopInformationBottomSheet()
            }
            ShopHeaderViewHolder.ShopHeaderViewType.VIEW_DELIVERY_METHOD -> {
                view?.showDeliveryMethodOptionsBottomSheet()
            }
            null -> Unit
        }
    }

    /**
     * The returned commands are run by the view; errors are only logged.
     */
    override fun getDeliveryTiers() {
        shopUseCase.getDeliveryTiersCostCommand(tag)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = { Logger.logError(it) },
                onSuccess = { view?.executeCommands(it) }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Used when the offer is not found in the loaded catalog; a response whose data is not an
     * Offer is ignored.
     */
    private fun fetchAndShowOffer(offerId: Long, eventOrigin: String?) {
        shopUseCase.getOfferByIdCached(offerId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Logger.logError(it) },
                onSuccess = {
                    (it.data as? Offer)?.let { it1 -> view?.showOffer(it1, eventOrigin) }
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Requires a viewing shop. Either the code or the slug identifies the product; the two
     * remaining arguments are passed as null.
     */
    private fun fetchAndShowProduct(
        productCode: String?,
        productSlug: String?,
        eventOrigin: String?
    ) {
        val viewingShopId = cartUseCase.viewingShop?.info?.id ?: return
        productUseCase.getProduct(viewingShopId, productCode, productSlug, null, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Logger.logError(it) },
                onSuccess = {
                    view?.let { shopView ->
                        it.data?.let { product ->
                            shopView.showProduct(product)
                        }
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Collects the items of every category with getCategories(false), in order, keeps only the
     * Offer items and returns the first whose id matches. For example, categories [A: product,
     * offer 5] and [B: offer 7] with offerId 7 give offer 7; an id not present gives null.
     */
    private fun getOfferById(catalogModel: CatalogModel, offerId: Long?): Offer? {
        val sections: MutableList<Any> = mutableListOf()
        catalogModel.getCategories(false).forEach {
            sections.addAll(it.items)
        }
        val items = sections.filterIsInstance<Offer>()
        val offer = items.find {
            it.id == offerId
        }

        return offer
    }

    /**
     * menuItemCode is nulled before any work, so a second call does nothing. Without
     * addProductToBasketIfSimple the code goes straight to the fallback. Otherwise the product is
     * fetched, and an error or non-Product data also falls back.
     */
    private fun checkAndAddToBasket(shopOptions: ShopOptions, fallbackCallback: (String) -> Unit) {
        val menuItemCode = shopOptions.menuItemCode ?: return
        shopOptions.menuItemCode = null
        if (!shopOptions.addProductToBasketIfSimple) {
            fallbackCallback(menuItemCode)
            return
        }
        shopUseCase.getProductByCode(menuItemCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = { fallbackCallback(menuItemCode) },
                onSuccess = {
                    val product = it.data as? Product
                    product?.let { addQuickAddProductToBasket(it, fallbackCallback) } ?: fallbackCallback(menuItemCode)
                }
            ).addTo(compositeDisposable)
    }

    /**
     * The sheet opens only when the shop's information text is present and not empty.
     */
    private fun showShopInformationBottomSheet() {
        val shopInfo = shopUseCase.getShopProfileDataModel()?.shop?.info ?: return
        val information = shopInfo.messages?.information
        if (information?.isNotEmpty() == true) {
            view?.showShopInformationBottomSheet(information)
        }
    }

    /**
     * Handles at most one deep-link target per call, in this order: menu item code, then product
     * slug, then offer id. Each is cleared after use, so a repeated call moves to the next one.
     * Only when none is set are the held commands run and then emptied. Nothing happens without a
     * loaded profile.
     */
    fun checkForShowProduct(shopOptions: ShopOptions?) {
        val viewModel = shopUseCase.getShopProfileDataModel() ?: return
        val shop = viewModel.shop ?: return
        if (shopOptions != null && shopOptions.hasMenuItemCode()) {
            // The fallback shows the product details whenever quick-add is not possible.
            checkAndAddToBasket(shopOptions) { menuItemCode ->
                fetchAndShowProduct(
                    productCode = menuItemCode,
                    productSlug = null,
                    eventOrigin = shopOptions.productEventOrigin
                )
            }
            return
        }

        // Product Slug
        if (!shopOptions?.productSlug.isNullOrEmpty()) {
            fetchAndShowProduct(
                productCode = null,
                productSlug = shopOptions?.productSlug,
                eventOrigin = shopOptions?.productEventOrigin
            )
            // The slug is cleared after the request starts, so it is handled once.
            shopOptions?.productSlug = null
            return
        }

        // Offer Show
        shopOptions?.offerId?.let { offerId ->
            val catalog = shop.catalog
            showOffer(catalog, offerId, shopOptions.eventOrigin)
            // Cleared here so the offer is not shown again by a later call.
            shopOptions.offerId = null
            return
        }
        // The list may still be null if this runs before the first header response of this load.
        view?.executeCommands(CommandsContextWrapper(null, pendingCommands))
        pendingCommands = emptyList()
    }

    /**
     * An offer found in the catalog is shown directly when a view exists. Otherwise it is fetched
     * by id, and that fetch also shows nothing without a view.
     */
    private fun showOffer(catalog: CatalogModel, offerId: Long, eventOrigin: String?) {
        val offer = getOfferById(catalog, offerId)
        if (view != null && offer != null) {
            view?.showOffer(offer, eventOrigin)
        } else {
            fetchAndShowOffer(offerId, eventOrigin)
        }
    }

    /**
     * For example, a threshold of 1 or null sends no request and 2 does. A Success holding a
     * UserOrder opens the duplicate-order drawer; any other result is only logged.
     */
    private fun shouldGetRecentOrders(threshold: Int?) {
        if (threshold != null && threshold > 1) {
            shopUseCase.checkForRecentOrdersWithinThreshold(threshold)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Logger.logError(it) },
                    onSuccess = {
                        if (it is Resource.Success) {
                            (it.data as? UserOrder)?.let { view?.openDuplicateOrderBottomSheet(it) }
                            Logger.log("DuplicatesOrderDrawer >> ${it.data}")
                        } else {
                            Logger.log("DuplicatesOrderDrawer failure >> ${it.message}")
                        }
                    }
                ).addTo(compositeDisposable)
        }
    }

    /**
     * Products that are not quick-add fall back to showing the product. Quick-add products are
     * converted with quantity 1, their own price, an empty options map and the origin
     * "featured_items", then added and validated.
     */
    private fun addQuickAddProductToBasket(product: Product, fallbackCallback: (String) -> Unit) {
        if (!product.isQuickAddItem) {
            fallbackCallback(product.code)
            return
        }
        productUseCase.convertToCartProduct(
            product,
            1,
            null,
            "",
            product.price,
            HashMap(),
            "featured_items",
            null
        ).apply {
            cartUseCase.addProductToCartAndValidate(this, false)
        }
    }

    /**
     * Requires a loaded profile with info; a missing top category or title is sent as an empty
     * string.
     */
    private fun postCartResumedEvent(action: ShopReminderEvent.ReminderDrawerAction) {
        val shop = shopUseCase.getShopProfileDataModel()?.shop ?: return
        val shopInfo = shop.info ?: return
        EventBus.getDefault().post(
            ShopReminderEvent(
                action,
                shopInfo.topCategory ?: "",
                shopInfo.id,
                shopInfo.title ?: ""
            )
        )
    }

    /**
     * Redraws the menu from the cached profile and consumes the category code from the options.
     * The jalnetec callbacks call it without options, so no category is opened and the title is
     * the shop title.
     */
    override fun updateViewWithShopResponse(shopOptions: ShopOptions?) {
        val viewModel = shopUseCase.getShopProfileDataModel() ?: return
        val shop = viewModel.shop
        // Sets the favourite state from the response, either set or removed.
        if (shop.info.isFavorite) view?.setFavoriteFromResponse() else view?.onRemovedToFavourite()
        refreshPanelView(false)
        var previousOrders: List<UserOrder> = mutableListOf()
        // The recent-orders event and list are used only on the first load when the badge is
        // enabled and orders exist; otherwise setupMenu gets an empty list.
        if (isFirstLoad && viewModel.showRecentOrdersBadge && viewModel.userOrders.isNotEmpty()) {
            previousOrders = viewModel.userOrders
            EventBus.getDefault().post(OrdersScreenEvent(previousOrders, "shop_details"))
        }
        val categories = shop.catalog.getCategories(cartUseCase.offersAreDisabled())
        val catId = shopOptions?.categoryCode
        // Consumed so a later redraw does not reopen the same category.
        shopOptions?.categoryCode = null
        // The chain name is used only for a chain-model open with no selected address. For
        // example, a chain name with isChainModel true and no address gives the chain name; with
        // an address selected, or no chain name, it gives the shop title.
        var name = shop.info.chain.name
        if (name != null) {
            name = if (shopOptions != null && shopOptions.isChainModel && !cartManager.hasSelectedAddress()) {
                name
            } else {
                null
            }
            name = name ?: shop.info.title
        } else {
            name = shop.info.title
        }
        // On a fresh getShop the component lists are placeholders; on later redraws they are
        // whatever the component requests last stored.
        view?.setupMenu(
            shop.info.copy(title = name),
            previousOrders,
            categories,
            headerComponents,
            bottomComponents,
            catId
        )
        // Only grid-type shops open the category path directly.
        if (shop.info.view.type === ShopViewType.GRID && catId != null) {
            openCategoryPath(categories, catId)
        }
        // Each redraw subscribes again; observeCart removes the previous subscription first.
        observeCart()
    }

    /**
     * Checks if a stored cart exists for the shop.
     * If not, checks for showProduct,
     * if yes resumes it (or asks the user first) and then checks for showProduct.
     */
    private fun checkForStoredCart(shopId: Long, shopOptions: ShopOptions) {
        // Reorder opens and opens without a selected address skip the lookup, and pending commands
        // are emptied so checkForShowProduct runs none.
        if (fromReorder || !cartManager.hasSelectedAddress()) {
            pendingCommands = emptyList()
            checkForShowProduct(shopOptions)
        } else {
            // A failed lookup is treated as no stored cart and goes on to the deep-link check.
            cartUseCase.getStoredCart(shopId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    FirebaseTraceManager.startTrace(CustomTraces.TraceName.CART_RESUMED)
                }
                .doAfterTerminate {
                    FirebaseTraceManager.endTrace(CustomTraces.TraceName.CART_RESUMED)
                }
                .subscribeBy(
                    onError = {
                        Logger.logError(it, "[CART] > no stored cart for shop: $shopId")
                        checkForShowProduct(shopOptions)
                    },
                    onSuccess = { cartData ->
                        purgeCart(false, shopId)
                        if (shopOptions.cartConfirmResume && cartData.showConfirmationDrawer) {
                            pendingCommands = emptyList()
                            view?.showStoredCartItemsBottomSheet(
                                cartData,
                                StoredCartItemsBottomSheet.CartItems(
                                    cartOffers = cartData.offers,
                                    cartProducts = cartData.products,
                                    shopType = cartUseCase.viewingShop?.info?.view?.type
                                        ?: ShopViewType.LIST
                                )
                            )
                            postCartResumedEvent(ShopReminderEvent.ReminderDrawerAction.DRAWER_LOADED)
                        } else {
                            resumeCart(cart = cartData, shopOptions = shopOptions)
                        }
                    }
                )
                .addTo(compositeDisposable)
        }
    }

    /**
     * Clears the cart items and, if asked, deletes the stored cart of the shop.
     */
    private fun purgeCart(shouldClearStoredCart: Boolean, shopId: Long? = null) {
        // Items are always cleared; the stored cart is deleted only when the flag is set and an id
        // is given.
        cartUseCase.clearItems()
        if (shouldClearStoredCart && shopId != null) {
            cartUseCase.deleteCart(shopId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Logger.logError(it) },
                    onSuccess = { Logger.log("[CART] > purgeCart() > deleted stored cart of shop: $shopId") }
                ).addTo(compositeDisposable)
        }
    }

    private fun jalnetecAcceptAndRefreshLocally(shopOptions: ShopOptions) {
        // isFirstLoad is reset before the reload that follows the jalnetec acceptance.
        isFirstLoad = true
        // Either posts the jalnetec origin event or resets the coupon before the reload.
        showJalnetecAcceptance(shopOptions.restaurantId, shopOptions.eventOrigin)
        // This reload checks jalnetec again, so its Accepted branch runs the pending commands.
        getShop(shopOptions, shouldCheckForJalnetec = true, updateShopOptions = true)
        refreshPanelView(true)
    }

    private fun showJalnetecAcceptance(
        viewingShopId: Long?,
        eventOrigin: String?
    ) {
        // Without an active jalnetec for this shop the coupon is reset instead of posting the jalnetec
        // event.
        if (viewingShopId != null && jalnetecUseCase.hasActiveJalnetec(viewingShopId)) {
            // The jalnetec and offer come from the JalnetecManager singleton at the moment of
            // posting.
            EventBus.getDefault().post(
                JalnetecOfferOriginEvent(
                    JalnetecManager.getInstance().jalnetec,
                    JalnetecManager.getInstance().selectedOffer,
                    eventOrigin
                )
            )
        } else {
            CartManager.getInstance().resetCoupon()
        }
    }

    override fun postCategoriesNavigationLoadedEvent() {
        // Sends nothing without a viewing shop.
        val shop = cartUseCase.viewingShop?.info ?: return
        EventBus.getDefault().post(ShopVerticalEvent(shop.vertical, shop.title, shop.id))
    }

    override fun postCategoriesNavigationClickedEvent(navigationOption: String?) {
        val shop = cartUseCase.viewingShop?.info ?: return
        EventBus.getDefault().post(NavigationShopEvent(navigationOption, shop.vertical, shop.title, shop.id))
    }

    override fun postShowAllCategoriesEvent() {
        val shop = cartUseCase.viewingShop ?: return
        // Counts only the categories visible under the current offers setting.
        val size = shop.catalog.getCategories(cartUseCase.offersAreDisabled()).size
        EventBus.getDefault().post(
            ShopStatusEvent(shop.info.isOpen, shop.info.vertical, shop.info.title, size, shop.info.id)
        )
    }

    /**
     * Shows an INFO snack with the closing text. It is built with a random id, so each call makes
     * a separate component, and it is run through an InvokeComponentCommand. Nothing happens
     * without a closing time or a view.
     */
    private fun checkForClosingSnackView(closingAt: String?) {
        closingAt ?: return
        view?.let {
            SnackViewComponent(
                UUID.randomUUID().toString(),
                null,
                null,
                null,
                null,
                null,
                null,
                SnackType.INFO,
                closingAt
            ).also { snackComponent ->
                it.executeCommands(
                    CommandsContextWrapper(
                        null,
                        listOf(
                            InvokeComponentCommand(snackComponent, null, null)
                        )
                    )
                )
            }
        }
    }

    /**
     * An explicit payment method in the options wins and is saved as the last type. Otherwise a
     * card-only profile forces credit card, and anything else resets the choice. For example, card
     * true and cash false give CREDIT_CARD; both true, or no profile, give a reset.
     */
    private fun updateCartManagerPaymentWithOptions(shopOptions: ShopOptions) {
        if (shopOptions.hasPaymentMethod()) {
            CartManager.getInstance().setSelectedPaymentMethod(shopOptions.paymentMethod, null, null, null)
            CartManager.getInstance().saveLastSelectedPaymentType(shopOptions.paymentMethod)
        } else {
            val onlyCardsAllowed = shopUseCase.getShopProfileDataModel()?.shop?.let {
                it.info.paymentMethods.creditCard && !it.info.paymentMethods.cash
            } == true

            if (onlyCardsAllowed) {
                CartManager.getInstance().setSelectedPaymentMethod(PaymentMethod2.CREDIT_CARD, null, null, null)
            } else {
                CartManager.getInstance().resetSelectedPaymentMethod()
            }
        }
    }

    private fun checkForPendingJalnetec(shopOptions: ShopOptions, processRestaurantResponse: Boolean) {
        // With no viewing shop the id -1 is used, which is passed to hasActiveJalnetec unchanged.
        val shopId = cartUseCase.viewingShop?.info?.id ?: -1L

        val hasActiveJalnetec = jalnetecUseCase.hasActiveJalnetec(shopId)
        // An active jalnetec together with a request to open the cart leads to a rejection, which
        // reloads the shop through getShop; the state request below still goes ahead.
        if (hasActiveJalnetec && shopOptions.isOpenCart) {
            onRejectJalnetec(shopOptions)
        }

        // No scheduler is set here. An error marks the whole shop load as failed.
        shopUseCase.getJalnetecState(shopOptions, processRestaurantResponse)
            .doOnSubscribe { FirebaseTraceManager.startTrace(CustomTraces.TraceName.JALNETEC_STATE_RESPONDED) }
            .doAfterTerminate { FirebaseTraceManager.endTrace(CustomTraces.TraceName.JALNETEC_STATE_RESPONDED) }
            .subscribeBy(
                onError = { e ->
                    Logger.logError(e)
                    view?.onLoadShopError()
                },
                onSuccess = { jalnetecState ->
                    validateCart()
                    when (jalnetecState) {
                        // Posts the acceptance event or resets the coupon, then redraws the menu.
                        JalnetecUseCase.OfferState.Accepted -> {
                            updateJalnetecManagerWithOptions(shopOptions)
                            updateViewWithShopResponse()
                            // Pending commands held back from the first header response are run
                            // once the jalnetec is accepted, then emptied so they do not run again.
                            view?.executeCommands(CommandsContextWrapper(null, pendingCommands))
                            pendingCommands = emptyList()
                        }
                        JalnetecUseCase.OfferState.Pending -> {
                            // With no active jalnetec this returns out of onSuccess, so the stored
                            // cart check below is skipped for this load.
                            val jalnetec = jalnetecUseCase.getCurrentActiveJalnetec() ?: return@subscribeBy
                            // While the jalnetec prompt is shown, held commands are dropped so
                            // checkForShowProduct later runs an empty list.
                            pendingCommands = emptyList()
                            // The prompt shows the jalnetec with the shop's logo, which may be
                            // null.
                            view?.showPendingJalnetec(
                                jalnetec,
                                cartUseCase.viewingShop?.info?.images?.logo
                            )
                        }
                        else -> {
                            // hasActiveJalnetec was captured before the request; the menu is redrawn
                            // only when the request changed the jalnetec state for this shop.
                            if (hasActiveJalnetec != jalnetecUseCase.hasActiveJalnetec(shopId)) {
                                updateViewWithShopResponse()
                            }
                        }
                    }

                    cartUseCase.viewingShop?.info?.let {
                        // Reached after every state except Pending with no active jalnetec.
                        checkForStoredCart(it.id, shopOptions)
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * SUCCESS, FAILED and ERROR_PRODUCTS all count as finished: the first of them posts the
     * shop-loaded event, and each one notifies the view. LOADING shows the validation loader, and
     * any other state is ignored.
     */
    private fun observeCart() {
        cartValidationDisposable?.let { compositeDisposable.remove(it) }
        cartValidationDisposable = cartUseCase.observeCartValidation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Logger.logError(it) },
                onNext = {
                    when (it) {
                        CartValidationState.SUCCESS,
                        CartValidationState.FAILED,
                        CartValidationState.ERROR_PRODUCTS -> {
                            if (!hasSentShopLoadedEvent) {
                                cartUseCase.viewingShop?.let { shop ->
                                    val tracking = cartUseCase.getTracking()

                                    EventBus.getDefault().post(
                                        ShopMenuEvent(
                                            shop,
                                            shop.catalog,
                                            shop.popularItemsSize,
                                            tracking?.basketValueDiscountThreshold ?: false
                                        )
                                    )
                                    hasSentShopLoadedEvent = true
                                }
                            }

                            view?.onCartValidationUpdateEvent()
                        }

                        CartValidationState.LOADING -> {
                            view?.onCartValidationShowLoading()
                        }
                        else -> {
                        }
                    }
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Reapplies the payment method, then handles two one-shot requests. An open-cart request opens
     * the cart only when the shop is open and serving, setting the viewing shop first, and the
     * flag is cleared either way. A catalog body navigates to the catalog with the given title,
     * after which both fields are cleared.
     */
    private fun updateManagersWithViewingOptions(shopOptions: ShopOptions) {
        updateCartManagerPaymentWithOptions(shopOptions)

        if (shopOptions.isOpenCart) {
            shopUseCase.getShopProfileDataModel()?.shop?.info?.let {
                if (it.isOpenAndServing()) {
                    cartUseCase.viewingShop = shopUseCase.getShopProfileDataModel()?.shop
                    view?.openCart()
                }
            }
            shopOptions.isOpenCart = false
        }
        shopOptions.catalogBody?.let {
            view?.executeCommands(
                CommandsContextWrapper(
                    tag,
                    listOf(Destination.Catalog(CatalogParameters(it, shopOptions.title, null, null, null)))
                )
            )
            shopOptions.catalogBody = null
            shopOptions.title = null
        }
    }

    /**
     * Falls back to the viewing shop id when the options carry no restaurant id.
     */
    private fun updateJalnetecManagerWithOptions(shopOptions: ShopOptions) {
        showJalnetecAcceptance(
            shopOptions.restaurantId ?: CartManager.getInstance().viewingShopId,
            shopOptions.eventOrigin
        )
    }

    /**
     * Mutable snapshot of the header request inputs; all fields start null.
     */
    data class LoyaltyNotificationRequest(
        var hasOffers: Boolean? = null,
        var coupon: String? = null,
        var latitude: Double? = null,
        var longitude: Double? = null
    )

    /**
     * True when no request has been recorded, or when the presence of cart offers, the coupon, or
     * either coordinate of the selected address differs from the snapshot. For example, after a
     * request with no offers, adding an offer makes cartHasOffers true, which differs from false
     * and so returns true.
     */
    override fun shouldRefreshHeaderComponents(): Boolean {
        val hasOffers = headerComponentsRequest.hasOffers
        val cartHasOffers = !cartUseCase.getCartOffers().isEmpty()
        return hasOffers == null
            || hasOffers != cartHasOffers
            || headerComponentsRequest.coupon != CartManager.getInstance().couponCode
            || headerComponentsRequest.latitude != CartManager.getInstance().selectedAddress?.latitude
            || headerComponentsRequest.longitude != CartManager.getInstance().selectedAddress?.longitude
    }
}
