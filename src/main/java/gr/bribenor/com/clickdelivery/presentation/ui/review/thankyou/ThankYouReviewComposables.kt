/*
 * Renders the two thank-you review content composables with a hand-built UiState, so each can be
 * drawn without a view model or navigation route. Both samples pass the same low-rating values, so
 * the success sample's output is driven by those low-rating texts and assets too.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou

import androidx.compose.runtime.Composable
import gr.bribenor.com.clickdelivery.RawRes
import gr.bribenor.com.clickdelivery.StringResources

/**
 * Nothing in the shown code calls these functions, so the suppression silences the unused warning.
 */
@Suppress("unused")
object ThankYouReviewComposables {

    @Composable
    fun ThankYouReviewSuccessContentSample() {
        // UiState is built directly here, bypassing the view model's mapping from route state to
        // resources.
        ThankYouReviewSuccessContent(
            uiState = ThankYouReviewViewModel.UiState(
                title = StringResources.rating_low_title,
                description = StringResources.rating_low_description,
                cta = StringResources.menu_submit,
                commentHint = StringResources.rating_write_your_comment_hint,
                lottieAsset = RawRes.review_confirmation,
                state = ThankYouReviewState.LOW
            )
        )
    }

    @Composable
    fun ThankYouReviewLowContentSample() {
        ThankYouReviewLowContent(
            uiState = ThankYouReviewViewModel.UiState(
                title = StringResources.rating_low_title,
                description = StringResources.rating_low_description,
                cta = StringResources.menu_submit,
                commentHint = StringResources.rating_write_your_comment_hint,
                lottieAsset = RawRes.review_confirmation,
                state = ThankYouReviewState.LOW
            )
        )
    }
}
