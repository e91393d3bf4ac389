/*
 * Wraps AddReviewScreen in AppTheme, so the screen renders with the app's theme applied.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.add

import androidx.compose.runtime.Composable
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme

object AddReviewComposables {

    @Composable
    fun Preview() {
        AppTheme {
            AddReviewScreen()
        }
    }
}
