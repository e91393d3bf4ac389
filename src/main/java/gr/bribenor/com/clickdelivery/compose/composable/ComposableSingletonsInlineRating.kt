/*
 * Keeps two fixed composable lambdas rendering InlineRating with the rating text 3.4 wrapped in
 * ViewTextString and 150 total ratings.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable
import domain.combo.ViewTextString

object ComposableSingletonsInlineRatingKt {
    /**
     * Passes no showTotalRatings, so InlineRating falls back to its own default for that flag.
     */
    internal val lambda_1: @Composable () -> Unit = {
        InlineRating(
            ratingResource = ViewTextString("3.4"),
            totalRatings = 150
        )
    }

    /**
     * Identical to lambda_1 except that showTotalRatings is false.
     */
    internal val lambda_2: @Composable () -> Unit = {
        InlineRating(
            ratingResource = ViewTextString("3.4"),
            totalRatings = 150,
            showTotalRatings = false
        )
    }
}
