/*
 * View intent that carries the id of the item whose thumbs-down choice was toggled.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.optional

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class OnThumbsDownToggled(val id: String) : BaseViewModel.ViewIntent
