/*
 * Runs the address flow's screens: at construction it reads an AddressAction from the saved state,
 * stores it, and turns it into the first destination. After that, each view intent becomes either
 * a state update or a one-off event. Values the screen keeps showing (loading, error drawer, first
 * destination) live in a StateFlow. Navigation, results, location start/stop and refresh go out on
 * a SharedFlow. Addresses and region names are turned into JSON with Gson before they go into
 * navigation arguments. The stored action decides whether choosing or confirming an address
 * finishes the screen, opens shop exploration or updates the cart's serving shop.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import address.Address
import location.Location
import logging.Logger
import tracking.AddressTrackingDelegate
import com.google.gson.Gson
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.UiError
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.ViewIntent
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.RegionType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Most handlers branch on the private action field. The init block sets that field from saved
 * state before any intent can reach processIntent.
 */
@HiltViewModel
class AddressViewModel @Inject constructor(
    private val addressUseCase: AddressUseCase,
    private val userUseCase: UserUseCase,
    private val cartUseCase: CartUseCase,
    private val addressTrackingDelegate: AddressTrackingDelegate,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * initialNavigation is computed once in init. It stays null when the action maps to no
     * destination.
     */
    data class UiState(
        val loading: Boolean = false,
        val errorDrawer: UiError? = null,
        val initialNavigation: NavArg? = null,
    )

    /**
     * These are one-shot commands for the screen. The backing MutableSharedFlow has no replay or
     * buffer, so an event emitted while nothing is collecting is dropped, not kept.
     */
    sealed interface UiEvent {
        /**
         * singleTop defaults to true. City selection keeps the default, while area selection
         * passes false.
         */
        data class Navigation(
            val value: NavArg,
            val singleTop: Boolean = true,
        ) : UiEvent

        data class UpdateEditedAddress(val address: Address) : UiEvent
        /**
         * shouldFinish false is used only by updateAddress, which hands back the address while the
         * screen stays open. SelectAction then follows with a null address and shouldFinish true.
         */
        data class SetResult(val address: Address?, val shouldFinish: Boolean) : UiEvent
        data object UserProfile : UiEvent
        data object ExploreShops : UiEvent
        data object StartLocationUpdates : UiEvent
        data object StopLocationUpdates : UiEvent
        data object Refresh : UiEvent
    }

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    override val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * This holds ResetAction until init replaces it with the saved "action" argument.
     */
    private var action: AddressAction = AddressAction.ResetAction

    init {
        // If the key is missing, this falls back to ResetAction. No branch of initialNavigation
        // matches it, so the first destination is null.
        action = savedStateHandle.get<AddressAction>("action")
            ?: AddressAction.ResetAction

        val initialNavigation = initialNavigation(action = action)

        _uiState.update { currentState ->
            currentState.copy(initialNavigation = initialNavigation)
        }
    }

    private fun emitLoadingState(loading: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(loading = loading)
        }
    }

    private fun emitUiEvent(uiEvent: UiEvent) {
        // Emission runs in its own coroutine, so the plain, non-suspending handlers can emit
        // without suspending.
        viewModelScope.launch {
            _uiEvent.emit(uiEvent)
        }
    }

    // Returns -1 when there is no viewing shop or it belongs to a chain
    private fun getDefaultShopId(): Long {
        cartUseCase.viewingShop?.info?.let {
            if (!it.isChainModel()) {
                return it.id
            }
        }
        // isShopServing treats -1 as "no shop", so a chain shop or a missing viewing shop never
        // counts as serving.
        return -1L
    }

    private fun handleAddressSelected(address: Address) {
        // Only AddAction, ConfirmAction, CloseAction and SelectAction do anything here. Every
        // other action ignores the selection entirely.
        when (action) {
            is AddressAction.AddAction, is AddressAction.ConfirmAction -> {
                updateAddress(address, updateShop = false)

                // An AddAction that asks for shop exploration opens it instead of returning a
                // result. That path skips the serving-shop update below.
                if ((action as? AddressAction.AddAction)?.navigateToExploreShops == true) {
                    emitUiEvent(UiEvent.ExploreShops)
                } else {
                    if ((action as? AddressAction.AddAction)?.shopProfileFlow == true) {
                        // With a null shopId, isShopServing returns false, so the cart's serving
                        // flag is cleared and the tracking event is still posted.
                        updateServingShop(shopId = null, requiresRefresh = false)
                    }
                    emitUiEvent(UiEvent.SetResult(address = address, shouldFinish = true))
                }
            }

            AddressAction.CloseAction -> {
                updateAddress(address, updateShop = false)

                emitUiEvent(UiEvent.ExploreShops)
            }

            is AddressAction.SelectAction -> {
                // With updateShop true, this first emits SetResult(address, shouldFinish = false).
                // The SetResult(null, true) below then closes the screen.
                updateAddress(address, updateShop = true)

                // Suppose shopId is null and the viewing shop is not a chain, with id 42. The id
                // resolves to 42, and the flag becomes true only if the address is served. If the
                // viewing shop is a chain, the id resolves to -1 and the flag is false.
                updateServingShop(
                    shopId = (action as AddressAction.SelectAction).shopId
                        ?: getDefaultShopId(),
                    requiresRefresh = address.isServed,
                )

                emitUiEvent(
                    UiEvent.SetResult(address = null, shouldFinish = true)
                )
            }

            else -> Unit
        }
    }

    /**
     * It returns null for ResetAction, for an EditAction without an address, and whenever Gson
     * fails to serialize the address.
     */
    private fun initialNavigation(action: AddressAction?): NavArg? {
        action?.let { this.action = it }

        if (action == AddressAction.CloseAction) {
            return NavArg.Address.List()
        } else if (action is AddressAction.AddAction) {
            return NavArg.Address.Add(showBackButton = action.showBackButton)
        } else if (action is AddressAction.EditAction) {
            action.address?.let {
                // A serialization failure becomes null here. The method then falls through to
                // return null rather than open the details screen.
                val addressStr = try {
                    Gson().toJson(it)
                } catch (_: Exception) {
                    null
                }

                if (addressStr != null) {
                    return NavArg.Address.Details(
                        addressStr,
                        showEditPin = action.showEditPin,
                    )
                }
            }
        } else if (action is AddressAction.ConfirmAction) {
            val address = action.address
            val addressStr = try {
                Gson().toJson(address)
            } catch (_: Exception) {
                null
            }

            if (addressStr != null) {
                // ConfirmAction passes true as the second Map argument, while onAddressAdded
                // passes false for the same destination.
                return NavArg.Address.Map(addressStr, true)
            }
        } else if (action is AddressAction.EditPinAction) {
            val address = action.address
            val addressStr = try {
                Gson().toJson(address)
            } catch (_: Exception) {
                null
            }

            if (addressStr != null) {
                return NavArg.Address.EditMapPin(addressStr)
            }
        } else if (action is AddressAction.SelectAction) {
            // A logged-out user gets the add form, with a back button, instead of the
            // saved-address list.
            return if (userUseCase.isUserLoggedIn()) {
                val shopId = action.shopId ?: getDefaultShopId()
                NavArg.Address.List(shopId)
            } else {
                NavArg.Address.Add(showBackButton = true)
            }
        }

        return null
    }

    /**
     * For example, a null or -1 id gives false, and an id of 42 gives true only while the cart has
     * a viewing shop.
     */
    private fun isShopServing(shopId: Long?): Boolean {
        val hasShop = (shopId ?: -1L) != -1L
        return cartUseCase.viewingShop != null && hasShop
    }

    private fun onAddAddressClicked() {
        emitUiEvent(UiEvent.Navigation(NavArg.Address.Add(showBackButton = true)))
    }

    /**
     * A valid address that serializes goes to the map. Otherwise it goes to verification, and the
     * JSON there may be null when serialization failed or no address was given.
     */
    private fun onAddressAdded(address: Address?) {
        val addressStr = address?.let {
            try {
                Gson().toJson(it)
            } catch (_: Exception) {
                null
            }
        }

        val navArg = if (addressStr != null && address?.isValid == true) {
            NavArg.Address.Map(addressStr, false)
        } else {
            NavArg.Address.Verification(addressStr)
        }

        emitUiEvent(UiEvent.Navigation(navArg))
    }

    private fun onAddressConfirmed(address: Address) {
        // CloseAction only asks the list to refresh. EditAction, EditPinAction and ResetAction
        // fall to setResult, which emits nothing for a logged-out user.
        when (action) {
            is AddressAction.AddAction, is AddressAction.SelectAction,
            is AddressAction.ConfirmAction,
                -> {
                handleAddressSelected(address)
            }

            AddressAction.CloseAction -> {
                refreshAddresses()
            }

            else -> setResult(address = address)
        }
    }

    private fun onAddressEdit(address: Address) {
        val addressStr = try {
            Gson().toJson(address)
        } catch (_: Exception) {
            null
        }
        emitUiEvent(UiEvent.Navigation(NavArg.Address.Verification(addressStr)))
    }

    private fun onAddressSaved(address: Address) {
        // The cart's selected address is overwritten only when it has the same id as the saved
        // one, so the cart sees the edited fields without changing which address is selected.
        val selectedAddress = cartUseCase.selectedAddress()?.id
        if (selectedAddress != null && selectedAddress == address.id) {
            cartUseCase.setSelectedAddress(address, false)
        }

        // Under EditAction, saving finishes the screen with the address. Other actions keep the
        // screen open and push the edited address back to it.
        if (action is AddressAction.EditAction) {
            emitUiEvent(UiEvent.SetResult(address = address, shouldFinish = true))
        } else {
            emitUiEvent(UiEvent.UpdateEditedAddress(address = address))
        }
    }

    private fun onAddressSelected(address: Address) {
        handleAddressSelected(address = address)
    }

    private fun onAddressVerified(address: Address) {
        val addressStr = try {
            Gson().toJson(address)
        } catch (_: Exception) {
            null
        }

        addressStr?.let {
            emitUiEvent(UiEvent.Navigation(NavArg.Address.EditMapPin(addressJson = it)))
        }
    }

    private fun onDetectLocationClicked() {
        // Loading stays true until a resolved location, a detection error or LoadingDismissed
        // clears it.
        emitLoadingState(true)
        emitUiEvent(UiEvent.StartLocationUpdates)
    }

    private fun onEditAddressClicked(address: Address) {
        val addressStr = try {
            Gson().toJson(address)
        } catch (_: Exception) {
            null
        }

        addressStr?.let {
            emitUiEvent(
                UiEvent.Navigation(
                    NavArg.Address.Details(
                        addressJson = it,
                        showEditPin = true,
                    )
                )
            )
        }
    }

    private fun onEditPinClicked(address: Address) {
        onAddressVerified(address = address)
    }

    private fun onErrorDrawerDismissed() {
        _uiState.update { currentState ->
            currentState.copy(errorDrawer = null)
        }
    }

    private fun onLoadingDismissed() {
        emitLoadingState(false)
        emitUiEvent(UiEvent.StopLocationUpdates)
    }

    private fun onLocationDetected(location: Location?) {
        // A null location goes straight to the error drawer without logging. A lookup failure
        // posts a geolocation tracking event first, then shows the same drawer.
        location?.let {
            viewModelScope.launch {
                addressUseCase.resolveAddressFromLocation(location).onSuccess {
                    emitLoadingState(false)
                    addressTrackingDelegate.postAddressTrackingEvents(it)
                    // A resolved address follows the same map-or-verification choice as a manually
                    // added one.
                    onAddressAdded(it)
                }.onFailure {
                    addressTrackingDelegate.postGeolocationTrackingEvent(it, location)
                    onLocationDetectionError(it)
                }
            }
        } ?: onLocationDetectionError()
    }

    private fun onLocationDetectionError(throwable: Throwable? = null) {
        throwable?.let {
            Logger.e(throwable)
        }

        // Both fields change in one update, so the screen never sees loading cleared without the
        // error drawer set, or the other way round.
        _uiState.update { currentState ->
            currentState.copy(
                loading = false,
                errorDrawer = UiError(
                    StringResources.deep_link_unknown_web_uri_title,
                    StringResources.geolocation_failure_message,
                )
            )
        }
    }

    /**
     * If the area lookup fails, the error is only logged and loading is cleared. No error drawer
     * is shown.
     */
    private fun onSelectAreaClicked(city: String) {
        viewModelScope.launch {
            emitLoadingState(true)
            addressUseCase.getAreasByCityName(city).onSuccess { areas ->
                emitLoadingState(false)
                val values = areas.map { it.name }
                val valuesStr = try {
                    Gson().toJson(values)
                } catch (_: Exception) {
                    null
                } ?: "[]"
                emitUiEvent(
                    UiEvent.Navigation(
                        value = NavArg.Address.RegionSelect(
                            type = RegionType.AREA,
                            regionsJson = valuesStr,
                        ),
                        singleTop = false
                    )
                )
            }.onFailure { throwable ->
                emitLoadingState(false)
                Logger.e(throwable)
            }
        }
    }

    /**
     * This mirrors onSelectAreaClicked, but it needs no city argument and navigates with singleTop
     * true.
     */
    private fun onSelectCityClicked() {
        viewModelScope.launch {
            emitLoadingState(true)
            addressUseCase.getCities().onSuccess { cities ->
                emitLoadingState(false)
                val values = cities.map { it.name }
                val valuesStr = try {
                    Gson().toJson(values)
                } catch (_: Exception) {
                    null
                } ?: "[]"
                emitUiEvent(
                    UiEvent.Navigation(
                        value = NavArg.Address.RegionSelect(
                            type = RegionType.CITY,
                            regionsJson = valuesStr,
                        ),
                        singleTop = true
                    )
                )
            }.onFailure { throwable ->
                emitLoadingState(false)
                Logger.e(throwable)
            }
        }
    }

    private fun onUserProfileClicked() {
        emitUiEvent(UiEvent.UserProfile)
    }

    private fun refreshAddresses() {
        emitUiEvent(UiEvent.Refresh)
    }

    /**
     * A logged-out user gets no SetResult here, so the screen stays open.
     */
    private fun setResult(address: Address) {
        if (userUseCase.isUserLoggedIn()) {
            emitUiEvent(UiEvent.SetResult(address = address, shouldFinish = true))
        }
    }

    /**
     * The result event is only launched, while the cart write happens at once. The cart is
     * therefore updated even if no collector receives the event.
     */
    private fun updateAddress(address: Address, updateShop: Boolean) {
        if (updateShop) {
            emitUiEvent(UiEvent.SetResult(address = address, shouldFinish = false))
        }

        cartUseCase.setSelectedAddress(address, true)
    }

    private fun updateServingShop(shopId: Long?, requiresRefresh: Boolean) {
        // The serving flag needs both a real shop id and requiresRefresh. The tracking event is
        // posted whatever the flag ends up as.
        cartUseCase.setViewingShopServing(isShopServing(shopId) && requiresRefresh)
        addressTrackingDelegate.postShopRefreshAfterAddressAddressUpdatedEvent()
    }

    /**
     * This is the only entry point from the screen. Each matched intent is routed to one handler,
     * and any other ViewIntent has no effect.
     */
    override fun processIntent(intent: ViewIntent) {
        when (intent) {
            is AddressAdded -> onAddressAdded(intent.address)
            is AddressConfirmed -> onAddressConfirmed(intent.address)
            is AddressEdit -> onAddressEdit(intent.address)
            is AddressSelected -> onAddressSelected(intent.address)
            is AddAddressClicked -> onAddAddressClicked()
            is AddressVerified -> onAddressVerified(intent.address)
            is DetectLocationClicked -> onDetectLocationClicked()
            is EditPinClicked -> onEditPinClicked(intent.address)
            is EditAddressClicked -> onEditAddressClicked(intent.address)
            is ErrorDrawerDismissed -> onErrorDrawerDismissed()
            is LoadingDismissed -> onLoadingDismissed()
            is LocationDetected -> onLocationDetected(intent.location)
            is LocationDetectionError -> onLocationDetectionError()
            is SelectAreaClicked -> onSelectAreaClicked(intent.city)
            is SelectCityClicked -> onSelectCityClicked()
            is AddressSaved -> onAddressSaved(intent.address)
            is UserProfileClicked -> onUserProfileClicked()
        }
    }
}
