/*
 * Compose modifier helpers for three cases: suppressing extra pointers, shimmering placeholders,
 * and clicks that are debounced and rate-limited. Each one is built inside composed so that it can
 * remember its own state per call site. The click throttle compares against the
 * ClickThrottle.lastClicked timestamp, which every singleClick use reads and writes. As a result,
 * a click accepted on one element also blocks clicks on other elements for the throttle window.
 */
package gr.bribenor.com.clickdelivery.compose.composable.extension

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.compose.theme.shapes
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.extensions.ClickThrottle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Tracks the first pressed pointer and consumes changes of any other pointer while it is down.
fun Modifier.disableSplitMotionEvents() = composed {
    // The Unit key keeps one gesture coroutine for the modifier's lifetime. The Initial pass
    // consumes changes before child handlers see them. For example, finger 3 presses and is
    // tracked, then finger 5's changes are consumed until finger 3 lifts and the id resets.
    pointerInput(Unit) {
        // A value of -1 means no pointer is tracked.
        var currentMotionEventId: Long = -1
        awaitPointerEventScope {
            while (true) {
                awaitPointerEvent(PointerEventPass.Initial).apply {
                    this.changes.forEach { pointerInputChange: PointerInputChange ->
                        if (pointerInputChange.pressed && currentMotionEventId == -1L) {
                            currentMotionEventId = pointerInputChange.id.value
                        } else if (!pointerInputChange.pressed && currentMotionEventId == pointerInputChange.id.value) {
                            currentMotionEventId = -1
                        } else if (pointerInputChange.id.value != currentMotionEventId && currentMotionEventId != -1L) {
                            pointerInputChange.consume()
                        }
                    }
                }
            }
        }
    }
}

fun Modifier.shimmerEffect(
    color: Color = Color.Unspecified,
    shape: Shape = shapes.medium
) : Modifier = composed {
    // When the monitor reports limited resources, the modifier draws a static background in the
    // given color with no animation.
    if (LimitedResourcesMonitor.hasLimitedResources) {
        background(
            color = color,
            shape = shape
        )
    } else {
        var size by remember {
            mutableStateOf(IntSize.Zero)
        }
        val transition = rememberInfiniteTransition(label = "shimmerInfiniteTransition")
        // This value climbs from 0 to 1000 px every second and then jumps back to 0, which makes
        // the band move repeatedly.
        val startOffsetX by transition.animateFloat(
            initialValue = 0f,
            targetValue = 1000f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1000,
                    easing = LinearEasing
                ),
                repeatMode = RepeatMode.Restart
            ),
            label = "shimmerTranslateAnim"
        )

        val transitAnimationColors = listOf(
            Color.White,
            color,
            Color.White
        )

        // The gradient runs diagonally from the origin to (x, x). At x = 500, the colour peaks at
        // (250, 250), and TileMode.Clamp fills everything past (500, 500) with white.
        val brush = Brush.linearGradient(
            colors = transitAnimationColors,
            start = Offset.Zero,
            end = Offset(x = startOffsetX, y = startOffsetX),
            tileMode = TileMode.Clamp
        )

        this
            .onSizeChanged {
                size = it
            }
            .background(
                brush = brush,
                shape = shape
            )
    }
}

fun Modifier.singleClick(
    throttleDurationMillis: Long = 550L,
    enabled: Boolean = true,
    ripple: Boolean = true,
    iconRipple: Boolean = false,
    onClickLabel: String? = null,
    onClick: () -> Unit
) : Modifier = composed {
    val interactionSource = remember {
        MutableInteractionSource()
    }

    val coroutineScope = rememberCoroutineScope()

    var singleClickJob by remember {
        mutableStateOf<Job?>(value = null)
    }

    // An icon ripple is unbounded with a fixed radius. Otherwise the ripple is clipped to the
    // bounds at the default radius. No ripple is built when the modifier is disabled or ripple is
    // false.
    val indication = if (enabled && ripple) {
        ripple(
            bounded = iconRipple.not(),
            radius = if (iconRipple) Dimens.iconRippleRadius else Dp.Unspecified,
            color = MaterialTheme.colorScheme.primary
        )
    } else {
        null
    }

    // Cancelling the previous job drops a click whose coroutine has not started yet. This means
    // two taps dispatched together collapse into one.
    val onClickProxy = {
        singleClickJob?.cancel()
        singleClickJob = coroutineScope.launch {
            // Only accepted clicks move the timestamp. With a 550 ms window and the last accepted
            // click at t=1000, a tap at 1400 is ignored (400 < 550), while a tap at 1600 runs and
            // stores 1600.
            if (throttleDurationMillis <= System.currentTimeMillis().minus(
                    ClickThrottle.lastClicked
                )
            ) {
                ClickThrottle.lastClicked = System.currentTimeMillis()
                onClick()
            }
        }
    }

    if (enabled) {
        clickable(
            interactionSource = interactionSource,
            indication = indication,
            onClickLabel = onClickLabel,
            role = Role.Button,
            onClick = onClickProxy
        )
    } else {
        // When disabled, no click handler is attached, so taps never reach onClick.
        indication(
            interactionSource = interactionSource,
            indication = LocalIndication.current
        )
    }
}
