package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import address.Address

// Top-level so the same instance is reused.
private val AddressOptionSink: (Address) -> Unit = {}
