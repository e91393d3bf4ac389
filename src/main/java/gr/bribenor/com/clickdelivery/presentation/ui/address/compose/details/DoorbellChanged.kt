/*
 * A view intent that carries the entered doorbell text, compared by value.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class DoorbellChanged(val doorbell: String) : BaseViewModel.ViewIntent
