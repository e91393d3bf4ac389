/*
 * Backs the saved-address list with the address, cart, launcher and search use cases, an in-memory
 * cache and the event bus. init stores an optional vendor id, which is passed to the address
 * request and also decides serving mode. When the deleted address is the cart's selected address,
 * deleting it also clears that selection and the cached data. The analytics methods post tracker
 * events tagged with the user_addresses screen.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list

import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.SearchUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.tracker.AddressLocationEvent
import gr.bribenor.com.clickdelivery.tracker.AddressScreenEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenExitEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenViewEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import address.Address

class AddressListInteractorImpl(
    private val addressUseCase: AddressUseCase,
    private val cartUseCase: CartUseCase,
    private val launcherUseCase: LauncherUseCase,
    private val searchUseCase: SearchUseCase,
    private val memoryCache: CacheStore,
    private val eventBus: EventBus
) : AddressListInteractor {

    /****************************************
     * Properties
     ***************************************/
    private var shopId: Long? = null

    /****************************************
     * Lifecycle methods
     ***************************************/
    override fun detach() {
        // Hands off to the interface default, which calls Detachable's helper.
        super.detach()
    }

    /****************************************
     * Methods
     ***************************************/
    override fun init(shopId: Long?) {
        // Null is allowed. The value goes unchanged to getAddressList and is read by
        // isInServingMode.
        this.shopId = shopId
    }

    override fun isInServingMode(): Boolean {
        // This is false until init has been given a non-null id, because shopId starts as null.
        return shopId != null
    }

    /****************************************
     * Analytics
     ***************************************/
    override fun postAddressEditEvent(address: Address) {
        // All four analytics posts use the same screen tag. The address-clicked post also marks
        // the address as coming from the saved list.
        eventBus.post(AddressScreenEvent(address, "user_addresses"))
    }

    override fun postOnAddressDeleteClicked() {
        eventBus.post(ScreenViewEvent("user_addresses"))
    }

    override fun postOnAddressDeletedEvent() {
        eventBus.post(ScreenExitEvent("user_addresses"))
    }

    override fun postAddressClickedEvent(address: Address) {
        eventBus.post(
            AddressLocationEvent(
                address,
                "user_addresses",
                AddressLocationEvent.AddressSource.SAVED.toString()
            )
        )
    }

    /****************************************
     * API Requests
     ***************************************/
    override fun getAddressList(): Single<List<Address>> {
        // The request runs on the IO scheduler, and callers choose where to observe it. A null
        // shopId is passed through as is.
        return addressUseCase.getAddressList(shopId)
            .subscribeOn(Schedulers.io())
    }

    override fun deleteAddress(address: Address): Single<Address> {
        return addressUseCase
            .deleteAddress(address.id)
            .subscribeOn(Schedulers.io())
            .flatMap(DeleteAddressResultMapper(address))
            .doOnSuccess {
                // This runs only after the mapper succeeds, with the resulting address as it.
                // Nothing changes unless the cart has a selected address and that address has the
                // same id.
                cartUseCase.selectedAddress()?.let { selectedAddress ->
                    if (selectedAddress.id == it.id) {
                        // The selection is cleared first. Then the cached components and addresses
                        // are removed and the launcher's refresh flag is set.
                        cartUseCase.setSelectedAddress(null)
                        memoryCache.remove(CacheStore.CacheKey.COMPONENTS)
                        memoryCache.remove(CacheStore.CacheKey.ADDRESSES)
                        launcherUseCase.setShouldRefreshData(true)
                    }
                }
            }
    }

    override fun deleteAllVendorsByLatLong(latitude: Double, longitude: Double): Completable {
        // No scheduler is set here, so the work runs wherever the subscriber subscribes, unless
        // the use case sets a scheduler itself.
        return searchUseCase.deleteAllVendorsByLatLong(latitude, longitude)
    }
}
