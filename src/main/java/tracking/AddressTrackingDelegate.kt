package tracking

import address.Address
import android.text.TextUtils
import gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressInputField
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.SessionInfo
import gr.bribenor.com.clickdelivery.tracker.AddressEvent
import gr.bribenor.com.clickdelivery.tracker.AddressLocationEvent
import gr.bribenor.com.clickdelivery.tracker.AddressLocationEvent.AddressSource
import gr.bribenor.com.clickdelivery.tracker.AddressLocationEvent.LocationMethod
import gr.bribenor.com.clickdelivery.tracker.AddressMissingFieldsLoadedEvent
import gr.bribenor.com.clickdelivery.tracker.GeolocationFailedEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeEvent
import location.Location
import org.greenrobot.eventbus.EventBus

/**
 * The tracking events of the address screens (search, map and the address flow), posted on the
 * event bus as the view-based address screens post them.
 */
class AddressTrackingDelegate(private val eventBus: EventBus) {

    /**
     * The address found for a search or a location, with the fields it lacks.
     */
    fun postAddressTrackingEvents(address: Address?) {
        val attributes: MutableList<String> = ArrayList()
        // The street-number flag is always added. The others are added only for fields that are
        // present but empty.
        attributes.add(AddressInputField.MISSING_STREET_NUMBER.value)
        if (address?.street?.isEmpty() == true) attributes.add(AddressInputField.MISSING_STREET_NAME.value)
        if (address?.areaName?.isEmpty() == true) attributes.add(AddressInputField.MISSING_AREA.value)
        if (address?.city?.isEmpty() == true) attributes.add(AddressInputField.MISSING_CITY.value)
        if (address?.zip?.isEmpty() == true) attributes.add(AddressInputField.MISSING_ZIP_CODE.value)
        eventBus.post(AddressMissingFieldsLoadedEvent(address, SCREEN_ADDRESS_SEARCH, TextUtils.join(",", attributes)))
    }

    /**
     * With an error, a geolocation failure carrying the location's coordinates (null without a
     * location); without one, the search screen's event.
     */
    fun postGeolocationTrackingEvent(map: Throwable?, screen: Location?) {
        map?.let {
            eventBus.post(GeolocationFailedEvent(SCREEN_ADDRESS_SEARCH, screen?.lat, screen?.long))
        } ?: eventBus.post(ScreenTypeEvent(SCREEN_ADDRESS_SEARCH))
    }

    /** The address the search hands on to the rest of the flow (null when none was found). */
    fun postAddressSubmittedTrackingEvent(address: Address?) {
        eventBus.post(AddressEvent(address))
    }

    /** A new address confirmed on the map, placed by the device's location or by hand. */
    fun postAddressSelectedTrackingEvent(address: Address, fromUserLocation: Boolean) {
        val method = if (fromUserLocation) LocationMethod.GEOLOCATION else LocationMethod.MANUAL
        eventBus.post(
            AddressLocationEvent(address, SCREEN_ADDRESS_MAP, AddressSource.NEW.toString(), method.toString())
        )
    }

    /** The session changed with the address, so the shop screens refresh. */
    fun postShopRefreshAfterAddressAddressUpdatedEvent() {
        eventBus.postSticky(SessionInfo(true))
    }

    private companion object {
        const val SCREEN_ADDRESS_SEARCH = "address_search"
        const val SCREEN_ADDRESS_MAP = "address_map"
    }
}
