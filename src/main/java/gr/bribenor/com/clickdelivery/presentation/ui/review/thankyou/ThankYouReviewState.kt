/*
 * Review outcome read from the navigation route; serializable so it can travel inside the typed
 * route.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou

import kotlinx.serialization.Serializable

@Serializable
enum class ThankYouReviewState {
    SUCCESS, LOW;
}
