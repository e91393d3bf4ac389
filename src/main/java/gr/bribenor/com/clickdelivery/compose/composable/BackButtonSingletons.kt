/*
 * Holds one shared composable lambda that draws BackButton with default arguments.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable

internal object BackButtonSingletons {
    val backButton: @Composable (() -> Unit) = @Composable { BackButton() }
}
