/*
 * View intent carrying the zip code as a plain, unvalidated string.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class ZipChanged(
  val zip: String
) : BaseViewModel.ViewIntent
