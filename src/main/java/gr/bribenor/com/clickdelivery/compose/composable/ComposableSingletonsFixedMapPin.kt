/*
 * Keeps one fixed composable lambda whose body is empty, so invoking it emits no UI.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable

object ComposableSingletonsFixedMapPinKt {
    // Empty composable content
    internal val lambda_1: @Composable () -> Unit = {}
}
