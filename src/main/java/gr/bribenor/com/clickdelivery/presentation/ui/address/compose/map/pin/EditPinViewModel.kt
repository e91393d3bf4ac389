/*
 * View model for a map screen where the user moves a pin to correct an address's coordinates. On
 * creation it decodes the address from the navigation route's JSON and centers the map on it; if
 * decoding fails, it dismisses the flow after a short delay. Position changes rewrite the held
 * address's coordinates. Confirming saves the address, updates the cart's selected address when
 * the ids match, posts an AddressLocationEvent to the event bus and emits VerifiedPin. A failed
 * save shows an error drawer until it is dismissed.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.services.toLatLng
import gr.bribenor.com.clickdelivery.tracker.AddressLocationEvent
import gr.bribenor.com.clickdelivery.tracker.EmptyPayloadEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import address.Address
import timber.log.Timber

class EditPinViewModel(
    private val addressUseCase: AddressUseCase,
    private val userUseCase: UserUseCase,
    private val cartUseCase: CartUseCase,
    private val eventBus: EventBus,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

    /**
     * One-shot events are sent through a SharedFlow with no replay, so an event emitted while
     * nothing is collecting is dropped.
     */
    sealed interface UiEvent {
        data class VerifiedPin(val address: Address) : UiEvent
        data object DismissFlow : UiEvent
    }

    data class UiState(
        val mapConfig: MapConfig = MapConfig(),
        val errorDrawer: BaseViewModel.UiError? = null
    )

    /**
     * Working copy that the pin edits. It stays null when decoding fails, and then confirm does
     * nothing.
     */
    private var address: Address? = null
    /**
     * Set after the first camera move and never reset, so the refinement event is posted at most
     * once per view model.
     */
    private var locationRefined = false

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    override var uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Decoding runs before the screen collects. The map state is kept by the StateFlow, but the
     * dismiss event relies on a delay before it is emitted.
     */
    init {
        val pin = savedStateHandle.toRoute<NavArg.Address.EditMapPin>()
        handleArguments(pin)
    }

    /**
     * For example, latitude 37.98 and longitude 23.72 give a camera centered on that point at zoom
     * 18.
     */
    private fun buildMapConfig(address: Address): MapConfig {
        val cameraPos = GeoPoint(address.latitude, address.longitude).toLatLng()
        return MapConfig(
            location = cameraPos,
            zoom = MAP_CAMERA_ZOOM_LEVEL_ADDRESS
        )
    }

    private fun emitDismissFlowEvent() {
        viewModelScope.launch {
            // Waits DISMISS_DELAY milliseconds before emitting, because an emission before the
            // screen subscribes would be lost.
            delay(DISMISS_DELAY)
            _uiEvent.emit(UiEvent.DismissFlow)
        }
    }

    private fun emitVerifiedPinEvent(address: Address) {
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.VerifiedPin(address))
        }
    }

    private fun handleArguments(pin: NavArg.Address.EditMapPin) {
        // Any exception from malformed JSON is caught and turned into null instead of crashing
        // initialization.
        address = try {
            Gson().fromJson<Address>(
                pin.addressJson,
                object : TypeToken<Address>() {}.type
            )
        } catch (e: Exception) {
            null
        }

        if (address != null) {
            // The non-null assertion is needed because a mutable property cannot be smart cast
            // after the null check.
            val mapConfig = buildMapConfig(address!!)

            // Update the currently displaying address' location state
            _uiState.update { it.copy(mapConfig = mapConfig) }
        } else {
            emitDismissFlowEvent()
        }
    }

    private fun handleVerifiedAddress(address: Address) {
        this.address = address

        // If the cart has no selected address, or a different one, only the local copy is
        // replaced.
        val currentlySelectedAddress = cartUseCase.selectedAddress()
        if (currentlySelectedAddress != null && currentlySelectedAddress.id == address.id) {
            // If the selected address in the cart is the one that was verified, update it
            cartUseCase.setSelectedAddress(address, false)
            addressUseCase.updateSessionAddress(address)
        }
    }

    private fun onCameraMoveStarted() = postGeolocationRefinementStartedEvent()

    private fun onConfirmClicked() {
        // The address is captured before launching, so pin moves made during the save don't change
        // what is being saved.
        val address = address ?: return
        viewModelScope.launch {
            val isLoggedIn = userUseCase.isUserLoggedIn()
            val result = addressUseCase.saveAddress(address, isLoggedIn)
            // The cart and session are updated before VerifiedPin reaches the screen.
            if (result.isSuccess) {
                val verifiedAddress = result.getOrThrow()
                handleVerifiedAddress(verifiedAddress)
                postAddressSubmittedEvent(verifiedAddress)
                emitVerifiedPinEvent(verifiedAddress)
            }

            // exceptionOrNull is non-null only on failure. The drawer stays in state until
            // PinErrorDrawerDismissed clears it.
            result.exceptionOrNull()?.let {
                Timber.e(it)
                _uiState.update { state ->
                    state.copy(
                        errorDrawer = BaseViewModel.UiError(
                            R.string.failure,
                            R.string.address_save_failed
                        )
                    )
                }
            }
        }
    }

    private fun onErrorDrawerDismissed() {
        _uiState.update { it.copy(errorDrawer = null) }
    }

    private fun onPositionChanged(location: GeoPoint) {
        // Only the coordinates change, and a null address stays null. For example, moving to
        // 37.99, 23.73 keeps the id and other fields.
        address = address?.copy(latitude = location.latitude, longitude = location.longitude)
    }

    private fun postAddressSubmittedEvent(address: Address) {
        eventBus.post(
            AddressLocationEvent(
                address,
                "address_verification",
                AddressLocationEvent.AddressSource.SAVED.toString(),
                AddressLocationEvent.LocationMethod.MANUAL.toString()
            )
        )
    }

    private fun postGeolocationRefinementStartedEvent() {
        if (!locationRefined) {
            eventBus.post(EmptyPayloadEvent())
            locationRefined = true
        }
    }

    /**
     * Intents of any other type are ignored.
     */
    override fun processIntent(intent: BaseViewModel.ViewIntent) {
        when (intent) {
            is CameraMoveStarted -> onCameraMoveStarted()
            is PositionChanged -> onPositionChanged(intent.location)
            is PinConfirmClicked -> onConfirmClicked()
            is PinErrorDrawerDismissed -> onErrorDrawerDismissed()
        }
    }

    companion object {

        /**
         * Milliseconds, as passed to delay.
         */
        private const val DISMISS_DELAY = 300L
        private const val MAP_CAMERA_ZOOM_LEVEL_ADDRESS = 18f
    }
}
