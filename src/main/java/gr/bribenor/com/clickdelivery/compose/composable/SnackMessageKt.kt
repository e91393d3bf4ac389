/*
 * Shows a full-width message bar with rounded top corners, a shadow and centered text, and
 * animates it in and out when visible changes. The caller owns the visibility flag and the
 * placement, so putting it at the bottom of a screen gives the usual snackbar motion. Colors
 * default to the theme's inverse surface pair, and text defaults to bodyMedium.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.shape.RoundedCornerShape
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

@Composable
fun SnackMessage(
    text: String,
    visible: Boolean,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.inverseSurface,
    contentColor: Color = MaterialTheme.colorScheme.inverseOnSurface,
    testStyle: TextStyle = MaterialTheme.typography.bodyMedium
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // Both offset lambdas return the bar's full height. For example, a 56dp bar enters from
        // 56dp below its final spot and exits to 56dp below it, each over 300 ms.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(
                animationSpec = tween(300),
                initialOffsetY = { it }
            ),
            exit = slideOutVertically(
                animationSpec = tween(300),
                targetOffsetY = { it }
            )
        ) {
            // Only the top corners are rounded, which suits a bar sitting against a bottom edge.
            val shape = RoundedCornerShape(
                topStart = Dimens.radiusMedium,
                topEnd = Dimens.radiusMedium
            )
            // The shadow and clip share one shape, so the shadow outline matches the rounded
            // background. Padding comes after background, so the color also fills the padded area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(Dimens.elevation, shape)
                    .clip(shape)
                    .background(backgroundColor)
                    .padding(Dimens.SpacingScale.medium)
            ) {
                // The text uses both align and TextAlign.Center, so the block and each line of
                // multi-line text are centered.
                Text(
                    text = text,
                    modifier = Modifier.align(Alignment.Center),
                    color = contentColor,
                    textAlign = TextAlign.Center,
                    style = testStyle
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SnackMessagePreview() {
    AppTheme(true) {
        // systemBarsPadding keeps the preview bar clear of the system bars.
        SnackMessage(
            text = "Window backgrnd color:\n${Color.Magenta}",
            visible = true,
            modifier = Modifier.systemBarsPadding()
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun SnackMessageBoldPreview() {
    AppTheme(true) {
        // Shows a bold primaryContainer variant.
        SnackMessage(
            text = "Success! Operation completed.",
            visible = true,
            modifier = Modifier.systemBarsPadding(),
            backgroundColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
            testStyle = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
        )
    }
}
