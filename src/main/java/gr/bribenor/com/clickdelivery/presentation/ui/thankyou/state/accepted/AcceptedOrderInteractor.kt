/*
 * Drives the order confirmation screen once an order is placed: it loads the order, follows its
 * status and delivery tracking as Rx streams, and builds the view models the screen shows. init
 * must run first, since it sets the order id, the event origin and whether the visit came from a
 * deep link. The streams and the view-model builders share cached state in this class: the order,
 * a Cart rebuilt from it, and the latest state and tracking info. Analytics go out on the
 * EventBus, with purchase events gated so that they fire once per first non-deep-link load.
 * Favorite-shop prompts are counted per shop in persistent storage.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import app.benchmark.setBenchmarkCartMapModel
import app.benchmark.setBenchmarkDomainOrderStateInfo
import app.benchmark.setBenchmarkDomainOrderTracking
import app.benchmark.setBenchmarkDomainUserOrder
import app.cart4.Cart
import org.greenrobot.eventbus.EventBus
import favorite.FavoriteAction
import logging.Logger
import app.order.accepted.ThankYouOrderViewInfo
import app.order.accepted.ViewOrder
import app.order.accepted.ViewOrderAccepted
import app.order.domain.OrderStateInfo
import app.order.domain.OrderStatus
import resource.Resource
import app.cart3.TimeEstimation
import app.cart3.ViewType
import app.contact.ContactModelMapper
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.NotificationUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.order.OrderUseCase
import date.DateFormatter
import domain.OrderTracking
import domain.TrackingStatus
import domain.order.TrackingType
import domain.order.UserOrder
import domain.user.DomainUserStatistics
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapView
import gr.bribenor.com.clickdelivery.tracker.AddToFavoritesEvent
import gr.bribenor.com.clickdelivery.tracker.CartOrderStatistics
import gr.bribenor.com.clickdelivery.tracker.OrderDetailsClickedEvent
import gr.bribenor.com.clickdelivery.tracker.DonateClickedEvent
import gr.bribenor.com.clickdelivery.tracker.OrderRepeatEvent
import gr.bribenor.com.clickdelivery.tracker.OrderTrackingEvent
import gr.bribenor.com.clickdelivery.tracker.OrderTypeEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenLoadedEvent
import gr.bribenor.com.clickdelivery.tracker.OrderTrackingMapToggleEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.util.Date
import java.util.concurrent.TimeUnit
import ui.component.DomainNotification

class AcceptedOrderInteractor(
    private val thankYouUseCase: OrderUseCase,
    private val notificationUseCase: NotificationUseCase,
    private val addressUseCase: AddressUseCase,
    private val storageRepository: DataStorage,
    private val remoteConfigManager: RemoteConfigFlags,
    private val shopUseCase: ShopUseCase,
    private val cartUseCase: CartUseCase,
    private val eventBus: EventBus,
    private val memoryCache: CacheStore
) : AcceptedOrderContract {

    /**
     * Cached order: set by getOrder and the benchmark flow, and read by most builders to pick the
     * tracking type, price and payment details.
     */
    private var order: UserOrder? = null
    /**
     * Rebuilt from the order by updateCartMapModel, or set by the benchmark flow; null until an
     * order has loaded, so every reader null-checks it.
     */
    private var cartMapModel: Cart? = null
    private var domainOrderTracking: OrderTracking? = null
    /**
     * Latest state info from getOrderStateObservable; getViewAcceptedOrder reads its message,
     * description, time and delivery time.
     */
    private var domainOrderStateInfo: OrderStateInfo? = null

    private var viewAcceptedOrder: ViewOrderAccepted? = null
    private var statistics: DomainUserStatistics? = null

    private var isFromDeeplink = false
    /**
     * Stays true until postTrackingEvents runs once; with isFromDeeplink it decides whether
     * purchase events are still due.
     */
    private var isFirstLoad = true

    /**
     * Last tracking status posted by the OrderTracking overload of postOrderTrackingEvent, used to
     * skip repeated statuses.
     */
    private var lastOrderTrackingStatus: TrackingStatus? = null

    /**
     * Default origin; init treats any origin other than this value as a deep link.
     */
    private var eventOrigin = "checkout"
    /**
     * -1 until init assigns the real id; streams built before init would query with -1.
     */
    private var orderId: Long = -1L

    /**
     * Read once when the interactor is constructed; only getOrderViewInfo uses it, as a CSR
     * fallback.
     */
    private val provisioning = SessionManager.getInstance().getProvisioning()

    override fun detach() = super.detach()

    // The prompt becomes eligible again every FAVORITE_PROMPT_THRESHOLD orders from the same shop
    private fun favoritePromptThresholdReached(shopId: Long): Boolean {
        // Map from shop id to the set of order ids counted since the prompt last fired; it is
        // persisted after every call.
        val favoritePromptEligibilityMap = getTimesThatFavoritePromptWasEligible()
        // Trace: order 1 finds no entry, stores {1} and returns true; orders 2 to 4 find sizes 1
        // to 3, are added and return false; order 5 finds size 4, resets the entry to {5} and
        // returns true. A repeated order id does not grow the set, so the same order never counts
        // twice.
        return if (shopId in favoritePromptEligibilityMap &&
            favoritePromptEligibilityMap.getValue(shopId).size % FAVORITE_PROMPT_THRESHOLD != 0
        ) {
            favoritePromptEligibilityMap[shopId]?.add(orderId)
            updateFavoritePromptEligibilityMap(favoritePromptEligibilityMap)
            false
        } else {
            favoritePromptEligibilityMap[shopId] = mutableSetOf(orderId)
            updateFavoritePromptEligibilityMap(favoritePromptEligibilityMap)
            true
        }
    }

    /**
     * cartMapModel may still be null here; the mapper receives it as is, together with the chat
     * and CC-phone flags.
     */
    private fun getContactModel(contactState: ContactView.OrderEvent) =
        ContactModelMapper.toContactModel(
            cartMapModel,
            contactState,
            thankYouUseCase.isChatEnabled(),
            thankYouUseCase.isCcPhoneEnabled()
        )

    /**
     * Shops favorited through this screen; an empty set is returned when nothing is stored yet.
     */
    private fun getFavoriteShopsIdsFromStorage(): Set<Long> {
        return storageRepository.loadObjectData(
            "pref_favorite_shops_ids",
            object : TypeToken<Set<Long>>() {}
        ) ?: emptySet()
    }

    /**
     * Returns the cached order at once when present. Otherwise it fetches by orderId and, on
     * success, rebuilds the cart and caches the order. A failed fetch still passes through, and
     * later calls fetch again.
     */
    private fun getOrder(): Flowable<Resource<UserOrder>> {
        return order?.let { Flowable.just(Resource.Success(it)) }
            ?: thankYouUseCase.getOrder(orderId).map { result ->
                result.data?.also { order ->
                    updateCartMapModel(order)
                    this.order = order
                }
                result
            }.toFlowable()
    }

    /**
     * Zips a fresh order fetch with user statistics and stores the statistics as a side effect. If
     * the response has no data, the cached order is used; with neither, the stream errors.
     */
    private fun getOrderObservable(orderId: Long, orderStateInfo: OrderStateInfo) =
        Single.zip(
            thankYouUseCase.getOrder(orderId),
            getStatisticsObservable(),
            { orderResponse: Resource<UserOrder>, userStatistics: DomainUserStatistics ->
                this.statistics = userStatistics
                (orderResponse.data ?: this.order)?.let { order ->
                    updateCartMapModel(order)
                    orderStateInfo.status
                } ?: error("Cannot get order".toString())
            }).toFlowable()
            .flatMap { status: OrderStatus ->
                if (order?.supportsOrderTracking() == true) {
                    // Polls with refresh on. Each tracking update re-emits the status, and a
                    // tracking Error status is turned into OrderStatus.Unknown so the screen can
                    // react to the failure.
                    thankYouUseCase.getOrderTrackingStateInfo(orderId, isPerformingRefresh = true, getPollingInterval())
                        .map { orderTrackingStateInfo ->
                            domainOrderTracking = orderTrackingStateInfo
                            if (orderTrackingStateInfo.status is TrackingStatus.Error) OrderStatus.Unknown else status
                        }
                } else {
                    Flowable.just(status)
                }
            }

    /**
     * Picks the own-delivery or marketplace polling value from remote config by the cached order's
     * tracking type; with no order loaded, the marketplace value is used.
     */
    private fun getPollingInterval(): Long {
        val pollingConfig = remoteConfigManager.getThankYouPollingConfig()
        val pollingDuration = when (order?.trackingType) {
            TrackingType.OWN_DELIVERY -> {
                pollingConfig.pollingForOwnDelivery
            }
            else -> {
                pollingConfig.pollingForMarketplace
            }
        }
        // Scaled by 1000 before it reaches the use case, so a config value of 10 yields 10000.
        return pollingDuration * 1000L
    }

    /**
     * Deep-link visits skip the network call and get empty statistics; a response whose data is
     * not statistics also falls back to an empty instance.
     */
    private fun getStatisticsObservable(): Single<DomainUserStatistics> {
        return if (!isFromDeeplink) {
            thankYouUseCase.getUserStatistics().map { it.data as? DomainUserStatistics ?: DomainUserStatistics() }
        } else {
            Single.just(DomainUserStatistics())
        }
    }

    /**
     * A null date formats the current time, so the screen always shows an hour and minute.
     */
    private fun getTimeFormatted(date: Date?) =
        date?.let { DateFormatter.dateFormat("HH:mm").format(it) }
            ?: DateFormatter.dateFormat("HH:mm").format(Date())

    private fun getTimesThatFavoritePromptWasEligible(): MutableMap<Long, MutableSet<Long>> {
        return storageRepository.loadObjectData(
            "pref_favorite_shop_prompt_times_shown",
            object : TypeToken<MutableMap<Long, MutableSet<Long>>>() {}
        ) ?: mutableMapOf()
    }

    /**
     * CartOrderStatistics is always posted. APP and REAL order-type events depend on separate
     * counters, so a user's first-ever order placed on Android gets both.
     */
    private fun postAcquisitionTrackingEvents(
        orderId: Long?,
        cart: Cart?,
        statistics: DomainUserStatistics?) {
        val eventBus = eventBus
        eventBus.post(CartOrderStatistics(cart, orderId, statistics))
        if (statistics?.androidOrders == 1) {
            eventBus.post(OrderTypeEvent(cart, orderId, OrderTypeEvent.OrderType.APP))
        }
        if (statistics?.totalOrders == 1) {
            eventBus.post(OrderTypeEvent(cart, orderId, OrderTypeEvent.OrderType.REAL))
        }
    }

    private fun postAddToFavoritesTrackingEvent(shopId: Long, shopTitle: String?) {
        eventBus.post(AddToFavoritesEvent(shopId, shopTitle))
    }

    private fun postOrderTrackingEvent(orderId: Long, timeEstimation: TimeEstimation?) {
        val timestamp = DateFormatter.dateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date())
        val eventBus = eventBus
        eventBus.post(
            OrderTrackingEvent(
                cartMapModel?.shop?.id,
                cartMapModel?.shop?.name,
                orderId,
                timestamp,
                eventOrigin,
                cartMapModel?.shopType,
                TrackingStatus.InProgress,
                false,
                null,
                order?.trackingType == TrackingType.OWN_DELIVERY,
                timeEstimation
            )
        )
    }

    private fun postPurchaseTrackingEvent(
        orderId: Long?,
        cart: Cart?,
        statistics: DomainUserStatistics?) {
        // Nothing is posted without a cart; a missing order id is sent as 0, and a total of
        // exactly one order marks a real checkout.
        cart?.also {
            val isRealCheckout = statistics?.totalOrders == 1
            val event = OrderRepeatEvent(isRealCheckout, orderId ?: 0, statistics?.daysSinceLastOrder(), it)
            eventBus.post(event)
        }
    }

    private fun postScreenTrackingEvent() {
        eventBus.post(ScreenLoadedEvent("order_confirmation"))
    }

    /**
     * Runs at most once per screen instance because of the flag flip. Clearing the pending-events
     * cache entry undoes what getInitialAcceptedViewOrder stored once the events are actually
     * sent.
     */
    private fun postTrackingEvents(order: ViewOrderAccepted) {
        if (skipTrackingEvents()) return

        isFirstLoad = false
        memoryCache.remove(CacheStore.CacheKey.ORDER_TRACKING_PENDING_EVENTS_DATA)

        postPurchaseTrackingEvent(
            orderId = order.orderId,
            cart = cartMapModel,
            statistics = statistics
        )
        postAcquisitionTrackingEvents(
            orderId = order.orderId,
            cart = cartMapModel,
            statistics = statistics
        )
        // Cart state for the finished order is cleared only after the events above have read the
        // cart model.
        cartUseCase.resetOrderAttributes()
        cartUseCase.viewingShop = null
    }

    private fun skipTrackingEvents() = isFromDeeplink || !isFirstLoad

    /**
     * A null order leaves the existing cart untouched; the new Cart takes its basic cuisine from
     * the current shop profile's top category.
     */
    private fun updateCartMapModel(order: UserOrder?) {
        order ?: return
        cartMapModel = Cart().apply {
            updateWithOrder(order)
            shop?.apply {
                basicCuisine = shopUseCase.getShopProfileDataModel()?.shop?.info?.topCategory
            }
        }
    }

    private fun updateFavoritePromptEligibilityMap(favoritePromptMap: Map<Long, Set<Long>>) {
        storageRepository.saveObjectData("pref_favorite_shop_prompt_times_shown", favoritePromptMap)
    }

    /**
     * Only an unchecked-to-checked change on a shop that is not yet a favorite calls the toggle;
     * every other case, including a missing shop profile, yields false.
     */
    override fun getAddToFavoritesObservable(isChecked: Boolean): Single<Boolean> {
        return shopUseCase.getShopProfileDataModel()?.let { contentData ->
            if (!contentData.shop.info.isFavorite && isChecked) {
                val shopId = contentData.shop.info.id
                val shopTitle = contentData.shop.info.title
                shopUseCase.toggleToFavourite()
                    .doOnSubscribe({ postAddToFavoritesTrackingEvent(shopId, shopTitle) })
                    .map { result ->
                        if (result == FavoriteAction.Add) {
                            // Only an Add result stores the shop id locally, which later keeps
                            // isEligibleForFavorites from prompting for this shop; errors map to
                            // false.
                            val shopIds = getFavoriteShopsIdsFromStorage() + shopId
                            storageRepository.saveObjectData("pref_favorite_shops_ids", shopIds)
                            true
                        } else {
                            false
                        }
                    }
                    .onErrorReturn { false }
            } else {
                Single.just(false)
            }
        } ?: Single.just(false)
    }

    /**
     * Uses -1 as the order id and an empty Cart when none is loaded, so the cancelled view can be
     * built before any order data arrives.
     */
    override fun getCancelledOrderTrackingViewModel(title: String?, subtitle: String?): ViewOrder {
        return ViewOrder(
            orderId = -1L,
            contactModel = ContactModelMapper.toContactModel(
                cartMapModel ?: Cart(),
                ContactView.OrderEvent.ORDER_CANCELLED,
                thankYouUseCase.isChatEnabled(),
                thankYouUseCase.isCcPhoneEnabled()
            ),
            title = title,
            subtitle = subtitle,
            deliveryTime = 0,
            time = DateFormatter.dateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date())
        )
    }

    override fun getCrossSellComponents(): Single<Resource<*>> = thankYouUseCase.getCrossSellComponents(orderId)

    override fun getDomainOrderStateInfo() = domainOrderStateInfo

    override fun getDomainOrderTracking() = domainOrderTracking

    /**
     * Built before the status stream delivers data, so title and subtitle are null and the time is
     * the current time.
     */
    override fun getInitialAcceptedViewOrder(): ViewOrderAccepted {
        val cartModel = if (skipTrackingEvents()) null else cartMapModel
        // While purchase events are still due, the order id and cart are parked in the memory
        // cache; postTrackingEvents removes them after posting.
        cartModel?.also {
            memoryCache.set(CacheStore.CacheKey.ORDER_TRACKING_PENDING_EVENTS_DATA, Pair(orderId, it))
        }
        viewAcceptedOrder = ViewOrderAccepted(
            orderId = orderId,
            contactModel = getContactModel(ContactView.OrderEvent.ORDER_ACCEPTED),
            title = null,
            subtitle = null,
            deliveryTime = 0,
            time = getTimeFormatted(null),
            cartMapModel = cartMapModel,
            fromDeepLink = isFromDeeplink,
            hasOrderTracking = hasOrderTracking()
        )
        return viewAcceptedOrder!!
    }

    override fun getNotifications(): Single<List<DomainNotification>> {
        // Missing coordinates are passed as null and a missing shop id as -1.
        return notificationUseCase.getNotifications(
            DomainNotification.PageType.THANK_YOU,
            cartMapModel?.address?.latitude,
            cartMapModel?.address?.longitude,
            cartMapModel?.shop?.id ?: -1,
            orderId
        ).map {
            // Data that is not a list comes back as an empty list rather than an error.
            @Suppress("UNCHECKED_CAST")
            it.data as? List<DomainNotification> ?: listOf()
        }
    }

    /**
     * The order is loaded first so the cart and tracking type are ready before any status is
     * handled.
     */
    override fun getOrderStateObservable(): Flowable<OrderStatus> =
        getOrder().flatMap {
            thankYouUseCase.getOrderStateInfo(orderId)
        }.doOnNext { orderStateInfo ->
            Logger.log("getOrderStateObservable > status > ${orderStateInfo.status.value}")
        }.distinct { orderStateInfo ->
            orderStateInfo.status
        }.flatMap { orderStateInfo ->
            domainOrderStateInfo = orderStateInfo
            // Accepted posts an in-progress tracking event and switches to the full order and
            // tracking stream; any other status is passed straight to the screen.
            if (orderStateInfo.status == OrderStatus.Accepted) {
                postOrderTrackingEvent(orderId, orderStateInfo.timeEstimation)

                getOrderObservable(orderId, orderStateInfo)
            } else {
                Flowable.just(orderStateInfo.status)
            }
        }

    override fun getOrderTrackingStateInfo(): Flowable<OrderTracking> {
        // Non-refresh polling: each update replaces the cached tracking, then goes through the
        // deduplicating event overload.
        return thankYouUseCase.getOrderTrackingStateInfo(orderId, isPerformingRefresh = false, getPollingInterval())
            .map { orderTrackingStateInfo ->
                domainOrderTracking = orderTrackingStateInfo
                orderTrackingStateInfo
            }
            .doOnNext { orderTrackingStateInfo ->
                postOrderTrackingEvent(orderId, orderTrackingStateInfo)
            }
    }

    override fun getOrderViewInfo(): ThankYouOrderViewInfo {
        return ThankYouOrderViewInfo(
            paymentMethodStringResource = order?.paymentType,
            orderPrice = order?.price,
            shopName = cartMapModel?.shop?.name,
            orderId = orderId,
            isOrderOwnDelivery = order?.trackingType == TrackingType.OWN_DELIVERY,
            isChatEnabled = thankYouUseCase.isChatEnabled(),
            storePhone = cartMapModel?.shop?.phone,
            csrId = if (order?.csr?.id == null) provisioning?.csr?.getOrNull(0)?.id else null
        )
    }

    /**
     * Uses the delivery address id of the cached order, which is null if no order has loaded.
     */
    override fun getSelectedAddress() = addressUseCase.getAddressById(order?.deliveryAddress?.id?.toLong())

    override fun getStatistics() = statistics

    /**
     * Replaces the cached view model with one built from the latest state info; a missing delivery
     * time becomes 0.
     */
    override fun getViewAcceptedOrder(): ViewOrderAccepted {
        viewAcceptedOrder = ViewOrderAccepted(
            orderId = orderId,
            contactModel = getContactModel(ContactView.OrderEvent.ORDER_ACCEPTED),
            title = domainOrderStateInfo?.message,
            subtitle = domainOrderStateInfo?.description,
            deliveryTime = domainOrderStateInfo?.deliveryTime ?: 0,
            time = getTimeFormatted(domainOrderStateInfo?.time),
            cartMapModel = cartMapModel,
            fromDeepLink = isFromDeeplink,
            hasOrderTracking = hasOrderTracking()
        )
        // On a deep-link visit or a later load, postTrackingEvents returns at once, so rebuilding
        // this view is safe to repeat.
        viewAcceptedOrder?.also { postTrackingEvents(it) }
        return viewAcceptedOrder!!
    }

    /**
     * Unlike the accepted builders, this takes its text and times from the passed state info, not
     * the cached one.
     */
    override fun getViewOrder(contactState: ContactView.OrderEvent, orderStateInfo: OrderStateInfo) = ViewOrder(
        orderId = orderId,
        contactModel = getContactModel(contactState),
        title = orderStateInfo.message,
        subtitle = orderStateInfo.description,
        deliveryTime = orderStateInfo.deliveryTime,
        time = getTimeFormatted(orderStateInfo.time))

    override fun getViewOrderTrackingMap(): OrderTrackingMapView.OrderTrackingState {
        // Missing shop or customer coordinates fall back to 0.0.
        val shopLocation = GeoPoint(cartMapModel?.shop?.address?.latitude ?: 0.0, cartMapModel?.shop?.address?.longitude ?: 0.0)
        val shopIconUrl: String? = cartMapModel?.shop?.logo
        val destinationPoint = GeoPoint(cartMapModel?.address?.latitude ?: 0.0, cartMapModel?.address?.longitude ?: 0.0)
        // The map state's takeaway flag is true when the transport method renders a static map.
        val markersHidden = cartMapModel?.transportMethod?.getViewType() == ViewType.STATIC_MAP
        return OrderTrackingMapView.OrderTrackingState(
            orderId = orderId,
            shopLocation = shopLocation,
            customerLocation = destinationPoint,
            shopLogoUrl = shopIconUrl,
            trackingType = order?.trackingType ?: TrackingType.NONE,
            isTakeaway = markersHidden)
    }

    override fun hasOrderTracking() = order?.supportsOrderTracking() == true

    /**
     * Must run before any other call: later methods read orderId, eventOrigin and the deep-link
     * flag set here.
     */
    override fun init(orderId: Long, eventOrigin: String?, isFirstLoad: Boolean) {
        this.orderId = orderId
        this.eventOrigin = eventOrigin ?: "checkout"
        // A null origin counts as a checkout; any other origin string counts as a deep link.
        this.isFromDeeplink = this.eventOrigin != "checkout"
        this.isFirstLoad = isFirstLoad
        postScreenTrackingEvent()
    }

    override fun isEligibleForFavorites(): Boolean {
        val shopProfileDataModel = shopUseCase.getShopProfileDataModel() ?: return false
        val shopId = shopProfileDataModel.shop.info.id

        // Cheap, read-only checks come first; favoritePromptThresholdReached runs last because it
        // writes to storage, so orders count toward the threshold only when every other condition
        // allows a prompt.
        return when {
            shopProfileDataModel.shop.info.isFavorite -> false
            shopProfileDataModel.userOrders.isEmpty() -> false
            shopId in getFavoriteShopsIdsFromStorage() -> false
            isFromDeeplink -> false
            else -> favoritePromptThresholdReached(shopId)
        }
    }

    override fun isFromDeeplink() = isFromDeeplink

    /**
     * Emits on a 3-second interval from tick 0. Ticks 0 and 1 yield Submitted, and tick 2 yields
     * Accepted, after which takeUntil completes the stream. Each tick also replaces the cached
     * order, cart and state info with benchmark data.
     */
    fun performanceBenchmarkFlow(): Flowable<OrderStatus> {
        domainOrderTracking = setBenchmarkDomainOrderTracking()

        return Flowable.interval(0L, 3000L, TimeUnit.MILLISECONDS)
            .map { time: Long ->
                when {
                    time > 1L -> {
                        order = setBenchmarkDomainUserOrder()
                        cartMapModel = setBenchmarkCartMapModel()
                        domainOrderStateInfo = setBenchmarkDomainOrderStateInfo(OrderStatus.Accepted)
                        return@map OrderStatus.Accepted
                    }
                    else -> {
                        order = setBenchmarkDomainUserOrder()
                        cartMapModel = setBenchmarkCartMapModel()
                        domainOrderStateInfo = setBenchmarkDomainOrderStateInfo(OrderStatus.Submitted)
                        return@map OrderStatus.Submitted
                    }
                }
            }
            .takeUntil { orderState -> orderState == OrderStatus.Accepted }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Tagged with the confirmation-screen name so the event can be told apart from other screens.
     */
    override fun postDonatePillClickedEvent() {
        val donatePillClickEvent = DonateClickedEvent(orderId, "order_confirmation")
        eventBus.post(donatePillClickEvent)
    }

    /**
     * Shop id and name are null when no cart has loaded; the map type string is passed through
     * unchanged.
     */
    override fun postMapToggleEvent(mapType: String) {
        val eventBus = eventBus
        eventBus.post(
            OrderTrackingMapToggleEvent(
                cartMapModel?.shop?.id,
                cartMapModel?.shop?.name,
                mapType,
                "order_confirmation",
                orderId
            )
        )
    }

    override fun postOrderDetailsPillClickedEvent() {
        val detailsPillClickEvent = OrderDetailsClickedEvent(orderId, "order_confirmation")
        eventBus.post(detailsPillClickEvent)
    }

    private fun postOrderTrackingEvent(orderId: Long, orderTracking: OrderTracking) {
        // Error statuses produce no event. Every other emission posts one, unless it repeats
        // the last posted status.
        if (orderTracking.status !is TrackingStatus.Error) {
            if (orderTracking.status == lastOrderTrackingStatus) return
            lastOrderTrackingStatus = orderTracking.status
            // The timestamp marks when the event is posted, not when the tracking update was
            // produced, and it carries milliseconds and the zone offset.
            val timestamp = DateFormatter.dateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date())
            val eventBus = eventBus
            eventBus.post(
                OrderTrackingEvent(
                    cartMapModel?.shop?.id,
                    cartMapModel?.shop?.name,
                    orderId,
                    timestamp,
                    eventOrigin,
                    cartMapModel?.shopType,
                    orderTracking.status,
                    false,
                    orderTracking.progress.state,
                    order?.trackingType == TrackingType.OWN_DELIVERY,
                    orderTracking.timeEstimation
                )
            )
        }
    }

    companion object {
        private const val BUILD_TYPE_PERFORMANCE = "performance"
        /**
         * Used by favoritePromptThresholdReached: the prompt can fire again once four orders from
         * the same shop have been counted.
         */
        private const val FAVORITE_PROMPT_THRESHOLD = 4
    }
}
