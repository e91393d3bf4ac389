/*
 * Small Compose helpers: a spacer that absorbs taps, a scroll-based edge picker, a screen height
 * sum, a sheet offset that does not throw, and keyboard visibility exposed as State. The scroll
 * and keyboard helpers keep remembered state, so they must be called from inside composition.
 */
package gr.bribenor.com.clickdelivery.compose.composable.extension

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import gr.bribenor.com.clickdelivery.compose.composable.EdgePosition

/**
 * The tap detector's onTap is empty, so taps that land on this full-width transparent spacer are
 * consumed here.
 */
@Composable
fun ClicksConsumer() {
    Spacer(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(Color.Transparent)
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = { // consume taps
                        },
                    )
                },
    )
}

@Composable
fun calculateAlphaStateBasedOnScroll(scrollState: ScrollState, scrollPercentage: Float): EdgePosition {
    require(scrollPercentage in 0f..1f) { "Scroll percent must be between 0 and 1" }
    // The value -1 means "not captured yet". Once a real maximum is stored it is never replaced,
    // even if the content later grows.
    val initialMaxScroll = remember { mutableFloatStateOf(-1f) }
    LaunchedEffect(scrollState.maxValue) {
        val max = scrollState.maxValue.toFloat()
        // ScrollState reports Int.MAX_VALUE as maxValue before layout, and zero means there is
        // nothing to scroll, so neither value is stored.
        if (max != Int.MAX_VALUE.toFloat() && initialMaxScroll.floatValue == -1f) {
            if (max > 0) {
                initialMaxScroll.floatValue = max
            }
        }
    }
    // For example, with a captured max of 1000, a value of 600 and a percentage of 0.5, the ratio
    // 0.6 is above 0.5, so End is returned. Before a max is captured the divisor is -1, the ratio
    // is never positive, and Start is returned.
    return if (scrollState.value / initialMaxScroll.floatValue > scrollPercentage) {
        EdgePosition.End
    } else {
        EdgePosition.Start
    }
}

@Composable
fun calculateTotalScreenHeight(): Float {
    val paddingValues = WindowInsets.systemBars.asPaddingValues()
    // Adds the system bar insets to the configuration height; for example, 800dp plus 24dp top and
    // 48dp bottom returns 872f.
    val screenHeight =
        LocalConfiguration.current.screenHeightDp.dp +
            paddingValues.calculateTopPadding() +
            paddingValues.calculateBottomPadding()
    return screenHeight.value
}

/**
 * requireOffset throws IllegalStateException while the offset is not yet known; that case returns
 * POSITIVE_INFINITY instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun SheetState.offset(): Float = try { this.requireOffset() } catch (e: IllegalStateException) { Float.POSITIVE_INFINITY }

/**
 * @sample
 *     val isKeyboardVisible by rememberKeyboardVisibility()
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun rememberKeyboardVisibility(): State<Boolean> {
    val isKeyboardVisible = remember { mutableStateOf(false) }
    val imeVisible = WindowInsets.isImeVisible
    // The effect reruns each time imeVisible changes and copies it into the remembered state; its
    // dispose does nothing.
    DisposableEffect(imeVisible) {
        isKeyboardVisible.value = imeVisible
        object : DisposableEffectResult {
            override fun dispose() {
            }
        }
    }
    return isKeyboardVisible
}
