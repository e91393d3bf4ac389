package gr.bribenor.com.clickdelivery.utils;

import androidx.compose.ui.platform.CompositionLocalsKt;
import math.MathUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Density;

public abstract class ComposeExtensionsKt {
    // Converts a Dp value to whole pixels using the current composition density.
    public static final int toPx_8Feqmps(float $this$toPx, Composer composer, int $changed) {
        // This group must be closed by endReplaceableGroup below on every path, or the composer's
        // group nesting is left unbalanced.
        composer.startReplaceableGroup(-202210040);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-202210040, $changed, -1, "gr.bribenor.com.clickdelivery.utils.toPx (ComposeExtensions.kt:8)");
        }
        // Density comes from the composition, so the result follows the current screen. For
        // example, 4dp at density 2.75 gives 11px.
        int dpx = MathUtils.roundToInt(((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).toPx($this$toPx));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return dpx;
    }
}
