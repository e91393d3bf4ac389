/*
 * Builds the address lookups on AddressUseCase, subscribing on the io scheduler and posting
 * analytics to the default EventBus as side effects. Location and query lookups post a
 * missing-fields event when they succeed and a geolocation event when they fail, while predictions
 * pass straight through untouched.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.add

import android.text.TextUtils
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.tracker.AddressMissingFieldsLoadedEvent
import gr.bribenor.com.clickdelivery.tracker.GeolocationFailedEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import location.Location
import resource.Resource
import address.Address
import org.greenrobot.eventbus.EventBus

class AddressInteractorImpl(private val addressUseCase: AddressUseCase) :
    AddressInteractor {

    private fun postAddressTrackingEvents(address: Address?) {
        // The missing street number entry is always added, whatever the address holds. Each other
        // entry is added only when the address is non-null and that field is an empty string. For
        // example, an address with an empty city and zip gives the values of
        // MISSING_STREET_NUMBER, MISSING_CITY and MISSING_ZIP_CODE, joined by commas. A null
        // address gives only the street number entry.
        val attributes: MutableList<String> = ArrayList()
        attributes.add(AddressInputField.MISSING_STREET_NUMBER.value)
        if (address?.street?.isEmpty() == true) attributes.add(AddressInputField.MISSING_STREET_NAME.value)
        if (address?.areaName?.isEmpty() == true) attributes.add(AddressInputField.MISSING_AREA.value)
        if (address?.city?.isEmpty() == true) attributes.add(AddressInputField.MISSING_CITY.value)
        if (address?.zip?.isEmpty() == true) attributes.add(AddressInputField.MISSING_ZIP_CODE.value)
        val joinedAttributes = TextUtils.join(",", attributes)
        EventBus.getDefault().post(
            AddressMissingFieldsLoadedEvent(
                address,
                "address_search",
                joinedAttributes
            )
        )
    }

    override fun getAddressFromLocation(location: Location): Single<Resource<Address>> {
        return addressUseCase.getAddressFromLocation(location)
            .doOnSuccess {
                postAddressTrackingEvents(it.data)
            }
            .doOnError {
                postGeolocationTrackingEvent(it, location)
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getAddressFromQuery(query: String): Single<Resource<Address>> {
        return addressUseCase.getAddressFromString(query)
            .doOnSuccess {
                postAddressTrackingEvents(it.data)
            }
            .doOnError {
                // A failed typed query has no location, so the failure event carries null lat and
                // long.
                postGeolocationTrackingEvent(it, null)
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getPredictionsFromQuery(query: String): Single<List<Address>> {
        return addressUseCase.getPredictionsList(query, true).subscribeOn(Schedulers.io())
    }

    override fun postGeolocationTrackingEvent(e: Throwable?, location: Location?) {
        // A non-null error posts GeolocationFailedEvent with the location's coordinates, or nulls
        // when there is no location. A null error posts a ScreenTypeEvent instead, which is what
        // the presenter's bare call does.
        e?.let {
            EventBus.getDefault().post(
                GeolocationFailedEvent(
                    "address_search",
                    location?.lat,
                    location?.long
                )
            )
        } ?: EventBus.getDefault().post(ScreenTypeEvent("address_search"))
    }
}
