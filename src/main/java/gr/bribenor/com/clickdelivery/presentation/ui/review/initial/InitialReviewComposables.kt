/*
 * Wraps InitialReviewScreen in AppTheme, so the screen renders with the app's theme applied.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.initial

import androidx.compose.runtime.Composable
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme

object InitialReviewComposables {

    @Composable
    fun Preview() {
        AppTheme {
            InitialReviewScreen()
        }
    }
}
