/*
 * View intent holding the street number as a string, so non-digit text passes through.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class StreetNumberChanged(
  val streetNumber: String
) : BaseViewModel.ViewIntent
