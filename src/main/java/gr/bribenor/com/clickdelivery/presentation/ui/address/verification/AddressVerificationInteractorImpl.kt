/*
 * Keeps one working address entity and fills it in from form input. City and area lists come from
 * the address use case as name lists. Choosing an area stores that area and its coordinates.
 * Saving merges the form fields, then takes coordinates from the first place prediction when its
 * area matches. Use-case lookups are subscribed on the io scheduler.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.verification

import com.bribenor.domain.usecase.address.AddressUseCase
import address.Address as AddressEntity
import address.Area as AreaEntity
import gr.bribenor.com.clickdelivery.data.model.Address
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class AddressVerificationInteractorImpl(
        private val addressUseCase: AddressUseCase
) : AddressVerificationInteractor {

    /**
     * Working entity that the methods share; updates replace it with a copy and do not mutate it,
     * and init swaps it only for a non-null argument.
     */
    private var address = AddressEntity()

    override fun init(address: AddressEntity?) {
        address?.also { this.address = it }
    }

    override fun detach() {
        super<AddressVerificationInteractor>.detach()
    }

    override fun getAreas(city: String): Single<List<String>> {
        return addressUseCase.getAreaList(city)
                .map { areaList ->
                    areaList.map { it.name }
                }
                .subscribeOn(Schedulers.io())
    }

    override fun getCityArea(city: String, selectedArea: String): Single<String> {
        return addressUseCase.getAreaList(city)
                .map {
                    // The match ignores case, so "athens" finds "Athens". With no match, the
                    // Single fails with IllegalArgumentException.
                    it.firstOrNull { area -> area.name.equals(selectedArea, ignoreCase = true) }
                            ?: throw IllegalArgumentException("Could not find $selectedArea @ $city")
                }
                .doOnSuccess { updateArea(it) }
                .map { it.name }
                .subscribeOn(Schedulers.io())
    }

    override fun getCities(): Single<List<String>> {
        return addressUseCase.getCityList()
                .map { cityList -> cityList.map { it.name } }
                .subscribeOn(Schedulers.io())
    }

    override fun saveAddress(viewModel: Address): Single<AddressEntity> {
        return getUpdateAddress(viewModel)
                .map { address = it; address }
    }

    private fun getUpdateAddress(viewModel: Address): Single<AddressEntity> {

        return when {
            // An invalid model fails at once, without calling the use case.
            viewModel.isValid -> {
                // For example, street "Main", number "5", area "Center" and zip "12345" give "Main
                // 5, Center 12345".
                val query = "${viewModel.street} ${viewModel.streetNumber}, ${viewModel.area} ${viewModel.zip}"
                addressUseCase.getPredictionsList(query, false)
                        .map {
                            // The form fields are applied even when no prediction matches.
                            address = address.copy(
                                    street = viewModel.street,
                                    zip = viewModel.zip,
                                    streetNumber = viewModel.streetNumber,
                                    label = viewModel.label)

                            val prediction = it.firstOrNull()

                            // Only take the prediction's coordinates when it lies in the selected area
                            if (prediction?.area?.slug == address.area?.slug) {
                                val lat = prediction?.latitude
                                val lng = prediction?.longitude
                                if (lat != null && lng != null) {
                                    address = address.copy(
                                            latitude = lat,
                                            longitude = lng)
                                }
                            }

                            address
                        }
            }
            else -> Single.error(Throwable("Address verification model is not valid"))
        }
    }

    override fun updateArea(area: AreaEntity?) {
        // A null area resets the coordinates to 0.0, so earlier coordinates are dropped.
        address = address.copy(
                area = area,
                latitude = area?.latitude ?: 0.0,
                longitude = area?.longitude ?: 0.0)
    }
}
