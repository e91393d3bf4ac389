/*
 * Drives a saved-address list screen: it loads addresses for an optional shop, keeps domain
 * `Address` objects and their Compose list items in two parallel lists, and publishes screen state
 * on a StateFlow and one-shot navigation events on a SharedFlow. Screen intents come in through
 * `processIntent` and go to private handlers. Deleting is two steps: a confirmation drawer first,
 * then the rows are removed locally, the address is deleted remotely, and the cart selection,
 * caches and vendor data are cleaned up. Analytics events go out on an EventBus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.SearchUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.compose.composable.swipeable.SwipeHandler
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.model.ComposeListAddress
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.tracker.AddressLocationEvent
import gr.bribenor.com.clickdelivery.tracker.AddressScreenEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenViewEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import mapper2.toComposeListAddress
import address.Address

class AddressListViewModel(
    private val addressUseCase: AddressUseCase,
    private val cartUseCase: CartUseCase,
    private val searchUseCase: SearchUseCase,
    private val memoryCache: CacheStore,
    private val launcherUseCase: LauncherUseCase,
    private val eventBus: EventBus,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(
    savedStateHandle
) {

    /**
     * Each load replaces the whole state with a new instance, so drawer flags reset; the drawers
     * themselves change through `copy` so that other fields are kept.
     */
    data class UiState(
        val loading: Boolean = false,
        val inServingMode: Boolean = false,
        val addresses: List<ComposeListAddress> = emptyList(),
        val emptyState: Boolean = false,
        val errorDrawer: Boolean = false,
        val confirmationDrawerId: Long? = null
    )

    /**
     * Emitted on a SharedFlow with no replay or buffer, so an event emitted while nothing is
     * collecting is dropped.
     */
    interface AddressListEvent {
        data class AddressSelected(val address: Address) : AddressListEvent
        data class EditAddress(val address: Address) : AddressListEvent
    }

    /**
     * Null means no shop was passed, which also turns serving mode off through `inServingMode`.
     */
    private var shopId: Long? = null

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val _uiEvent = MutableSharedFlow<AddressListEvent>()
    override val uiEvent: SharedFlow<AddressListEvent> = _uiEvent.asSharedFlow()

    /**
     * Kept in step with `_addresses` by id; any add, remove or replace must touch both lists, or
     * clicks and deletes will look up a different address than the one shown.
     */
    private var domainAddresses: MutableList<Address> = mutableListOf()
    /**
     * A snapshot list, so Compose reacts to item changes. The same instance is put into
     * `UiState.addresses`, so edits and removals show up without a new state being emitted.
     */
    private val _addresses = mutableStateListOf<ComposeListAddress>()

    /**
     * Shares the list instance with the UI state, so swipe changes apply to the rows on screen.
     */
    private val swipeHandler = SwipeHandler(_addresses)

    private val inServingMode get() = shopId != null

    init {
        // Decodes the typed route arguments in `init`, so loading starts as soon as the ViewModel
        // is created.
        val args = savedStateHandle.toRoute<NavArg.Address.List>()
        handleArguments(args)
    }

    private fun handleArguments(args: NavArg.Address.List) {
        // -1 means no shop was passed
        shopId = args.shopId?.takeIf { it != -1L }
        handleAddresses(shopId)
    }

    private fun handleAddresses(shopId: Long?) {
        viewModelScope.launch {
            // Replaces the whole state, which clears any open drawers and the old list while
            // loading.
            _uiState.value = UiState(loading = true)

            addressUseCase.getAddressListByShopId(shopId).fold(
                onSuccess = { addresses ->
                    handleCachedAddresses(addresses)
                },
                onFailure = { error ->
                    Logger.error(error)
                    _uiState.value = UiState(emptyState = true)
                }
            )
        }
    }

    /**
     * Order matters: `updateAddressList` maps from `domainAddresses`, and the success state points
     * at the refilled list.
     */
    private fun handleCachedAddresses(addresses: List<Address>) {
        updateDomainAddresses(addresses)
        updateAddressList()
        emitSuccessState()
    }

    private fun updateDomainAddresses(addresses: List<Address>?) {
        // A null input gives an empty list; the mutable copy lets later deletes and edits change
        // it without touching the caller's list.
        domainAddresses = addresses?.toMutableList() ?: mutableListOf()
    }

    private fun updateAddressList() {
        val composeAddresses = domainAddresses.map { it.toComposeListAddress() }
        // Clears and refills in place rather than reassigning, so the references held by
        // `swipeHandler` and `UiState` stay valid.
        _addresses.clear()
        _addresses.addAll(composeAddresses)
    }

    private fun emitSuccessState() {
        _uiState.value = UiState(
            inServingMode = inServingMode,
            addresses = _addresses
        )
    }

    /**
     * An id that is no longer in the list opens the error drawer instead of navigating.
     */
    private fun onItemClicked(addressId: Long) {
        val address = domainAddresses.find { it.id == addressId }
        if (address != null) {
            emitAddressSelectedEvent(address)
            postAddressClickedEvent(address)
        } else {
            emitErrorDialogState()
        }
    }

    private fun onEditClicked(addressId: Long) {
        // An unknown id is ignored without any event or drawer.
        val address = domainAddresses.find { it.id == addressId }
        address?.let {
            postAddressEditEvent(it)
            emitEditAddressEvent(it)
        }
    }

    private fun onDeleteClicked(addressId: Long) {
        // Returns without tracking or opening a drawer when the id is unknown.
        if (domainAddresses.isEmpty() || domainAddresses.none { it.id == addressId }) return

        postAddressDeleteClickedEvent()
        // A non-null `confirmationDrawerId` opens the confirmation drawer; `DeleteCancelled` sets
        // it back to null.
        emitAddressDeleteConfirmationState(addressId)
    }

    private fun onDeleteConfirmed(addressId: Long) {
        deleteAddressLocally(addressId)
    }

    private fun onSwipeStarted(addressId: Long) {
        swipeHandler.onSwipeStarted(addressId)
    }

    private fun onSwipeEnded(addressId: Long) {
        swipeHandler.onSwipeEnded(addressId)
    }

    private fun onSettingsClicked(addressId: Long) {
        swipeHandler.onToggleSwipeState(addressId)
    }

    private fun refreshAddressList() {
        // Refresh reloads with the shop id the screen opened with; inServingMode follows the
        // same shopId field.
        handleAddresses(shopId)
    }

    private fun updateEditedAddress(address: Address) {
        // The id is looked up in both lists, because their positions can differ once the swipe
        // handler has touched `_addresses`.
        val domainIndex = domainAddresses.indexOfFirst { it.id == address.id }
        val uiIndex = _addresses.indexOfFirst { it.id == address.id }

        // Replaces only when both lists hold the id; otherwise the edit is ignored.
        if (domainIndex != -1 && uiIndex != -1) {
            domainAddresses[domainIndex] = address
            // Assigning by index swaps one element of the snapshot list, so only that row changes.
            _addresses[uiIndex] = address.toComposeListAddress()
        }
    }

    private fun dismissErrorState() {
        _uiState.update { it.copy(errorDrawer = false) }
    }

    private fun emitAddressSelectedEvent(address: Address) {
        // `emit` suspends, so it runs in its own coroutine and the caller does not wait for
        // collectors.
        viewModelScope.launch {
            _uiEvent.emit(AddressListEvent.AddressSelected(address))
        }
    }

    private fun emitEditAddressEvent(address: Address) {
        viewModelScope.launch {
            _uiEvent.emit(AddressListEvent.EditAddress(address))
        }
    }

    private fun emitErrorDialogState() {
        _uiState.update { it.copy(errorDrawer = true) }
    }

    private fun emitAddressDeleteConfirmationState(addressId: Long?) {
        _uiState.update { it.copy(confirmationDrawerId = addressId) }
    }

    private fun deleteAddressLocally(addressId: Long) {
        // Captured before removal so the coordinates are still there for vendor cleanup.
        val address = domainAddresses.find { it.id == addressId }
        val domainRemoved = domainAddresses.removeIf { it.id == addressId }
        val uiRemoved = _addresses.removeIf { it.id == addressId }

        // The remote delete runs only if the id was removed from both lists. If it fails, only a
        // log is written, and the rows stay removed until the next refresh reloads them.
        if (uiRemoved && domainRemoved) {
            deleteAddressById(addressId, address?.latitude, address?.longitude)
        }
    }

    private fun deleteAddressById(addressId: Long, latitude: Double?, longitude: Double?) {
        viewModelScope.launch {
            addressUseCase.deleteAddressById(addressId).fold(
                onSuccess = {
                    Logger.log("Address with id: $addressId is deleted")
                    addressDeletedPostActions(addressId, latitude, longitude)
                },
                onFailure = { error ->
                    Logger.error(error, "Could not delete address with id: $addressId")
                }
            )
        }
    }

    private fun addressDeletedPostActions(
        addressId: Long,
        latitude: Double?,
        longitude: Double?
    ) {
        // When the deleted address was the cart's selected one, the selection is cleared, cached
        // components and addresses are dropped, and the launcher is told to refresh its data.
        val selected = cartUseCase.selectedAddress()
        if (selected?.id == addressId) {
            cartUseCase.setSelectedAddress(null)
            memoryCache.remove(CacheStore.CacheKey.COMPONENTS)
            memoryCache.remove(CacheStore.CacheKey.ADDRESSES)
            launcherUseCase.setShouldRefreshData(true)
        }
        // Vendor cleanup needs both coordinates.
        if (latitude != null && longitude != null) {
            deleteVendorsByLatLong(latitude, longitude)
        }
    }

    private fun deleteVendorsByLatLong(latitude: Double, longitude: Double) {
        viewModelScope.launch {
            // Runs in a separate coroutine, so the cache and cart steps above do not wait for it.
            searchUseCase.deleteAllVendorsByLatLongSuspend(latitude, longitude)
        }
    }

    // ========= EVENT TRACKING =========
    private fun postAddressClickedEvent(address: Address) {
        // Reports the tap as a saved-address location for the "user_addresses" screen; subscribers
        // on the bus handle it.
        val addressEvent = AddressLocationEvent(
            address,
            "user_addresses",
            AddressLocationEvent.AddressSource.SAVED.toString()
        )
        eventBus.post(addressEvent)
    }

    private fun postAddressDeleteClickedEvent() {
        // A delete tap is reported as a screen view of "user_addresses".
        val event = ScreenViewEvent("user_addresses")
        eventBus.post(event)
    }

    private fun postAddressEditEvent(address: Address) {
        val event = AddressScreenEvent(address, "user_addresses")
        eventBus.post(event)
    }

    /**
     * Used as a statement, so `when` need not be exhaustive: any intent type not listed here is
     * ignored.
     */
    override fun processIntent(intent: BaseViewModel.ViewIntent) {
        when (intent) {
            is ItemClicked -> onItemClicked(intent.id)
            is EditClicked -> onEditClicked(intent.id)
            is DeleteClicked -> onDeleteClicked(intent.id)
            is DeleteConfirmed -> onDeleteConfirmed(intent.id)
            is DeleteCancelled -> emitAddressDeleteConfirmationState(null)
            is SwipeStarted -> onSwipeStarted(intent.id)
            is SwipeEnded -> onSwipeEnded(intent.id)
            is Refresh -> refreshAddressList()
            is EditAddress -> updateEditedAddress(intent.address)
            is ErrorDismissed -> dismissErrorState()
            is SettingsClicked -> onSettingsClicked(intent.id)
        }
    }
}
