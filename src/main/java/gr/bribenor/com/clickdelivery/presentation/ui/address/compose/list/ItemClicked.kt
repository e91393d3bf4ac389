/*
 * View intent wrapping one Long id; two instances with equal ids are equal.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class ItemClicked(val id: Long) : BaseViewModel.ViewIntent
