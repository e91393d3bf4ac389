/*
 * Intent carrying the search text used to narrow the shown country codes.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.countrycodes

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class FilterApplied(
    val term: String
) : BaseViewModel.ViewIntent
