package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import gr.bribenor.com.clickdelivery.data.model.GeoPoint

// Top-level so the same instance is reused.
private val AddressSink: (GeoPoint) -> Unit = {}
