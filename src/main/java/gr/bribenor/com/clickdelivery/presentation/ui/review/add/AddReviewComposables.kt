package gr.bribenor.com.clickdelivery.presentation.ui.review.add

import androidx.compose.runtime.Composable

object AddReviewComposables {

    /**
     * Preview entry point that renders AddReviewScreen with no arguments inside Theme.
     */
    @Composable
    fun Preview() {
        Theme {
            AddReviewScreen()
        }
    }
}
