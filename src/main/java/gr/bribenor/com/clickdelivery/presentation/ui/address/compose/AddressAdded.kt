package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import address.Address
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

/** A new address has been added. */
data class AddressAdded(
    val address: Address?,
) : BaseViewModel.ViewIntent
