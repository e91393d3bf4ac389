/*
 * Draws a speech-bubble tooltip: the caller's content sits in a rounded, filled box, and a
 * downward arrow image is centered beneath it. The box fill and the arrow tint both use the same
 * backgroundColor, so the arrow always matches the bubble. The column caps the whole tooltip at
 * Dimens.maxWidth and centers the arrow horizontally under the box.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

@Composable
internal fun Tooltip(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
    content: @Composable BoxScope.() -> Unit
) {
    Column(
        modifier = modifier.widthIn(max = Dimens.maxWidth),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box has no size modifier, so it wraps its content, and contentAlignment places
        // smaller children at the top center.
        Box(
            modifier = Modifier.background(
                color = backgroundColor,
                shape = MaterialTheme.shapes.medium
            ),
            contentAlignment = Alignment.TopCenter
        ) {
            content()
        }

        Image(
            painter = painterResource(id = Drawables.ic_arrow_down_gray),
            contentDescription = null,
            modifier = Modifier.size(
                width = Dimens.MarkerDimens.arrowDownWith,
                height = Dimens.MarkerDimens.arrowDownHeight
            ),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(color = backgroundColor)
        )
    }
}

@Preview
@Composable
fun TooltipPreview() {
    AppTheme(darkTheme = true) {
        // Empty content leaves the box with no children to size it, and the colors come from
        // MaterialTheme.colors.surface under AppTheme in dark mode.
        Tooltip {

        }
    }
}
