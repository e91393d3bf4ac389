/*
 * Drives a searchable region picker built from navigation arguments. On creation it reads a
 * RegionType and a JSON list of strings from the route, then publishes a title, a hint and the
 * full list as UiState. Search terms from the view replace only the state's list with a filtered
 * subset. A chosen region goes out as a one-off event together with the type. If the JSON fails to
 * parse or yields null, no state is set and a dismiss event is emitted after a short delay.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.RegionType
import gr.bribenor.com.clickdelivery.utils.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale

class RegionSelectViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel(savedStateHandle) {
    /**
     * Created with no replay, so an event emitted while nothing is collecting is dropped rather
     * than delivered later.
     */
    private val _uiEvent = MutableSharedFlow<RegionSelectIntent>()
    override val uiEvent = _uiEvent.asSharedFlow()

    private val _uiState = MutableStateFlow(UiState())
    override val uiState = _uiState.asStateFlow()

    private val type: RegionType
    /**
     * Null when the JSON was missing or unparsable; it is never filtered in place, so each search
     * starts from the full list.
     */
    private val regions: List<String>?

    init {
        val navArgs = savedStateHandle.toRoute<NavArg.Address.RegionSelect>()
        type = navArgs.type
        // Any exception thrown while reading or parsing is swallowed and treated the same as an
        // absent list.
        regions = try {
            val json = navArgs.regionsJson
            Gson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
        } catch (_: Exception) {
            null
        }

        // Without a parsable region list there is nothing to choose from, so the flow is closed.
        regions?.let {
            handleArguments(type, it)
        } ?: run { emitDismissFlowEvent() }
    }

    override fun processIntent(intent: BaseViewModel.ViewIntent) {
        when (intent) {
            is SearchTermChanged -> onSearchTermChanged(intent.term)
            is RegionSelected -> onRegionSelected(intent.region)
        }
    }

    private fun emitDismissFlowEvent() {
        viewModelScope.launch {
            // Waits DISMISS_DELAY before emitting; because the coroutine runs in viewModelScope,
            // the event is lost if the ViewModel is cleared first.
            delay(DISMISS_DELAY)
            _uiEvent.emit(RegionSelectIntent.DismissFlow)
        }
    }

    private fun filterResults(term: String): List<String> {
        // Returns an empty list when nothing was parsed; this local shadows the field.
        val regions = regions ?: return emptyList()

        // The term and each region are lowercased with the default locale, trimmed and passed
        // through AppUtils.removeDiacriticalMarks, then compared by substring. For example, " Reg
        // " becomes "reg" and matches "region 1".
        val normalizedTerm = AppUtils.removeDiacriticalMarks(term.lowercase(Locale.getDefault()).trim())
        return regions.filter {
            AppUtils.removeDiacriticalMarks(it.trim().lowercase(Locale.getDefault())).contains(normalizedTerm)
        }
    }

    private fun handleArguments(type: RegionType, regions: List<String>) {
        // AREA gets the area title and hint, and every other RegionType falls back to the city
        // texts.
        val state = when (type) {
            RegionType.AREA -> UiState(
                titleRes = StringResources.address_choose_area,
                hintRes = StringResources.address_area_search_hint,
                regions = regions,
            )

            else -> UiState(
                titleRes = StringResources.address_choose_city,
                hintRes = StringResources.address_city_search_hint,
                regions = regions,
            )
        }
        // Replaces the whole state; until this runs, the state holds only its defaults.
        _uiState.value = state
    }

    private fun onRegionSelected(region: String) {
        viewModelScope.launch {
            // The event carries the type read at init alongside the chosen string.
            _uiEvent.emit(RegionSelectIntent.SelectedRegion(type, region))
        }
    }

    private fun onSearchTermChanged(term: String) {
        val regions = filterResults(term)
        // Only the list changes and the title and hint are kept. Because filtering always starts
        // from the original list, deleting characters can widen the results again.
        _uiState.update { it.copy(regions = regions) }
    }

    sealed interface RegionSelectIntent {
        data object DismissFlow : RegionSelectIntent
        data class SelectedRegion(val type: RegionType, val value: String) : RegionSelectIntent
    }

    data class UiState(
        @get:StringRes
        val titleRes: Int? = null,
        @get:StringRes
        val hintRes: Int? = null,
        val regions: List<String> = emptyList(),
    )

    companion object {
        /**
         * Milliseconds, as passed to delay.
         */
        private const val DISMISS_DELAY = 300L
    }
}
