/*
 * Factory functions that return Compose enter and exit transitions. Each one uses linear easing
 * and a 300 ms tween, and the left and right variants animate differently. The left pair scales
 * and fades in place, while the right pair slides horizontally by the element's full width.
 */
package gr.bribenor.com.clickdelivery.compose.composable.extension

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

private const val ENTER_ANIMATION_DURATION = 300
private const val EXIT_ANIMATION_DURATION = 300
/**
 * The element grows from 75% to full size while fading in from half opacity, and both effects
 * finish together at 300 ms.
 */
fun enterLeft(): EnterTransition {
    return scaleIn(
        animationSpec = tween(durationMillis = ENTER_ANIMATION_DURATION, easing = LinearEasing),
        initialScale = 0.75f
    ) + fadeIn(
        animationSpec = tween(durationMillis = ENTER_ANIMATION_DURATION, easing = LinearEasing),
        initialAlpha = 0.5f
    )
}

fun enterRight(): EnterTransition {
    return slideInHorizontally(
        animationSpec = tween(durationMillis = ENTER_ANIMATION_DURATION, easing = LinearEasing)
    ) {
        // Returning the full width as the initial offset makes the content start one width to the
        // right and slide in to 0.
        it
    }
}

fun exitLeft(): ExitTransition {
    // The scale starts 90 ms late and ends at 390 ms, after the fade. Neither effect goes to zero,
    // so the content ends at 75% size and 0.7 alpha.
    return scaleOut(
        animationSpec = tween(
            durationMillis = EXIT_ANIMATION_DURATION,
            delayMillis = 90,
            easing = LinearEasing
        ),
        targetScale = 0.75f
    ) + fadeOut(
        animationSpec = tween(durationMillis = EXIT_ANIMATION_DURATION, easing = LinearEasing),
        targetAlpha = 0.7f
    )
}

fun exitRight(): ExitTransition {
    return slideOutHorizontally(
        animationSpec = tween(durationMillis = EXIT_ANIMATION_DURATION, easing = LinearEasing)
    ) {
        // The content slides out by its full width to the right, and it fades only to 0.7 alpha
        // while it moves.
        it
    } + fadeOut(
        animationSpec = tween(durationMillis = EXIT_ANIMATION_DURATION, easing = LinearEasing),
        targetAlpha = 0.7f
    )
}
