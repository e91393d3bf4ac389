/*
 * View intent carrying the street as a raw, unvalidated string.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class StreetChanged(
  val street: String
) : BaseViewModel.ViewIntent
