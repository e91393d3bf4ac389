/*
 * Draws a back-arrow icon centred inside a circle, which sits in a larger transparent square, and
 * previews it under the app theme. The outer box fixes the overall footprint, the inner box draws
 * the optional circle, and the icon is drawn last on top.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

@Composable
fun BackButton(
    hasBackground: Boolean = true,
    modifier: Modifier = Modifier
) {
    // The outer square uses Dimens.minHeight, so the footprint stays the same whatever the icon
    // size, and the circle is centred within it.
    Box(
        modifier
            .size(Dimens.minHeight)
            .background(Color.Transparent),
        contentAlignment = Alignment.Center,
    ) {
        // The circle is filled with the primary colour only when hasBackground is true, and is
        // transparent otherwise.
        Box(
            Modifier
                .size(Dimens.IconDimens.size)
                .background(
                    if (hasBackground) MaterialTheme.colors.primary else Color.Transparent,
                    CircleShape
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is tinted onSurface in both cases, so it does not switch colour with the
            // circle.
            Icon(
                painter = painterResource(id = Drawables.ic_compose_arrow_left),
                contentDescription = stringResource(id = StringResources.accessibility_back),
                modifier = Modifier.size(Dimens.IconDimens.internalPadding),
                tint = MaterialTheme.colors.onSurface
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun BackButtonPreview() {
    // Previews the default variant, which has a background.
    AppTheme(true) {
        BackButton()
    }
}
