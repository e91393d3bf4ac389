/*
 * Counterpart type to SwipeStarted, with the same single Long id field.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class SwipeEnded(val id: Long) : BaseViewModel.ViewIntent
