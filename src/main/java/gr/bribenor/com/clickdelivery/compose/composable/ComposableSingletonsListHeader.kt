/*
 * Keeps two fixed composable lambdas that render ListHeader, one with only a title and one that
 * adds a subtitle.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable

object ComposableSingletonsListHeaderKt {
    internal val lambda_1: @Composable () -> Unit = {
        ListHeader(
            title = "Header title without subtitle"
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        ListHeader(
            title = "Header title with subtitle",
            subtitle = "Subtitle"
        )
    }
}
