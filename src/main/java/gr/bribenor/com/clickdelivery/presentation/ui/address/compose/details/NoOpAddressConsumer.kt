package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import gr.bribenor.com.clickdelivery.data.model.GeoPoint

// Drop-the-point consumer.
private val NoOpAddressConsumer: (GeoPoint) -> Unit = {}
