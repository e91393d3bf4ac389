/*
 * View intent that carries the address whose map-pin edit action was clicked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import address.Address
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class EditPinClicked(
    val address: Address,
) : BaseViewModel.ViewIntent
