/*
 * Turns a typed address search into a suggestion list and a chosen address for the screen.
 * processIntent routes each intent to a handler. Suggestion lookups run on viewModelScope and
 * store two lists: the mapped ComposeAddress list goes into uiState, and the full domain Address
 * list goes into domainAddresses, so a later item click can be matched back to its Address by
 * hash. Selections, manual input and geolocation requests leave as one-shot UiEvents, each
 * followed by a tracking call. Failures are logged and shown as a UiError in uiState.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import suggestions.ComposeAddress
import tracking.AddressTrackingDelegate
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bribenor.domain.usecase.address.AddressUseCase
import logging.Logger
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapper2.toComposeAddAddress
import address.Address

class AddressAddViewModel(
    private val addressUseCase: AddressUseCase,
    private val trackingDelegate: AddressTrackingDelegate,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

    /** Keeps the full domain addresses between the updateSuggestions() & onItemClicked() calls. */
    private var domainAddresses: List<Address> = emptyList()

    /**
     * Holds the latest suggestion lookup so that a new or blank term can cancel it; otherwise a
     * slower older response could overwrite the suggestions for a newer term.
     */
    private var suggestionsJob: Job? = null

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends while a subscriber is still handling the previous event.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    override val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    override fun processIntent(intent: BaseViewModel.ViewIntent) {
        when (intent) {
            is SearchTermChanged -> onSearchTermChanged(term = intent.term)
            is DetectLocationClicked -> onDetectLocationClicked()
            is SearchCompleted -> onSearchCompleted(term = intent.term)
            is ItemClicked -> onItemClicked(addressId = intent.id)
            is ManualInputClicked -> onManualInputClicked()
        }
    }

    private fun onSearchTermChanged(term: String) {
        when {
            // A whitespace-only term such as "   " is treated as blank, so it clears the list and
            // cancels any running lookup instead of querying.
            term.isBlank() -> clearState()
            else -> getAddressSuggestions(term)
        }
    }

    private fun onDetectLocationClicked() {
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.GeolocationClicked)
            trackingDelegate.postGeolocationTrackingEvent(
                map = null,
                screen = null
            )
        }
    }

    private fun onSearchCompleted(term: String) {
        viewModelScope.launch {
            // On success the resolved address is emitted and tracked; on failure exceptionOrNull
            // is non-null, so the error reaches uiState and a geolocation tracking event carries
            // the exception.
            addressUseCase.resolveAddress(addressTxt = term).also {
                it.onSuccess { address ->
                    _uiEvent.emit(UiEvent.AddressSelected(address = address))
                    trackingDelegate.postAddressTrackingEvents(address)
                }
                it.exceptionOrNull()?.let { ex ->
                    handleError(e = ex)
                    trackingDelegate.postGeolocationTrackingEvent(
                        map = ex,
                        screen = null
                    )
                }
            }
        }
    }

    /**
     * An id that is not in the current domainAddresses, for example after clearState, yields null,
     * which is the same event that manual input sends.
     */
    private fun onItemClicked(addressId: String) {
        emitAddressFlow(
            address = getSelectedAddress(hash = addressId)
        )
    }

    private fun onManualInputClicked() {
        emitAddressFlow(address = null)
    }

    /**
     * Only sets error; nothing in this class resets it to null. Resolve failures and suggestion
     * failures show the same two strings.
     */
    private fun handleError(e: Throwable) {
        Logger.e(e)
        _uiState.update {
            it.copy(
                error = UiError(
                    R.string.failure,
                    R.string.map_address_convert_failed
                )
            )
        }
    }

    private fun clearState() {
        suggestionsJob?.cancel()
        // Emptying the domain list along with the visible suggestions keeps the two in step, so a
        // late click cannot match an old address.
        domainAddresses = emptyList()
        _uiState.update { it.copy(suggestions = emptyList()) }
    }

    private fun getSelectedAddress(hash: String): Address? {
        return domainAddresses.firstOrNull { it.hash == hash }
    }

    private fun getAddressSuggestions(term: String) {
        // Cancelling before relaunching means only the last term's result reaches
        // updateSuggestions.
        suggestionsJob?.cancel()
        suggestionsJob = viewModelScope.launch {
            addressUseCase.getAddressSuggestions(restrictToStores = true, searchTerm = term)
                .also { result ->
                    result.onSuccess { list -> updateSuggestions(domainAddresses = list) }
                    result.onFailure { e -> handleError(e = e) }
                }
        }
    }

    private fun updateSuggestions(domainAddresses: List<Address>) {
        // The parameter shadows the field, hence this; the stored list is what getSelectedAddress
        // later searches by hash.
        this.domainAddresses = domainAddresses
        _uiState.update {
            it.copy(
                suggestions = domainAddresses.map { address -> address.toComposeAddAddress() }
            )
        }
    }

    private fun emitAddressFlow(address: Address?) {
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.AddressSelected(address = address))
            // Tracking runs after emit, so it waits until a collector has taken the event.
            trackingDelegate.postAddressSubmittedTrackingEvent(address)
        }
    }

    data class UiState(
        val suggestions: List<ComposeAddress> = listOf(),
        val error: UiError? = null
    )

    sealed interface UiEvent {
        data class AddressSelected(val address: Address?) : UiEvent
        data object GeolocationClicked : UiEvent
    }
}
