/*
 * A view intent that holds the new floor text, compared by value.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class FloorChanged(val floor: String) : BaseViewModel.ViewIntent
