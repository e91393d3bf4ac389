/*
 * View intent carrying the typed review text; the thank-you view model stores it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class OnReviewTextChanged(val input: String) : BaseViewModel.ViewIntent
