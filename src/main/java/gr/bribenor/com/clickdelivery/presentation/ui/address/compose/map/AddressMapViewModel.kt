/*
 * Backs a map screen that shows one address, passed as JSON in the navigation arguments, and lets
 * the user confirm or edit it. Construction parses the arguments: a parsed address fills the
 * title, subtitle and map camera in the state flow, while a missing or unparseable one schedules a
 * dismiss event. Screen intents arrive through processIntent; confirming tracks the choice, then
 * returns the address to guests, saves it for logged-in users, or sends invalid addresses to
 * editing. One-shot results go out on the event flow, while loading and error stay in the state
 * until cleared.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import timber.log.Timber
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.UiError
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.ViewIntent
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.services.MapAndScanServices
import gr.bribenor.com.clickdelivery.services.toLatLng
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import mapper2.toComposeAddAddress
import tracking.AddressTrackingDelegate
import address.Address

class AddressMapViewModel(
    private val userUsaCase: UserUseCase,
    private val addressUseCase: AddressUseCase,
    private val addressTrackingDelegate: AddressTrackingDelegate,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(savedStateHandle) {

    companion object {
        /**
         * Used only when an address exists; otherwise the camera keeps the default MapConfig.
         */
        private const val MAP_CAMERA_ZOOM_LEVEL_ADDRESS: Float = 18.0F
        /**
         * Because the event flow has no replay, an event emitted before the screen collects is
         * dropped; the dismiss waits this many milliseconds first.
         */
        private const val DISMISS_DELAY: Long = 300L
    }

    private val _uiState = MutableStateFlow(value = UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * No replay or buffer, so emit suspends until every current collector has taken the value, and
     * a value emitted with no collector is lost.
     */
    private val _uiEvent: MutableSharedFlow<MapIntent> = MutableSharedFlow()
    override val uiEvent: SharedFlow<MapIntent> = _uiEvent.asSharedFlow()

    /**
     * Starts as the parsed argument and is replaced by the address returned from a successful
     * save.
     */
    private var address: Address? = null
    /**
     * Read from the arguments and used only in the tracking event.
     */
    private var fromUserLocation: Boolean = false

    init {
        // Runs during construction, so the first state is already filled or a dismiss is already
        // scheduled.
        handleArguments(args = savedStateHandle.toRoute<NavArg.Address.Map>())
    }

    override fun processIntent(intent: ViewIntent) {
        when (intent) {
            is MapErrorDismissed -> onErrorDismissed()
            is ConfirmClicked -> onConfirmClicked()
            is EditClicked -> onEditClicked()
            is LoaderDismissed -> emitLoadingState(loading = false)
        }
    }

    /**
     * For an address at latitude 37.98, longitude 23.72, the camera centres there at zoom 18 with
     * a marker on that point.
     */
    private fun buildMapConfig(): MapConfig = address?.let {
        val geoPoint = GeoPoint(latitude = it.latitude, longitude = it.longitude)
        MapConfig(
            location = geoPoint.toLatLng(),
            zoom = MAP_CAMERA_ZOOM_LEVEL_ADDRESS,
            markerOptions = MapAndScanServices.getMarkerOptions(location = geoPoint),
        )
    } ?: MapConfig()

    private fun emitDismissFlowEvent() {
        viewModelScope.launch {
            delay(timeMillis = DISMISS_DELAY)
            _uiEvent.emit(value = MapIntent.DismissFlow)
        }
    }

    /**
     * The cause is logged when present, but the dialog always shows the save-failure text,
     * including for the missing-address paths.
     */
    private fun emitErrorState(cause: Throwable? = null) {
        cause?.let { Timber.e(cause) }
        _uiState.update {
            it.copy(
                error = UiError(
                    StringResources.failure,
                    StringResources.address_save_failed,
                ),
            )
        }
    }

    private fun emitLoadingState(loading: Boolean) {
        _uiState.update {
            it.copy(loading = loading)
        }
    }

    private fun handleArguments(args: NavArg.Address.Map) {
        fromUserLocation = args.fromUserLocation
        // JSON that cannot be parsed leaves the address unset, which dismisses the flow below
        address = try {
            Gson().fromJson<Address>(args.addressJson, object : TypeToken<Address>() {}.type)
        } catch (e: Exception) {
            null
        }
        // A null mapping result also dismisses; otherwise the title reads like "Main St, 5" and
        // the subtitle like "Centre, Athens, 10557".
        address?.toComposeAddAddress()
            ?.let { composeAddress ->
                _uiState.update {
                    it.copy(
                        title = "${composeAddress.street}, ${composeAddress.number}",
                        subtitle = "${composeAddress.area}, ${composeAddress.city}, ${composeAddress.zip}",
                        mapConfig = buildMapConfig(),
                    )
                }
            }
            ?: emitDismissFlowEvent()
    }

    /**
     * Tracking is posted before the login check, so guests and logged-in users are both tracked.
     */
    private suspend fun handleValidAddress(address: Address) {
        addressTrackingDelegate.postAddressSelectedTrackingEvent(
            address = address,
            fromUserLocation = fromUserLocation,
        )

        // Guests get the address back without saving it
        if (!userUsaCase.isUserLoggedIn()) {
            _uiEvent.emit(value = MapIntent.AddressSaved(address = address))
            return
        }

        emitLoadingState(loading = true)

        // On success the stored address is replaced and emitted as AddressSaved; on failure the
        // error is set; loading is cleared in both cases, but only after the emit returns.
        addressUseCase.saveAddress(
            address = address,
            save = true,
        ).also { result ->
            if (result.isSuccess) {
                result.getOrThrow().also {
                    this.address = it

                    _uiEvent.emit(value = MapIntent.AddressSaved(address = it))
                }
            }

            result.exceptionOrNull()?.let {
                emitErrorState(cause = it)
            }

            emitLoadingState(loading = false)
        }
    }

    /**
     * A null address counts as invalid.
     */
    private fun isAddressValid(): Boolean = address?.let {
        it.isValid
    } ?: false

    /**
     * No address sets the error, an invalid one opens editing, and a valid one is tracked and then
     * returned or saved.
     */
    private fun onConfirmClicked() {
        viewModelScope.launch {
            address?.let {
                if (isAddressValid()) handleValidAddress(address = it)
                else _uiEvent.emit(value = MapIntent.AddressEditClicked(address = it))
            } ?: emitErrorState()
        }
    }

    /**
     * Sends the current address, which after a save is the saved one.
     */
    private fun onEditClicked() {
        viewModelScope.launch {
            address?.let {
                _uiEvent.emit(value = MapIntent.AddressEditClicked(address = it))
            } ?: emitErrorState()
        }
    }

    /**
     * Clears only the error; the loading flag is left as it is.
     */
    private fun onErrorDismissed() {
        _uiState.update {
            it.copy(error = null)
        }
    }

    /**
     * Until the arguments are handled, the defaults give empty texts and the default map.
     */
    data class UiState(
        val title: String = "",
        val subtitle: String = "",
        val mapConfig: MapConfig = MapConfig(),
        val loading: Boolean = false,
        val error: UiError? = null,
    )

    /**
     * One-shot results for the screen to act on, such as navigating on, returning the address or
     * closing the flow.
     */
    sealed interface MapIntent {
        data class AddressEditClicked(val address: Address) : MapIntent
        data class AddressSaved(val address: Address) : MapIntent
        data object DismissFlow : MapIntent
    }
}
