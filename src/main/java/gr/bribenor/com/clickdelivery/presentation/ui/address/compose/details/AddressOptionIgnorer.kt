package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import address.Address

// Drop-the-address sink.
private val AddressOptionIgnorer: (Address) -> Unit = {}
