/*
 * View intent holding one Long id, distinct in type from SwipeEnded.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class SwipeStarted(val id: Long) : BaseViewModel.ViewIntent
