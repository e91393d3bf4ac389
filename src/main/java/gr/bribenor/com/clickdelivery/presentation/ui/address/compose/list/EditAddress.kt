/*
 * The only intent here that carries a full Address instead of a Long id.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import address.Address

data class EditAddress(val address: Address) : BaseViewModel.ViewIntent
