/*
 * Keeps one fixed composable lambda that renders EditPinPill with a click handler that does
 * nothing.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable

object ComposableSingletonsEditPinPillKt {
    internal val lambda_1: @Composable () -> Unit = {
        EditPinPill(
            onClick = {}
        )
    }
}
