/*
 * Single-field view intent; its generated toString and copy cover only the id.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class SettingsClicked(val id: Long) : BaseViewModel.ViewIntent
