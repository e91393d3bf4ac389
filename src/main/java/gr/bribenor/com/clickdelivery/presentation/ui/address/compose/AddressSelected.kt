package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import address.Address
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

/** An address was selected. */
data class AddressSelected(
    val address: Address,
) : BaseViewModel.ViewIntent
