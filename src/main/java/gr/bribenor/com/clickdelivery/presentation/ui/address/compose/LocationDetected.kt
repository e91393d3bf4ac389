/*
 * View intent carrying a detected location; handlers must accept a null location.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import location.Location

data class LocationDetected(
    val location: Location?,
) : BaseViewModel.ViewIntent
