/*
 * Intent that hands a full country-code list to the view model, which keeps it as the unfiltered
 * source.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes

import country.code.CountryCode
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class CountryCodes(
    val countryCodes: List<CountryCode>,
) : BaseViewModel.ViewIntent
