/*
 * Same Long id shape as DeleteClicked, but a distinct type handlers can match on.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class DeleteConfirmed(val id: Long) : BaseViewModel.ViewIntent
