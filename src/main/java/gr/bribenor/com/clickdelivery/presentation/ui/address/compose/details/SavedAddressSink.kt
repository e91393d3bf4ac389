/*
 * Holds one shared callback that ignores any GeoPoint passed to it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import gr.bribenor.com.clickdelivery.data.model.GeoPoint

private val SavedAddressSink: (GeoPoint) -> Unit = {}
