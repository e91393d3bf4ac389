/*
 * Draws a tappable payment-method row with a title above an optional icon and a bold subtitle on
 * the left, and a forward arrow on the right. The caller supplies the subtitle and the click
 * handler. The title falls back to the cart payment-method string, and the icon is shown only when
 * drawableRes is non-null. Two previews show the row with and without an icon.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.compose.theme.shapes

@Composable
fun PaymentMethodButton(
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = stringResource(id = StringResources.cart_payment_method),
    @DrawableRes drawableRes: Int? = null,
) {
    // Modifier order matters here: clip comes before background so the fill follows the rounded
    // shape. Padding comes after singleClick, so the padded area lies inside the click region.
    Row(
        modifier = modifier
            .height(Dimens.TooltipDimens.height)
            .clip(shapes.medium)
            .border(
                width = Dimens.divider,
                color = MaterialTheme.colorScheme.onSurface,
                shape = MaterialTheme.shapes.medium
            )
            .background(MaterialTheme.colorScheme.surface)
            .singleClick(onClick = onClick)
            .padding(
                horizontal = Dimens.SpacingScale.medium,
                vertical = Dimens.SpacingScale.small,
            )
    ) {
        // weight(1f) gives the text column all the width left after the arrow is measured, which
        // pushes the arrow to the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface
                ),
            )
            Row(
                modifier = Modifier.padding(top = Dimens.SpacingScale.extraSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no drawable, the subtitle starts at the column's left edge. The icon has a
                // null content description, so only the subtitle text describes the payment
                // method.
                drawableRes?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = Modifier.padding(end = Dimens.SpacingScale.small)
                    )
                }
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold
                    ),
                )
            }
        }
        // The back arrow is rotated to point forward
        Image(
            painter = painterResource(id = Drawables.ic_back_button),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(Dimens.TooltipDimens.arrow_size)
                .rotate(180f)
        )
    }
}

/**
 * Shows a masked card number as the subtitle next to a card icon.
 */
@Preview
@Composable
private fun PaymentMethodButtonWithIconPreview() {
    // AppTheme supplies the MaterialTheme colors, typography and shapes that the button reads.
    AppTheme {
        PaymentMethodButton(
            subtitle = "********0000",
            onClick = {},
            drawableRes = Drawables.ic_modsea_card
        )
    }
}

/**
 * Without drawableRes the subtitle row shows text only, as for an add-card entry.
 */
@Preview
@Composable
private fun PaymentMethodButtonWithoutIconPreview() {
    AppTheme {
        PaymentMethodButton(
            subtitle = "Add New Card",
            onClick = {},
        )
    }
}
