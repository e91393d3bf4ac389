/*
 * View intent that carries the address whose edit action the user clicked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import address.Address
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class EditAddressClicked(
    val address: Address,
) : BaseViewModel.ViewIntent
