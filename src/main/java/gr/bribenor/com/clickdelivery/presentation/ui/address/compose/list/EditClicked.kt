/*
 * View intent with only an id; equality and hashing follow that single Long field.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class EditClicked(val id: Long) : BaseViewModel.ViewIntent
