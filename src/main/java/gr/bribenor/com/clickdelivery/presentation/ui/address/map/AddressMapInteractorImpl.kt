/*
 * Keeps one address for the map screen, builds the map camera settings from it, and saves it. Call
 * init first: without an address, getViewAddressMap falls back to the country centre at zoom 6 and
 * saveAddress returns an error. Saving posts a tracking event on the default EventBus. It then
 * updates the address through the use case on the io scheduler if the user is logged in, and
 * otherwise just returns the address as a success.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.map

import address.Address
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.AppConfig
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.services.MapAndScanServices
import gr.bribenor.com.clickdelivery.services.toLatLng
import gr.bribenor.com.clickdelivery.tracker.AddressLocationEvent
import gr.bribenor.com.clickdelivery.tracker.AddressLocationEvent.AddressSource
import gr.bribenor.com.clickdelivery.tracker.AddressLocationEvent.LocationMethod
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import resource.Resource
import org.greenrobot.eventbus.EventBus

class AddressMapInteractorImpl(
    private val userUseCase: UserUseCase,
    private val addressUseCase: AddressUseCase
) : AddressMapInteractor {

    /**
     * Null until init runs; every other method reads this field.
     */
    private var address: Address? = null
    /**
     * Picks GEOLOCATION or MANUAL as the method in the posted event.
     */
    private var addressFromLocation = false


    override fun init(address: Address, addressFromLocation: Boolean) {
        this.address = address
        this.addressFromLocation = addressFromLocation
    }


    override fun getViewAddressMap(): Single<MapConfig> {
        var geoPoint = AppConfig.GET_COUNTRY_MAP_CENTER_LOCATION()
        var markerOptions = MapAndScanServices.getMarkerOptions(null)
        // Country-wide zoom, used only when no address is set.
        var zoom = 6f

        address?.let { address ->
            geoPoint = GeoPoint(address.latitude, address.longitude)
            markerOptions = MapAndScanServices.getMarkerOptions(geoPoint)
            zoom = MAP_CAMERA_ZOOM_LEVEL_ADDRESS
        }

        return Single.just(MapConfig(geoPoint.toLatLng(), zoom, markerOptions))
    }


    /**
     * True only when an address is set and its isValid is true.
     */
    override fun addressIsReadyToSave(): Boolean {
        address?.let { address ->
            return if (address.isValid) {
                true
            } else {
                false
            }
        }

        return false
    }


    override fun saveAddress(): Single<Resource<Address>> {
        return address?.let {
            // Posted as soon as saveAddress is called, before anything subscribes, whether or not
            // the user is logged in and whether or not the update later succeeds.
            postFirebaseEvent(it)

            if (userUseCase.isUserLoggedIn()) {
                addressUseCase.updateAddress(it, true)
                    .subscribeOn(Schedulers.io())
            } else {
                // Logged-out users get the address back without any update call.
                Single.just(Resource.Success(it))
            }

        } ?: Single.just(Resource.Error("error_empty_data"))
    }


    override fun getCachedAddress(): Address? {
        return this.address
    }

    private fun postFirebaseEvent(address: Address) {
        val method = if (addressFromLocation)
            LocationMethod.GEOLOCATION
        else
            LocationMethod.MANUAL
        EventBus.getDefault().post(
            AddressLocationEvent(
                address,
                "address_map",
                AddressSource.NEW.toString(),
                method.toString()
            )
        )
    }

    companion object {
        /**
         * Replaces the default zoom of 6 once an address is known.
         */
        private const val MAP_CAMERA_ZOOM_LEVEL_ADDRESS = 18F
    }
}
