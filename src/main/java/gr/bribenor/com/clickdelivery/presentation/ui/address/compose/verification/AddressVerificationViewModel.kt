/*
 * Drives the address verification screen by decoding an address passed as JSON in the navigation
 * arguments into a working Address and an editable form. UI intents arrive through processIntent
 * and edit form fields, and choosing an area checks it against the areas fetched for the chosen
 * city. Validation publishes field errors through uiState; when the form is valid, a suggestion
 * lookup may refine coordinates before AddressVerified is emitted on uiEvent. The address and form
 * fields are shared state that every handler reads and replaces.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.model.AddressVerificationErrors
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.model.AddressVerificationForm
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.model.errors
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.model.toAddressVerificationForm
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.RegionType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import address.Address
import address.Area
import androidx.navigation.toRoute

class AddressVerificationViewModel(
    private val addressUseCase: AddressUseCase,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

    /**
     * Holds what the screen renders: per-field errors, an overall error flag and an optional error
     * drawer.
     */
    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is dropped, so these suit one-shot
     * navigation only.
     */
    private val _uiEvent = MutableSharedFlow<VerificationEvent>()
    override val uiEvent: SharedFlow<VerificationEvent> = _uiEvent.asSharedFlow()

    /**
     * Working copy of the address, replaced wholesale by updateAddress; it is the value
     * AddressVerified carries.
     */
    private var address = Address()

    /**
     * Replaced only in handleArguments; afterwards, intents change the values inside its fields.
     */
    var form = AddressVerificationForm()
        private set

    init {
        // Expects the saved state to hold the route arguments of NavArg.Address.Verification.
        val args = savedStateHandle.toRoute<NavArg.Address.Verification>()
        handleArguments(args)
    }

    /**
     * Clears the area the user picked and re-runs validation so the error state shows it missing.
     */
    private fun areaError() {
        form.area.value = ""
        validateForm()
    }

    private fun emitAddressVerifiedEvent() = viewModelScope.launch {
        Logger.log("verifiedAddress: $address")
        _uiEvent.emit(VerificationEvent.AddressVerified(address))
    }

    private fun emitAreaClickedEvent(city: String) = viewModelScope.launch {
        _uiEvent.emit(VerificationEvent.AreaClicked(city))
    }

    private fun emitEmptyCityErrorState() = _uiState.update {
        it.copy(
            errorDrawer = UiError(
                StringResources.address_missing_fields_title,
                StringResources.address_missing_city_error
            )
        )
    }

    private fun emitGenericErrorState() = _uiState.update {
        it.copy(
            errorDrawer = UiError(
                StringResources.failure,
                StringResources.address_save_failed
            )
        )
    }

    private fun handleArguments(navArg: NavArg.Address.Verification) {
        // Any parsing exception, like a null result, falls back to a default Address.
        val initialAddress = try {
            val type = object : TypeToken<Address>() {}.type
            Gson().fromJson<Address>(navArg.addressJson, type)
        } catch (ex: Exception) {
            null
        }
        address = initialAddress ?: Address()
        form = address.toAddressVerificationForm()
    }

    /**
     * inErrorState is simply the negation of form.isValid.
     */
    private fun handleErrorState() = _uiState.update {
        it.copy(formErrors = form.errors(), inErrorState = !form.isValid)
    }

    /**
     * A blank city or area skips the remote lookup and only revalidates the current form.
     */
    private fun handleSelectedArea(city: String, area: String) {
        if (city.isBlank() || area.isBlank()) {
            validateForm()
            return
        }
        validateArea(city, area)
    }

    /**
     * An area can only be picked within a city, so a blank city shows the missing-city drawer
     * instead of navigating.
     */
    private fun onAreaClicked() {
        if (form.city.value.isBlank()) {
            emitEmptyCityErrorState()
            return
        }
        emitAreaClickedEvent(form.city.value)
    }

    private fun onCityClicked() = viewModelScope.launch {
        _uiEvent.emit(VerificationEvent.CityClicked)
    }

    private fun onContinueClicked() = validateForm()

    private fun onErrorDrawerDismissed() = _uiState.update { state ->
        state.copy(errorDrawer = null)
    }

    /**
     * For CITY, picking "B" while "A" is set clears the area; picking "A" again keeps it. Any
     * other type is treated as an area, written first and then checked against the city.
     */
    private fun onRegionSelected(type: RegionType, region: String) {
        if (type == RegionType.CITY) {
            // Choosing a different city clears the current area. Choosing a city does not revalidate.
            if (form.city.value != region) form.area.value = ""
            form.city.value = region
            return
        }
        form.area.value = region
        handleSelectedArea(form.city.value, region)
    }

    private fun onStreetChanged(street: String) {
        form.street.value = street
    }

    private fun onStreetNumberChanged(streetNumber: String) {
        form.streetNumber.value = streetNumber
    }

    private fun onTypeSelected(type: Address.AddressLabel) {
        form.label.value = type
    }

    private fun onZipChanged(zip: String) {
        form.zip.value = zip
    }

    /**
     * Builds a free-text query, e.g. "Main 5, Center, 12345", and uses only the first suggestion.
     * An invalid form returns without a request.
     */
    private fun saveAddress() {
        if (!form.isValid) return

        viewModelScope.launch {
            val query = "${form.street.value} ${form.streetNumber.value}, " +
                    "${form.area.value}, ${form.zip.value}"
            addressUseCase.getAddressSuggestions(query, false)
                .onSuccess { items ->
                    val item = items.firstOrNull()
                    // Form values are applied first, so later steps start from the edited address.
                    updateAddress(form, address)
                    // Coordinates of the suggestion are taken only when it lies in the same area
                    if (item?.area?.slug == address.area?.slug) {
                        if (item?.latitude != null && item.longitude != null) {
                            updateAddress(form, address.copy(latitude = item.latitude!!, longitude = item.longitude!!))
                        }
                    }
                    // Emitted even with no suggestion or a different area, keeping the earlier
                    // coordinates.
                    emitAddressVerifiedEvent()
                }
                .onFailure {
                    // A failed lookup shows the generic failure drawer and emits no event.
                    emitGenericErrorState()
                }
        }
    }

    /**
     * Copies form values over baseAddress; city and area name are written only when baseAddress
     * already has an area, so a null area stays null.
     */
    private fun updateAddress(form: AddressVerificationForm, baseAddress: Address) = baseAddress.let {
        address = it.copy(
            street = form.street.value,
            streetNumber = form.streetNumber.value,
            zip = form.zip.value,
            area = it.area?.copy(
                city = form.city.value,
                name = form.area.value
            ),
            label = form.label.value
        )
        address
    }

    /**
     * A matching area replaces the address area and its coordinates; no match removes the area and
     * clears it in the form.
     */
    private fun updateValidatedArea(area: Area?) {
        if (area != null) {
            updateAddress(
                form,
                address.copy(
                    area = area,
                    longitude = area.longitude,
                    latitude = area.latitude
                )
            )
            return
        }
        updateAddress(form, address.copy(area = null))
        areaError()
    }

    /**
     * Matches area names case-insensitively and takes the first hit; a failed request is handled
     * like no match.
     */
    private fun validateArea(city: String, area: String) = viewModelScope.launch {
        addressUseCase.getAreasByCityName(city).onSuccess { areas ->
            updateValidatedArea(areas.firstOrNull { it.name.equals(area, ignoreCase = true) })
        }.onFailure {
            areaError()
        }
    }

    /**
     * Errors are published before saving, and saveAddress itself proceeds only for a valid form.
     */
    private fun validateForm() {
        handleErrorState()
        saveAddress()
    }

    /**
     * Single entry point for UI intents; each maps to one private handler.
     */
    override fun processIntent(intent: ViewIntent) {
        when (intent) {
            is StreetChanged -> onStreetChanged(intent.street)
            is StreetNumberChanged -> onStreetNumberChanged(intent.streetNumber)
            is ZipChanged -> onZipChanged(intent.zip)
            is CityClicked -> onCityClicked()
            is RegionSelected -> onRegionSelected(intent.type, intent.value)
            is AreaClicked -> onAreaClicked()
            is TypeSelected -> onTypeSelected(intent.type)
            is ContinueClicked -> onContinueClicked()
            is VerificationErrorDrawerDismissed -> onErrorDrawerDismissed()
        }
    }

    data class UiState(
        val formErrors: AddressVerificationErrors = AddressVerificationErrors(),
        val inErrorState: Boolean = false,
        val errorDrawer: UiError? = null
    )

    /**
     * One-shot events the screen reacts to by navigating or returning the verified address.
     */
    sealed interface VerificationEvent {
        data class AddressVerified(val address: Address) : VerificationEvent
        data class AreaClicked(val city: String) : VerificationEvent
        data object CityClicked : VerificationEvent
    }
}
