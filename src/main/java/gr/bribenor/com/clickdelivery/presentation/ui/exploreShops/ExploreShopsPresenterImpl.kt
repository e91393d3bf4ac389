/*
 * Handles the explore-shops screen's address flow and deferred order tracking for its view.
 * shouldRefetchAddresses decides whether an address tap loads from the source behind a loading
 * indicator or reuses the interactor's cached list. It is cleared only by a successful
 * fetchAddresses, and set again by refreshAddressList, a current-location pick or a failed fetch.
 * checkForRefresh posts pending tracking, then chooses between a full refresh and an
 * address-change refresh, using comingFromAddressActivity once before resetting it. Every
 * subscription is added to compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.exploreShops

import address.Address
import app.cart4.Cart
import com.bribenor.domain.cache.CacheStore
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.tracker.AddressPositionEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import app.order.domain.OrderStatus
import org.greenrobot.eventbus.EventBus

class ExploreShopsPresenterImpl(interactor: ExploreShopsInteractorImpl, private val memoryCache: CacheStore) :
    BasePresenterImpl<ExploreShopsView, ExploreShopsInteractorImpl>(interactor), ExploreShopsPresenter {

    companion object {
        private const val ADDRESSES_ERROR_TEXT = "Could not get addresses"
    }

    /**
     * Starts true, so the first address tap always fetches from the source.
     */
    private var shouldRefetchAddresses: Boolean = true

    /**
     * Set by updateComingFromAddressActivity and consumed by the next checkForRefresh, which
     * always resets it to false.
     */
    private var comingFromAddressActivity: Boolean = false

    // Sends the cached tracking events once the pending order has been accepted.
    private fun checkForPendingTrackingEvents() {
        // The cached entry pairs an order id, stored as a Number, with the cart it was placed
        // with.
        val cachedOrderPendingTrackingEvents =
            memoryCache.get<Pair<Number, Cart>>(
                CacheStore.CacheKey.ORDER_TRACKING_PENDING_EVENTS_DATA,
                true
            )

        if (cachedOrderPendingTrackingEvents == null) {
            return
        }

        // Because the id is held as a Number, toLong accepts whichever numeric type was cached.
        val orderId = cachedOrderPendingTrackingEvents.first.toLong()
        val cartMapModel = cachedOrderPendingTrackingEvents.second
        // Tracking is posted only on an Accepted emission. Since the interactor emits each status
        // once, this happens at most once per subscription.
        interactor.getOrderStateObservable(orderId)
            .subscribeBy(
                onNext = { (orderStatus, userStatistics) ->
                    if (orderStatus == OrderStatus.Accepted)
                        interactor.postPendingTrackingEvents(orderId, cartMapModel, userStatistics)
                },
                onError = { throwable ->
                    Logger.error(throwable, "Could not send pending tracking events > orderId: $orderId")
                })
            .addTo(compositeDisposable)
    }

    override fun onAddressClicked() {
        // The source fetch shows and dismisses the loading UI. The cached path shows none, since
        // it only reads memory.
        if (shouldRefetchAddresses) {
            interactor.fetchAddresses()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading() }
                .doAfterTerminate { view?.dismissLoading() }
                .subscribeBy(
                    onSuccess = { handleAddressClickForAddresses(it) },
                    onError = {
                        view?.showErrorBottomSheet()
                        Logger.error(it, ADDRESSES_ERROR_TEXT)
                    }
                )
                .addTo(compositeDisposable)
        } else {
            interactor.getAddresses()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { handleAddressClickForAddresses(it) },
                    onError = {
                        view?.showErrorBottomSheet()
                        Logger.error(it, ADDRESSES_ERROR_TEXT)
                    }
                )
                .addTo(compositeDisposable)
        }
    }

    override fun observeAddresses() {
        // Only failures are handled here; they are logged.
        interactor.getAddresses()
            .subscribeBy(
                onError = { Logger.error(it, ADDRESSES_ERROR_TEXT) }
            )
            .addTo(compositeDisposable)
    }

    private fun handleAddressClickForAddresses(list: List<Address>) {
        // An empty list sends the user straight to adding an address instead of showing an empty
        // sheet.
        if (list.isEmpty()) view?.goToNewAddress() else view?.showAddressesBottomSheet(list)
    }

    override fun fetchAddresses() {
        // Set to true first, so the next tap refetches while this fetch is in flight or if it
        // fails.
        shouldRefetchAddresses = true
        interactor.fetchAddresses()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { list ->
                    shouldRefetchAddresses = false
                    if (!interactor.hasLocationPermission() && list.size > 1) {
                        view?.checkLocationPermissions()
                    }
                },
                onError = {
                    shouldRefetchAddresses = true
                }
            ).addTo(compositeDisposable)
    }

    override fun checkForRefresh() {
        checkForPendingTrackingEvents()
        // When the refresh interval has passed, both tooltip flags are cleared, a full refresh
        // runs and content refresh starts at 5000. Otherwise a changed address triggers a refresh,
        // passing false when the user has just come back from the address screen.
        if (interactor.timeHasPassed()) {
            interactor.clearAddressChangeTooltip()
            interactor.clearAddressTooltip()
            view?.refresh(true)
            view?.startRefreshingContent(5000L)
        } else if (interactor.hasChangedAddress()) {
            view?.refresh(!comingFromAddressActivity)
        }

        comingFromAddressActivity = false
    }

    override fun handleAddressEditAction(address: Address) {
        interactor.postAddressEditEvent(address)
        view?.goToAddressEdit(address)
    }

    override fun refreshAddressList() {
        shouldRefetchAddresses = true
        interactor.clearCurrentLocationAddress()
    }

    override fun pausedActivity() = interactor.pausedActivity()

    override fun updateComingFromAddressActivity() {
        comingFromAddressActivity = true
    }

    override fun saveAskedGrantedPermission() = interactor.saveAskedGrantedPermission()

    override fun locationChanged() {
        interactor.shouldShowChangeAddressTooltip()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    Logger.info("Translated current location to address")
                    if (it) {
                        view?.showAddressChangedTooltip()
                    }
                },
                onError = {
                    Logger.error("Could not translate current location to address")
                }
            ).addTo(compositeDisposable)
    }

    override fun onAddressSelected(address: Address, screenType: String, position: Int) {
        // A current-location entry is not made the selection here. It goes to confirmation and
        // forces the next tap to refetch.
        if (address.isCurrentLocation) {
            shouldRefetchAddresses = true
            view?.goToAddressConfirmation(address)
            return
        }

        val selectedAddress = interactor.selectedAddress
        // Only a different id changes the selection. Tapping the selected address again posts no
        // event and triggers no refresh.
        if (selectedAddress == null || selectedAddress.id != address.id) {
            // Dropping the cached current location means later lists no longer prepend it until it
            // is resolved again.
            interactor.clearCurrentLocationAddress()
            interactor.selectedAddress = address
            view?.showAddressChangedMessage(true)
            view?.refresh()
            EventBus.getDefault().post(AddressPositionEvent(address, screenType, position))
        }
    }

    override fun updateCartAddress(domainAddress: Address) {
        val selectedAddress = interactor.selectedAddress
        // The cart copy is replaced only when the edited address has the selected address's id.
        // Edits to other addresses leave the selection as it is.
        if (selectedAddress != null && domainAddress.id == selectedAddress.id) {
            interactor.selectedAddress = domainAddress
        }
    }
}
