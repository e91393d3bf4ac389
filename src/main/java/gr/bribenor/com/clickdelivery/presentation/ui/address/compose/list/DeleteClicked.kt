/*
 * View intent carrying one Long id; data class, so equal ids compare equal.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class DeleteClicked(val id: Long) : BaseViewModel.ViewIntent
