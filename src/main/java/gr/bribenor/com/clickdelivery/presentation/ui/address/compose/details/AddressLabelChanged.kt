/*
 * A view intent that carries the address label the user picked, compared by value.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import address.Address

data class AddressLabelChanged(val label: Address.AddressLabel) : BaseViewModel.ViewIntent
