/*
 * Keeps a master list of country codes and exposes a filtered copy of it as UI state. A
 * CountryCodes intent replaces the master list and shows all of it. A FilterApplied intent
 * rebuilds the shown list from that master list, so successive filters never narrow each other's
 * results. Filtering before any list has arrived yields an empty list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes

import com.bribenor.domain.extensions.removeDiacriticalMarks
import country.code.CountryCode
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CountryCodesViewModel : BaseViewModel() {

    // State

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    data class UiState(
        val countryCodes: List<CountryCode> = emptyList()
    )

    // Initialization

    private var countryCodes = emptyList<CountryCode>()

    // Intent Processing

    override fun processIntent(intent: ViewIntent) {
        when (intent) {
            is CountryCodes -> setCountryCodes(intent.countryCodes)

            is FilterApplied -> filter(intent.term)
        }
    }

    // Operations

    private fun setCountryCodes(countryCodes: List<CountryCode>) {
        // Kept apart from the UI state so each later filter starts from the full list, not from
        // the last result.
        this.countryCodes = countryCodes
        _uiState.update { uiState ->
            uiState.copy(
                countryCodes = countryCodes
            )
        }
    }

    private fun filter(term: String) {
        applyFilter(term)
    }

    private fun applyFilter(term: String) {
        val filterLower = term
        // A term that is empty after normalizing matches every entry, because any string contains
        // the empty string.
        val fallback = countryCodes.filter { countryCode ->
            matchesQuery(countryCode, filterLower)
        }

        _uiState.update { uiState ->
            uiState.copy(
                countryCodes = fallback
            )
        }
    }

    private fun matchesQuery(
        countryCode: CountryCode,
        query: String,
        locale: Locale = Locale.getDefault()
    ): Boolean {
        // Both sides are lowercased with the same locale and trimmed, then the dialing code is
        // tested before the name. For example, the term "30" matches "+30".
        val normalizedQuery = query.lowercase(locale).trim().removeDiacriticalMarks()
        val normalizedCode = countryCode.countryCode.lowercase(locale).trim().removeDiacriticalMarks()
        if (normalizedCode.contains(normalizedQuery)) return true
        val normalizedName = countryCode.countryName.lowercase(locale).trim().removeDiacriticalMarks()
        return normalizedName.contains(normalizedQuery)
    }
}
