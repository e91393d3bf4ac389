/*
 * Draws a close icon inside a circular, surface-colored badge, centered in a larger transparent
 * box sized by Dimens.minHeight. It holds no state and takes no click callback, so the caller adds
 * any click handling or placement through the modifier.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

/**
 * Renders the button inside AppTheme with true as its first argument.
 */
@Preview(showBackground = true)
@Composable
private fun BackButtonPreview() {
    AppTheme(true) {
        CloseButton()
    }
}

@Composable
fun CloseButton(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes before size here, so a size set by the caller takes precedence
    // over Dimens.minHeight.
    Box(
        modifier = modifier
            .size(Dimens.minHeight)
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(Dimens.IconDimens.size)
                .background(MaterialTheme.colorScheme.surface, shape = CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The icon is sized by Dimens.IconDimens.internalPadding, so the circle's surface
            // color shows around it. The icon is tinted onSurface so it contrasts with the circle.
            Icon(
                painter = painterResource(id = R.drawable.ic_close_drawer),
                contentDescription = stringResource(R.string.back),
                modifier = Modifier.size(Dimens.IconDimens.internalPadding),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
