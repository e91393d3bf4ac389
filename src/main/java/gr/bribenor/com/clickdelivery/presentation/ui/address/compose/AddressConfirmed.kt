package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import address.Address
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

/** The address has been confirmed. */
data class AddressConfirmed(
    val address: Address,
) : BaseViewModel.ViewIntent
