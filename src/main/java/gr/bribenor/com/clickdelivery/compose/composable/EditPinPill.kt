/*
 * Draws a tappable pill holding the edit_pin label and a right-arrow icon, both in the theme's
 * primary color, and passes taps to onClick through singleClick. A preview renders it inside
 * AppTheme with an empty handler.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick

@Composable
fun EditPinPill(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Modifier order matters here. The shadow clips to the small shape first, so the surface
    // background that follows is drawn inside that rounded outline. Padding comes last, so it
    // insets the content within the coloured, clickable area rather than adding space outside it.
    Row(
        modifier = modifier
            .shadow(
                elevation = Dimens.elevation,
                shape = MaterialTheme.shapes.small,
                clip = true
            )
            .singleClick(onClick = onClick)
            .background(MaterialTheme.colors.surface)
            .padding(
                horizontal = Dimens.SpacingScale.horizontalMedium,
                vertical = Dimens.SpacingScale.verticalSmall
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Copying subtitle2 keeps the theme's size and other attributes and changes only the
        // weight to bold.
        Text(
            text = stringResource(StringResources.edit_pin),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.subtitle2.copy(
                fontWeight = FontWeight.Bold
            )
        )
        // A null contentDescription leaves the arrow out of accessibility. The tint makes the
        // vector match the label colour whatever its own fill is.
        Image(
            modifier = Modifier.padding(start = Dimens.SpacingScale.horizontalExtraSmall),
            imageVector = ImageVector.vectorResource(Drawables.ic_arrow_right_12dp),
            contentDescription = null,
            colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
        )
    }
}

@Preview
@Composable
private fun EditPinPillPreview() {
    AppTheme {
        EditPinPill(onClick = {})
    }
}
