package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import address.Address
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

/**
 * User intention to edit a provided address.
 * */
data class AddressEdit(
    val address: Address,
) : BaseViewModel.ViewIntent
