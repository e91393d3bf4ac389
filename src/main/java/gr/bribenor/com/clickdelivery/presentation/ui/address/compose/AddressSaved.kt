package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import address.Address
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

/**
 * An address has been saved.
 * */
data class AddressSaved(
    val address: Address,
) : BaseViewModel.ViewIntent
