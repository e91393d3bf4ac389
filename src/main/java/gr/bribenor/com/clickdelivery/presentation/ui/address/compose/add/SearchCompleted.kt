/*
 * View intent that carries the search term the user has submitted.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.ViewIntent

data class SearchCompleted(val term: String) : ViewIntent
