/*
 * BaseViewModel view intent holding one GeoPoint location; as a data class, intents with equal
 * locations compare equal.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin

import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class PositionChanged(
  val location: GeoPoint
) : BaseViewModel.ViewIntent
