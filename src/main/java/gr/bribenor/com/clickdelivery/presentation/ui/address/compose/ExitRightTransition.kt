/*
 * Wraps exitRight() as a reusable function object for any (scope) -> ExitTransition slot.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import gr.bribenor.com.clickdelivery.compose.composable.extension.exitRight

internal object ExitRightTransition : (AnimatedContentTransitionScope<*>) -> ExitTransition {
    /**
     * The scope is ignored, and each call builds a fresh transition.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition = exitRight()
}
