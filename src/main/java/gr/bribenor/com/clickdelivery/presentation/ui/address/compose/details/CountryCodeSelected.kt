/*
 * A view intent that carries the chosen country code, compared by value as a data class.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import country.code.CountryCode

data class CountryCodeSelected(val countryCode: CountryCode) : BaseViewModel.ViewIntent
