/*
 * Holds one composable lambda that draws CloseButton with its default arguments, created once and
 * reused.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable

object CloseButtonComposableSingletons {
    val lambda1 = androidx.compose.runtime.internal.composableLambdaInstance(
        key = -1560331026,
        tracked = false
    ) @Composable { CloseButton() }
}
