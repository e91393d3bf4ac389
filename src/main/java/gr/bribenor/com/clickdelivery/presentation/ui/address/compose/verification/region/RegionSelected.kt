/*
 * View intent with a chosen region string, which RegionSelectViewModel emits as a SelectedRegion
 * event.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class RegionSelected(
  val region: String,
) : BaseViewModel.ViewIntent
