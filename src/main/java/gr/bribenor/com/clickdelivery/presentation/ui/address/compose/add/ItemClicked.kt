/*
 * View intent that carries the id of the item the user selected.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.ViewIntent

data class ItemClicked(val id: String) : ViewIntent
