/*
 * View intent that carries the current text of the search field.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.ViewIntent

data class SearchTermChanged(val term: String) : ViewIntent
