/*
 * Draws a round icon button. An outer transparent box of size Dimens.minHeight centres a smaller
 * circle of size Dimens.IconDimens.size, and that circle holds the icon. The circle is filled with
 * the theme's primary colour, or left transparent when there is no background.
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import androidx.compose.ui.graphics.Color

@Composable
fun RoundedButton(
    iconRes: Int,
    modifier: Modifier = Modifier,
    hasBackground: Boolean = true,
    contentDescription: String? = null,
) {
    // When hasBackground is false the circle is transparent, but the icon still uses the onPrimary
    // tint.
    val backgroundColor =
        if (hasBackground) MaterialTheme.colors.primary else
            Color.Transparent
    // The caller's modifier is applied only to this outer box. Any padding or click handling
    // passed in therefore acts on the full Dimens.minHeight area, not on the circle.
    Box(
        modifier = modifier
            .size(Dimens.minHeight)
            .background(Color.Transparent),
        contentAlignment = Alignment.Center,
    ) {
        // This box starts from a fresh Modifier, so the caller's modifier never reaches the
        // circle.
        Box(
            modifier = Modifier
                .size(Dimens.IconDimens.size)
                .background(backgroundColor, shape = CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // Dimens.IconDimens.internalPadding is used here as the icon's size, not as padding.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = contentDescription,
                modifier = Modifier.size(Dimens.IconDimens.internalPadding),
                tint = MaterialTheme.colors.onPrimary,
            )
        }
    }
}

@Preview
@Composable
private fun RoundedButtonPreview() {
    // The button reads its colours from MaterialTheme, so the preview needs this theme wrapper to
    // show them.
    AppTheme(true) {
        RoundedButton(
            iconRes = gr.bribenor.com.clickdelivery.R.drawable.ic_clicktime,
            contentDescription = "",
        )
    }
}
