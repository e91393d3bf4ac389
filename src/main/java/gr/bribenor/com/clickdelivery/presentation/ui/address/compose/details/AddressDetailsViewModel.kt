/*
 * Loads an address passed as a JSON navigation argument and lets the user edit its contact and
 * delivery details before saving it. Each handler writes the new value into both the observable
 * form fields and an immutable Address copy, so the form drives the screen and the address is what
 * gets saved or passed on. Screen input arrives through processIntent. Ongoing screen data such as
 * loading, map camera, form errors and drawers lives in UiState. One-shot navigation results go
 * out on UiEvent. Country codes are fetched once and cached for the phone prefix picker.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import app.address.AddressDetailsErrors
import app.address.AddressDetailsForm
import app.address.errors
import app.address.toAddressDetailsForm
import address.Address
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import country.code.CountryCode
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.services.toLatLng
import gr.bribenor.com.clickdelivery.tracker.AddressPinEditClickedEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Hands its arguments to handleArguments during construction, so map, form and phone setup begin
 * as soon as the ViewModel is created.
 */
class AddressDetailsViewModel(
    private val configurationUseCase: ConfigurationUseCase,
    private val addressUseCase: AddressUseCase,
    private val userUseCase: UserUseCase,
    private val eventBus: EventBus,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(savedStateHandle) {

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    override val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Working copy of the address that is saved or sent with EditPInClicked. Every change replaces
     * it through copy().
     */
    private var address: Address

    /**
     * Cache of the codes fetched from configurationUseCase. An empty list means nothing is cached
     * yet, so onCountryCodeClicked fetches again.
     */
    private var countryCodes: List<CountryCode>

    var form: AddressDetailsForm
        private set

    init {
        countryCodes = emptyList()
        address = Address()
        form = AddressDetailsForm()
        // Runs after the three defaults are assigned because handleArguments overwrites address
        // and form when the argument parses.
        handleArguments(savedStateHandle.toRoute<NavArg.Address.Details>())
    }

    /**
     * Produces a fixed camera centred on the address at zoom 18 with scroll and zoom gestures off,
     * so the map only previews the pin.
     */
    private fun buildMapConfig(address: Address): MapConfig {
        val geoPoint = GeoPoint(address.latitude, address.longitude)
        val geoPointLatLng = geoPoint.toLatLng()
        val latLng = geoPointLatLng

        return MapConfig(
            location = latLng,
            zoom = MAP_CAMERA_ZOOM_LEVEL_ADDRESS,
            scrollGesturesEnabled = false,
            zoomGesturesEnabled = false,
        )
    }

    /**
     * Fetches the codes asynchronously and caches them. When a code matches the stored phone, the
     * flag, prefix and local number fields are filled. With no match or a failed fetch, the phone
     * fields are left as the form set them.
     */
    private fun buildPhoneNumber(phoneNumber: String) {
        viewModelScope.launch {
            configurationUseCase
                .getCountryCodesSuspend()
                .onSuccess { codes ->
                    countryCodes = codes
                    val countryCode = configurationUseCase.findCurrentCountryCodeForPhone(codes, phoneNumber)
                    if (countryCode != null) updatePhoneNumberFields(countryCode, phoneNumber)
                }
                .onFailure { Logger.e(it) }
        }
    }

    private fun emitAddressSavedEvent(address: Address) {
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.AddressSaved(address))
        }
    }

    /**
     * A list opens the picker drawer and null closes it. Both also clear loading, which ends the
     * spinner started by getCountryCodes.
     */
    private fun emitCountryCodesDrawerState(countryCodes: List<CountryCode>?) {
        _uiState.update { it.copy(loading = false, countryCodesDrawer = countryCodes) }
    }

    private fun emitDismissFlowEvent() {
        viewModelScope.launch {
            // uiEvent has no replay, so an event emitted while nothing collects is dropped.
            // After DISMISS_DELAY (300 ms) it also waits for a collector, so DismissFlow is
            // delivered even to a screen that subscribes later.
            delay(DISMISS_DELAY)
            _uiEvent.subscriptionCount.first { it > 0 }
            _uiEvent.emit(UiEvent.DismissFlow)
        }
    }

    /**
     * Shows the error drawer and clears loading. ErrorDrawerDismissed removes it again.
     */
    private fun emitErrorState(titleResId: Int, descriptionResId: Int) {
        val error = UiError(titleResId, descriptionResId)
        _uiState.update { it.copy(loading = false, errorDrawer = error) }
    }

    private fun emitLoadingState(loading: Boolean) {
        _uiState.update { it.copy(loading = loading) }
    }

    /**
     * On success the drawer opens with the codes. On failure a generic error drawer appears.
     * Either path turns off the loading flag set at the start.
     */
    private fun getCountryCodes() {
        viewModelScope.launch {
            emitLoadingState(true)
            configurationUseCase
                .getCountryCodesSuspend()
                .onSuccess { codes ->
                    countryCodes = codes
                    emitCountryCodesDrawerState(codes)
                }
                .onFailure {
                    Logger.e(it)
                    emitErrorState(
                        titleResId = StringResources.failure,
                        descriptionResId = StringResources.generic_failure,
                    )
                }
        }
    }

    private fun handleArguments(args: NavArg.Address.Details) {
        // Malformed JSON is treated like a missing address
        val address = try {
            // The TypeToken gives Gson the full Address type to deserialize into.
            Gson().fromJson<Address>(args.addressJson, object : TypeToken<Address>() {}.type)
        } catch (e: Exception) {
            null
        }
        if (address != null) {
            this.address = address
            handleMap(address, args.showEditPin)
            form = address.toAddressDetailsForm()
            buildPhoneNumber(address.phone)
        } else {
            // Without an address there is nothing to edit, so the screen is told to close.
            emitDismissFlowEvent()
        }
    }

    private fun handleMap(address: Address, showEditPin: Boolean) {
        val mapConfig = buildMapConfig(address)
        _uiState.update { it.copy(mapConfig = mapConfig, showEditPin = showEditPin) }
    }

    /**
     * Like the other field handlers, this keeps the form field and the address copy holding the
     * same value.
     */
    private fun onAddressLabelChanged(label: Address.AddressLabel) {
        form.label.value = label
        address = address.copy(label = label)
    }

    private fun onCommentChanged(comment: String) {
        form.comment.value = comment
        address = address.copy(details = comment)
    }

    private fun onContinueClicked() = validateForm()

    /**
     * The cached list is reused, so the network is only asked while nothing has been cached yet.
     */
    private fun onCountryCodeClicked() =
        if (countryCodes.isNotEmpty()) {
            emitCountryCodesDrawerState(countryCodes)
        } else {
            getCountryCodes()
        }

    private fun onCountryCodeSelected(countryCode: CountryCode) {
        form.countryCodeFlag.value = countryCode.countryFlag
        form.countryCodePrefix.value = countryCode.countryCode

        // The stored phone is the prefix followed by the local number already in the form: prefix
        // "30" with local "123" gives "30123".
        val phoneNumber = countryCode.countryCode + form.phoneNumber.value
        address = address.copy(phone = phoneNumber)

        emitCountryCodesDrawerState(null)
    }

    private fun onDoorbellChanged(doorbell: String) {
        form.doorbell.value = doorbell
        address = address.copy(doorbellName = doorbell)
    }

    private fun onEditPinClicked() {
        // Posts a tracking event with origin "user_account" on the EventBus, then emits the UI
        // event carrying the current edited address.
        eventBus.post(AddressPinEditClickedEvent(EDIT_PIN_CLICKED_ORIGIN))

        viewModelScope.launch {
            _uiEvent.emit(UiEvent.EditPInClicked(address))
        }
    }

    private fun onErrorDrawerDismissed() {
        _uiState.update { it.copy(errorDrawer = null) }
    }

    private fun onFloorChanged(floor: String) {
        form.floor.value = floor
        address = address.copy(floor = floor)
    }

    private fun onPhoneNumberChanged(phoneNumber: String) {
        form.phoneNumber.value = phoneNumber
        // Rebuilds the full phone from whatever prefix the form currently holds, keeping
        // address.phone in the same prefix-plus-local shape that onCountryCodeSelected uses.
        address = address.copy(phone = "${form.countryCodePrefix.value}$phoneNumber")
    }

    /**
     * Empty input gives "". Otherwise the prefix is removed only if the phone starts with it: code
     * "30" turns "30123" into "123", while "123" stays "123".
     */
    private fun sanitizePhoneNumber(countryCode: CountryCode, phone: String): String = phone.takeIf { it.isNotEmpty() }?.removePrefix(countryCode.countryCode).orEmpty()

    private fun saveAddress() {
        viewModelScope.launch {
            emitLoadingState(true)
            addressUseCase
                .saveAddress(
                    address = address,
                    save = userUseCase.isUserLoggedIn(),
                ).onSuccess { savedAddress ->
                    emitAddressSavedEvent(savedAddress)
                }.onFailure {
                    // Failure shows the save-failed drawer, and emitErrorState clears loading.
                    Logger.e(it)
                    emitErrorState(
                        titleResId = StringResources.failure,
                        descriptionResId = StringResources.address_save_failed,
                    )
                }
        }
    }

    private fun updatePhoneNumberFields(countryCode: CountryCode, phoneNumber: String) {
        // The local number is written into the form first, so that selecting the country code
        // (flag, prefix, drawer closed) rewrites address.phone as prefix plus that number.
        form.phoneNumber.value = sanitizePhoneNumber(countryCode, phoneNumber)
        onCountryCodeSelected(countryCode)
    }

    /**
     * Invalid input only publishes the field errors to UiState. Nothing is sent until
     * form.errors() reports none.
     */
    private fun validateForm() {
        if (form.errors().hasErrors) {
            // This is the parameterless overload, which sets formErrors, not the error drawer.
            emitErrorState()
        } else {
            saveAddress()
        }
    }

    /**
     * Routes each screen intent to its handler. LoadingDismissed and CountryCodesDismissed change
     * UiState directly.
     */
    override fun processIntent(intent: ViewIntent) {
        when (intent) {
            is CountryCodeClicked -> onCountryCodeClicked()
            is PhoneNumberChanged -> onPhoneNumberChanged(intent.phoneNumber)
            is DoorbellChanged -> onDoorbellChanged(intent.doorbell)
            is FloorChanged -> onFloorChanged(intent.floor)
            is CommentChanged -> onCommentChanged(intent.comment)
            is AddressLabelChanged -> onAddressLabelChanged(intent.label)
            is CountryCodeSelected -> onCountryCodeSelected(intent.countryCode)
            is ContinueClicked -> onContinueClicked()
            is EditClicked -> onEditPinClicked()
            is LoadingDismissed -> emitLoadingState(false)
            is CountryCodesDismissed -> emitCountryCodesDrawerState(null)
            is ErrorDrawerDismissed -> onErrorDrawerDismissed()
        }
    }

    /**
     * Replaces the whole error set with a fresh validation of the current form, so errors fixed
     * since the last attempt disappear.
     */
    private fun emitErrorState() {
        _uiState.update { it.copy(formErrors = form.errors()) }
    }

    /**
     * One-shot results for the screen, emitted on a flow with no replay.
     */
    sealed interface UiEvent {
        data object DismissFlow : UiEvent

        data class AddressSaved(val address: Address) : UiEvent

        data class EditPInClicked(val address: Address) : UiEvent
    }

    /**
     * countryCodesDrawer is non-null only while the picker is open. errorDrawer is non-null only
     * while an error is shown.
     */
    data class UiState(
        val loading: Boolean = false,
        val formErrors: AddressDetailsErrors = AddressDetailsErrors(),
        val mapConfig: MapConfig = MapConfig(),
        val errorDrawer: UiError? = null,
        val showEditPin: Boolean = false,

        // Country Codes
        val countryCodesDrawer: List<CountryCode>? = null,
    )

    /**
     * DISMISS_DELAY is in milliseconds and is used with delay(). The zoom is the map camera level
     * for the address preview.
     */
    companion object {
        private const val DISMISS_DELAY = 300L
        private const val EDIT_PIN_CLICKED_ORIGIN = "user_account"
        private const val MAP_CAMERA_ZOOM_LEVEL_ADDRESS = 18f
    }
}
