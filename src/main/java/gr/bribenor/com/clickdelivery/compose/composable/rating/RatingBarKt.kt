/*
 * Draws a row of tappable stars and keeps the chosen rating in composition state, reporting each
 * change through the callback. A tap updates the rating and, depending on which star was hit,
 * starts a shared scale bounce and a spin of the last star on coroutines from the composition
 * scope. Each star reads those Animatable values inside its graphics layer, so only drawing
 * properties change while they run.
 */
package gr.bribenor.com.clickdelivery.compose.composable.rating

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The rating is remembered without a key, so later changes to initialRating do not reset it;
 * tapping the star already selected does nothing and fires no callback.
 */
@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    totalStars: Int = 5,
    initialRating: Int = 0,
    onRatingUpdated: (Int) -> Unit = { _ -> },
) {
    val scale = remember { Animatable(1f) }
    val rotation = remember { Animatable(0f) }
    val coroutineScope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current
    var rating by remember { mutableIntStateOf(initialRating) }
    // Only ever set to true, on the first accepted tap; with totalStars 5, particles then show on
    // star 5 whenever rating is 5.
    var animateParticles by remember { mutableStateOf(false) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(totalStars) { starIndex ->
            val currentStarIndex = starIndex + 1
            val isFilled = currentStarIndex <= rating
            val shakeParticles =
                animateParticles && currentStarIndex == totalStars &&
                        currentStarIndex == rating

            RatingStar(
                modifier = Modifier
                    .graphicsLayer {
                        // Filled stars below the last one follow the bounce; for rating 5 of 5,
                        // stars 1 to 4 scale while star 5 only rotates.
                        scaleX =
                            if (rating >= currentStarIndex && currentStarIndex < totalStars) {
                                scale.value
                            } else {
                                1f
                            }
                        scaleY =
                            if (rating >= currentStarIndex && currentStarIndex < totalStars) {
                                scale.value
                            } else {
                                1f
                            }
                        rotationZ =
                            if (rating == totalStars && currentStarIndex == totalStars) {
                                rotation.value
                            } else {
                                0f
                            }
                    }
                    .singleClick(throttleDurationMillis = 0L, ripple = false, onClick = {
                        if (currentStarIndex == rating) return@singleClick
                        animateParticles = true
                        if (currentStarIndex >= rating) {
                            // Only taps above the current rating bounce; with rating 4, tapping
                            // star 2 just lowers the rating to 2 with no animation.
                            scaleAnimation(coroutineScope, scale)
                        }
                        if (currentStarIndex == totalStars) {
                            // Tapping the last star also sets rating to totalStars, which is what
                            // lets its rotationZ branch read the spinning value.
                            rotationAnimation(coroutineScope, rotation)
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        }
                        rating = currentStarIndex
                        onRatingUpdated(rating)
                    }),
                enabled = isFilled,
                showParticles = shakeParticles,
            )
        }
    }
}

@Preview
@Composable
fun RatingBarPreview() {
    AppTheme {
        RatingBar(
            totalStars = 5,
            initialRating = 0
        )
    }
}

// Back-style easing that overshoots the target before settling.
private fun overshootEasing(tension: Float = 5f): Easing =
    Easing { fraction ->
        fraction.minus(1).let { it * it * ((tension + 1) * it + tension) + 1 }
    }

private fun rotationAnimation(
    coroutineScope: CoroutineScope,
    rotation: Animatable<Float, AnimationVector1D>,
) {
    coroutineScope.launch {
        // Stopping and snapping first makes a repeated tap restart the spin from zero instead of
        // continuing from its current angle.
        rotation.stop()
        rotation.snapTo(0f)
        // The easing overshoots: with tension 5, fraction 0.8 maps to 1.152, about 415 degrees,
        // before settling at 360.
        rotation.animateTo(
            360f,
            animationSpec = tween(durationMillis = 2300, easing = overshootEasing())
        )
        // 360 and 0 look the same, so the snap is invisible and the next spin starts from 0.
        rotation.snapTo(0f)
    }
}

private fun scaleAnimation(
    coroutineScope: CoroutineScope,
    scale: Animatable<Float, AnimationVector1D>,
) {
    coroutineScope.launch {
        // Start and target are both 1f, so all motion comes from the keyframes; a new call cancels
        // a bounce still running on the same Animatable.
        scale.animateTo(1f, animationSpec = keyframes {
            durationMillis = 2300
            // Peaks shrink from 1.3 to 1.2 to 1.1 with dips between, ending at rest after 2300 ms.
            1.3f at 230
            0.9f at 460
            1.2f at 690
            1.0f at 1035
            1.1f at 1610
            1.0f at 2300
        })
    }
}
