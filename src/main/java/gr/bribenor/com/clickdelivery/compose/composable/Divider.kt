/*
 * Draws a Material 3 horizontal divider with thickness defaulting to Dimens.divider and colour to
 * the theme's outlineVariant, both overridable per call.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

@Composable
fun Divider(
    modifier: Modifier = Modifier,
    thickness: Dp = Dimens.divider,
    color: Color = MaterialTheme.colorScheme.outlineVariant,
) {
    // All three arguments pass through unchanged.
    HorizontalDivider(
        modifier = modifier,
        thickness = thickness,
        color = color
    )
}
