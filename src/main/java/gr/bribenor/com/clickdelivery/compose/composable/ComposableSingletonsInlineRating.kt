package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable
import domain.combo.ViewTextString

object ComposableSingletonsInlineRatingKt {
    internal val lambda_1: @Composable () -> Unit = {
        InlineRating(
            amount = ViewTextString("3.4"),
            colorRes = 150
        )
    }

    /**
     * Identical to lambda_1 except that dividerVisible is false.
     */
    internal val lambda_2: @Composable () -> Unit = {
        InlineRating(
            amount = ViewTextString("3.4"),
            colorRes = 150,
            dividerVisible = false
        )
    }
}
