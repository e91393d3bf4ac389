/*
 * View intent for a BaseViewModel carrying a city string, which has no default and must be given.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class SelectAreaClicked(
    val city: String
) : BaseViewModel.ViewIntent
