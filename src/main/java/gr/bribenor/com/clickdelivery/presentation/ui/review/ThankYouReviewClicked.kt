/*
 * A view intent carrying an optional comment, which is null when none is given.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

internal data class ThankYouReviewClicked(val comment: String?) : BaseViewModel.ViewIntent
