/*
 * Holds the address being verified and turns it into map data and a save request for the map
 * verification screen. init should run first; until then a default Address is used.
 * getViewAddressMap builds the camera target and marker from the stored coordinates. saveAddress
 * writes the confirmed coordinates into the stored address and sends it to the address use case on
 * the IO scheduler. On success it syncs the cart and session, then posts a tracking event.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification

import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.services.MapAndScanServices
import gr.bribenor.com.clickdelivery.services.toLatLng
import gr.bribenor.com.clickdelivery.tracker.AddressLocationEvent
import gr.bribenor.com.clickdelivery.tracker.AddressLocationEvent.AddressSource
import gr.bribenor.com.clickdelivery.tracker.AddressLocationEvent.LocationMethod
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import address.Address
import resource.Resource
import org.greenrobot.eventbus.EventBus

class AddressVerificationInteractor(
    private val addressUseCase: AddressUseCase,
    private val userUseCase: UserUseCase,
    private val cartUseCase: CartUseCase
) : AddressMapVerificationInteractor {
    /**
     * Replaced by init, given new coordinates by saveAddress, and replaced with the returned copy
     * after a successful save.
     */
    private var address = Address()

    override fun init(address: Address) {
        this.address = address
    }

    override fun getViewAddressMap(): Single<MapConfig> {
        // Computed at call time rather than at subscription, from whatever address is stored at
        // that moment.
        val viewLocationOfMap = GeoPoint(address.latitude, address.longitude)
        val markerOptions = MapAndScanServices.getMarkerOptions(viewLocationOfMap)

        return Single.just(
            MapConfig(viewLocationOfMap.toLatLng(), MAP_CAMERA_ZOOM_LEVEL_ADDRESS, markerOptions)
        )
    }

    override fun saveAddress(viewLocation: GeoPoint): Single<Resource<Address>> {
        // getUpdateAddress runs as soon as saveAddress is called, so the stored coordinates change
        // even if the Single is never subscribed or the save fails.
        return getUpdateAddress(viewLocation)
            .flatMap {
                addressUseCase.updateAddress(address, userUseCase.isUserLoggedIn())
                    .doOnSuccess(SaveAddressConsumer(this))
                    .subscribeOn(Schedulers.io()) // Make sure this runs on a background thread
            }
    }

    // Method to get updated address based on location
    private fun getUpdateAddress(location: GeoPoint): Single<Address> {
        address = address.copy(latitude = location.latitude, longitude = location.longitude)
        return Single.just(address)
    }

    private fun handleSaveAddressSuccess(success: Resource<Address>) {
        success.data?.let {
            address = it
            postFirebaseEvent(it)
        }
    }

    private fun postFirebaseEvent(address: Address) {
        EventBus.getDefault().post(
            AddressLocationEvent(
                address,
                "address_verification",
                AddressSource.SAVED.toString(),
                LocationMethod.MANUAL.toString()
            )
        )
    }

    private class SaveAddressConsumer(
        private val interactor: AddressVerificationInteractor
    ) : Consumer<Resource<Address>> {
        override fun accept(result: Resource<Address>) {
            // The cart selection and session address are refreshed only when the saved address has
            // the cart's selected id. A result with null data skips this, and the success handler
            // then leaves the stored address unchanged and posts no event.
            if (result.data != null && interactor.cartUseCase.selectedAddress()?.id == result.data?.id) {
                interactor.cartUseCase.setSelectedAddress(result.data, false)
                interactor.addressUseCase.updateSessionAddress(result.data)
            }
            interactor.handleSaveAddressSuccess(result)

        }
    }

    companion object {
        private const val MAP_CAMERA_ZOOM_LEVEL_ADDRESS = 18F
    }
}
