/*
 * View intent pairing a RegionType with a string value, so one intent type can carry any region
 * kind.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.RegionType

data class RegionSelected(
  val type: RegionType,
  val value: String
) : BaseViewModel.ViewIntent
