/*
 * Serves the explore-shops presenter by delegating to domain use cases, an in-memory cache and an
 * event bus. Its one piece of mutable state is the current-location address.
 * shouldShowChangeAddressTooltip resolves the device location to that address and caches it. Both
 * list methods may then put it in front of the list when it is far from the first entry, and
 * clearCurrentLocationAddress drops it. fetchAddresses loads the list and, for logged-in users,
 * refills the cache that getAddresses reads. Order state is polled, and an accepted order is
 * paired with the user's statistics for the tracking events posted afterwards.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.exploreShops

import org.greenrobot.eventbus.EventBus
import address.Address
import app.cart4.Cart
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.order.OrderUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.tracker.AddressScreenEvent
import gr.bribenor.com.clickdelivery.tracker.CartOrderStatistics
import gr.bribenor.com.clickdelivery.tracker.OrderRepeatEvent
import gr.bribenor.com.clickdelivery.tracker.OrderTypeEvent
import gr.bribenor.com.clickdelivery.utils.extensions.distanceTo
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import logging.Logger
import app.order.domain.OrderStatus
import domain.user.DomainUserStatistics

class ExploreShopsInteractorImpl(
    private val authenticationUseCase: AuthenticationUseCase,
    private val userUseCase: UserUseCase,
    private val launcherUseCase: LauncherUseCase,
    private val thankYouUseCase: OrderUseCase,
    private val addressUseCase: AddressUseCase,
    private val cartUseCase: CartUseCase,
    private val memoryCache: CacheStore,
    private val remoteConfigManager: RemoteConfigFlags,
    private val eventBus: EventBus
) : ExploreShopsInteractor {

    /**
     * Written only by shouldShowChangeAddressTooltip, with isCurrentLocation set to true, and
     * cleared by clearCurrentLocationAddress. It is null before any location has been resolved.
     */
    private var currentLocationAddressCached: Address? = null

    override fun getCurrentLocationAddress(): Address? = currentLocationAddressCached

    override fun pausedActivity() {
        launcherUseCase.pausedActivity()
    }

    override fun saveAskedGrantedPermission() {
        userUseCase.saveAskedGrantedPermission()
    }

    override fun fetchAddresses(): Single<List<Address>> {
        // Logged-in users get their saved list, which is also stored under ADDRESSES for
        // getAddresses. Guests get the cart's selected address as a one-item list, or an empty
        // list.
        return if (authenticationUseCase.isLoggedIn()) {
            addressUseCase.getAddressList().doOnSuccess {
                memoryCache.set(CacheStore.CacheKey.ADDRESSES, it)
            }
        } else {
            val address = cartUseCase.selectedAddress()
            if (address != null) {
                Single.just(listOf(address))
            }
            else {
                Single.just(emptyList<Address>())
            }
        }.flatMap {
            getAddressesWithCurrentAddressObservable(it)
        }
    }

    override fun getAddresses(): Single<List<Address>> {
        // A missing cache entry counts as empty. An empty list is replaced by the selected address
        // if one is set, so a guest still sees the cart's address.
        return Single.just(memoryCache.get<List<Address>>(CacheStore.CacheKey.ADDRESSES) ?: listOf())
            .map { listOfAddresses -> if (listOfAddresses.isEmpty()) listOfNotNull(selectedAddress) else listOfAddresses }
            .flatMap { getAddressesWithCurrentAddressObservable(it) }
    }

    override fun getOrderStateObservable(orderId: Long): Flowable<Pair<OrderStatus, DomainUserStatistics>> {
        // Polls the order state with 30000 as the second argument. Because distinct is keyed on
        // status, each status passes at most once, even if it reappears after another status.
        return thankYouUseCase.getOrderStateInfo(orderId, 30000)
            .doOnNext { Logger.log("ExploreShopsActivityInteractor > getOrderStateObservable > status > ${it.status.value}") }
            .distinct { it.status }
            .flatMap { orderState ->
                if (orderState.status == OrderStatus.Accepted) {
                    userUseCase.getUserStatistics().toFlowable().map {
                        Pair(orderState.status, it.data as? DomainUserStatistics ?: DomainUserStatistics())
                    }
                } else {
                    Flowable.just(Pair(orderState.status, DomainUserStatistics()))
                }
            }
    }

    override fun getSelectedAddress(): Address? {
        return cartUseCase.selectedAddress()
    }

    override fun setSelectedAddress(address: Address?) {
        cartUseCase.setSelectedAddress(address)
    }

    override fun postAddressEditEvent(address: Address) {
        // Posts on EventBus.getDefault() and tags the edit with the user_addresses screen name.
        EventBus.getDefault().post(AddressScreenEvent(address, "user_addresses"))
    }

    override fun hasChangedAddress() = launcherUseCase.addressHasChanged()

    override fun timeHasPassed(): Boolean {
        // The threshold is configured in minutes
        val minRefreshIntervalMillis = remoteConfigManager.getAddressRefreshThreshold() * 60000
        return launcherUseCase.shouldRefreshAddress(minRefreshIntervalMillis)
    }

    override fun hasLocationPermission() = userUseCase.hasLocationPermission()

    override fun shouldShowChangeAddressTooltip(): Single<Boolean> {
        // With no known location this emits false without any lookup. A missing or non-presentable
        // reverse-geocoded address also yields false and leaves the cache untouched.
        return addressUseCase.getLocation()?.let { location ->
            addressUseCase.getAddressFromLocation(location).map {
                it.data?.let { address ->
                    if (address.isPresentable()) {
                        // The address is cached even when no tooltip follows, so later address
                        // lists can still offer the current location.
                        currentLocationAddressCached = address.copy(isCurrentLocation = true)
                        addressIsFarFromSelectedAddress()
                    }
                    else false
                } ?: false
            }
        } ?: Single.just(false)
    }

    private fun addressIsFarFromSelectedAddress(): Boolean {
        // Example: with a distance constant of 500, a distance of 800 returns true. A distance of
        // 300 returns false and saves the tooltip state through the launcher use case. Without a
        // selected address, the result is false and nothing is saved.
        return selectedAddress?.let { selected ->
            currentLocationAddressCached?.let { current ->
                val showTooltip = GeoPoint(selected.latitude, selected.longitude).distanceTo(
                    GeoPoint(current.latitude, current.longitude)
                ) > remoteConfigManager.getAddressDistanceConstant()
                if (!showTooltip) {
                    launcherUseCase.saveAddressChangeTooltip()
                }
                showTooltip
            }
        } ?: false
    }

    // Prepends the current location address unless it is already in the list or close to the first address
    private fun getAddressesWithCurrentAddressObservable(addressList: List<Address>): Single<List<Address>> {
        return currentLocationAddressCached?.let { currentLocationAddress ->
            if (addressList.isEmpty()) return@let Single.just(addressList)
            // Matches any entry, not just the first, and requires exact equality of coordinates,
            // street, street number, zip and area.
            val isSameWithFirstAddressInList = addressList.asSequence()
                .filter { it.latitude == currentLocationAddress.latitude && it.longitude == currentLocationAddress.longitude }
                .filter { it.street == currentLocationAddress.street && it.streetNumber == currentLocationAddress.streetNumber }
                .filter { it.zip == currentLocationAddress.zip }
                .filter { it.area == currentLocationAddress.area }
                .firstOrNull() != null
            if (isSameWithFirstAddressInList) {
                return@let Single.just(addressList)
            } else {
                val selectedAddress = addressList.first()
                val distance = GeoPoint(selectedAddress.latitude, selectedAddress.longitude).distanceTo(
                    GeoPoint(currentLocationAddress.latitude, currentLocationAddress.longitude)
                )
                // Example: with a constant of 500, a distance of 800 inserts the current location
                // at index 0. A distance of 200 returns the list as given.
                if (distance > remoteConfigManager.getAddressDistanceConstant()) {
                    Single.just(addressList.toMutableList().apply { add(0, currentLocationAddress) }.toList())
                } else {
                    Single.just(addressList)
                }
            }
        } ?: Single.just(addressList)
    }

    override fun clearAddressTooltip() {
        memoryCache.set(CacheStore.CacheKey.FIRST_TIME_FOR_ADDRESS_TOOLTIP, false)
    }

    override fun clearAddressChangeTooltip() {
        launcherUseCase.clearAddressChangeTooltip()
    }

    override fun clearCurrentLocationAddress() {
        currentLocationAddressCached = null
    }

    override fun postPendingTrackingEvents(orderId: Long, cartMapModel: Cart, statistics: DomainUserStatistics) {
        // The purchase event is posted before the acquisition events, all on the injected
        // eventBus.
        postPurchaseTrackingEvent(orderId, cartMapModel, statistics)
        postAcquisitionTrackingEvents(orderId, cartMapModel, statistics)
    }

    private fun postPurchaseTrackingEvent(orderId: Long, cart: Cart, userStatistics: DomainUserStatistics) {
        // A totalOrders of exactly 1 marks this as the user's first order. Empty statistics count
        // as zero, so they never qualify.
        val isFirstOrder = userStatistics.totalOrders == 1
        val daysSinceLastOrder = userStatistics.daysSinceLastOrder()
        eventBus.post(
            OrderRepeatEvent(
                isFirstOrder,
                orderId,
                daysSinceLastOrder,
                cart
            )
        )
    }

    private fun postAcquisitionTrackingEvents(orderId: Long, cart: Cart, userStatistics: DomainUserStatistics) {
        eventBus.post(CartOrderStatistics(cart, orderId, userStatistics))

        // Both OrderTypeEvents are posted for one order when it is the user's first on Android and
        // also their first overall.
        if (userStatistics.androidOrders == 1) {
            eventBus.post(OrderTypeEvent(cart, orderId, OrderTypeEvent.OrderType.APP))
        }
        if (userStatistics.totalOrders == 1) {
            eventBus.post(OrderTypeEvent(cart, orderId, OrderTypeEvent.OrderType.REAL))
        }
    }

    companion object {
        const val LOCATION_FETCH_TIMEOUT_MILLIS = 5000L
    }
}
