/*
 * View intent with the current search text, which RegionSelectViewModel uses to filter the region
 * list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.region

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class SearchTermChanged(
  val term: String,
) : BaseViewModel.ViewIntent
