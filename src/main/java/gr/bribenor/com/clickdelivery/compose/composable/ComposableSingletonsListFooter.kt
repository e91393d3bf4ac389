/*
 * Keeps one fixed composable lambda that renders ListFooter with a sample footer text.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable

object ComposableSingletonsListFooterKt {
    internal val lambda_1: @Composable () -> Unit = {
        ListFooter(
            text = "Footer text"
        )
    }
}
