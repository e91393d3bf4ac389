package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import address.Address
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

/** The address has been verified. */
data class AddressVerified(
    val address: Address,
) : BaseViewModel.ViewIntent
