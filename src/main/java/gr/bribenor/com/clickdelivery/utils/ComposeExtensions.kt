package gr.bribenor.com.clickdelivery.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

// Converts a Dp value to whole pixels using the current composition density.
@Composable
fun Dp.toPx(): Int {
    // Density comes from the composition, so the result follows the current screen. For
    // example, 4dp at density 2.75 gives 11px.
    return with(LocalDensity.current) { this@toPx.toPx() }.roundToInt()
}
