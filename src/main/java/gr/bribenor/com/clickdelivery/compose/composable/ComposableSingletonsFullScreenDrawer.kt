/*
 * Keeps one empty composable lambda; the annotation mutes naming warnings for lambda_1.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyName")
object ComposableSingletonsFullScreenDrawer {
    // Empty composable content
    internal val lambda_1: @Composable () -> Unit = {}
}
