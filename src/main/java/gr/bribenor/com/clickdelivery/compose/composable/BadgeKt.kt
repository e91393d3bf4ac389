/*
 * Draws a small status badge for an AvailabilityState. Badge maps each state to a label, a
 * background colour and a text colour, and passes them to BadgeInternal. The built-in states take
 * their values from string resources and MaterialTheme colours, while Dynamic takes them from the
 * state itself. BadgeInternal draws an optional remote icon and then caption text in a vertically
 * centred Row, clipped to the theme's small shape. The preview functions render the built-in
 * states inside AppTheme(true).
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.model.AvailabilityState
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.media.RectImage
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.utils.extensions.isTransparent
import gr.bribenor.com.clickdelivery.utils.toPx

/**
 * The caller's modifier comes first in the chain, and BadgeInternal appends background and padding
 * after it. So any padding or size the caller sets applies outside the coloured area.
 */
@Composable
fun Badge(
    badgeType: AvailabilityState,
    modifier: Modifier = Modifier
) {
    // Only the Dynamic branch passes iconUrl and iconSize, so every other badge is text only, with
    // horizontalSmall padding on both sides. Required, RequiredUnavailable and Error all show the
    // same required label and differ only in colours. Error uses the theme's error and onError
    // pair.
    when (badgeType) {
        is AvailabilityState.Required -> BadgeInternal(
            text = stringResource(StringResources.menu_item_required_option_label),
            backgroundColor = MaterialTheme.colors.primary,
            textColor = MaterialTheme.colors.onPrimary,
            modifier = modifier
        )

        is AvailabilityState.RequiredUnavailable -> BadgeInternal(
            text = stringResource(StringResources.menu_item_required_option_label),
            backgroundColor = MaterialTheme.colors.secondary,
            textColor = MaterialTheme.colors.onSecondary,
            modifier = modifier
        )

        is AvailabilityState.Optional -> BadgeInternal(
            text = stringResource(StringResources.menu_item_optional_option_label),
            backgroundColor = MaterialTheme.colors.secondary,
            textColor = MaterialTheme.colors.onSurface,
            modifier = modifier
        )

        is AvailabilityState.Unavailable -> BadgeInternal(
            text = stringResource(StringResources.not_available),
            backgroundColor = MaterialTheme.colors.secondary,
            textColor = MaterialTheme.colors.onSurface,
            modifier = modifier
        )

        is AvailabilityState.Error -> BadgeInternal(
            text = stringResource(StringResources.menu_item_required_option_label),
            backgroundColor = MaterialTheme.colors.error,
            textColor = MaterialTheme.colors.onError,
            modifier = modifier
        )

        is AvailabilityState.Closed -> {
            BadgeInternal(
                text = stringResource(StringResources.restaurant_closed),
                backgroundColor = MaterialTheme.colors.secondary,
                textColor = MaterialTheme.colors.onSecondary,
                modifier = modifier
            )
        }

        is AvailabilityState.Dynamic -> BadgeInternal(
            text = badgeType.text,
            backgroundColor = badgeType.backgroundColor,
            textColor = badgeType.textColor,
            iconUrl = badgeType.iconUrl,
            iconSize = badgeType.iconWidth,
            modifier = modifier
        )

        is AvailabilityState.Serving -> {
            BadgeInternal(
                text = stringResource(StringResources.address_is_serving),
                backgroundColor = MaterialTheme.colors.primary,
                textColor = MaterialTheme.colors.onPrimary,
                modifier = modifier
            )
        }

        is AvailabilityState.NotServing -> {
            BadgeInternal(
                text = stringResource(StringResources.address_is_not_serving),
                backgroundColor = MaterialTheme.colors.secondary,
                textColor = MaterialTheme.colors.onSurface,
                modifier = modifier
            )
        }
    }
}

/**
 * The Row's start padding and the icon's start padding are chosen together. With no icon, the Row
 * adds horizontalSmall on the left. With an icon, the Row adds nothing and the icon adds its own
 * gap. On an opaque background the gap is horizontalSmall, and on a transparent one it is zero.
 * For example, a Dynamic badge with a transparent background and an icon draws the icon flush with
 * its left edge.
 */
@Composable
private fun BadgeInternal(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier,
    iconUrl: String? = null,
    iconSize: Int? = null
) {
    Row(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = MaterialTheme.shapes.small
            )
            .padding(
                start = if (iconUrl.isNullOrEmpty().not()) 0.dp else Dimens.SpacingScale.horizontalSmall,
                top = Dimens.SpacingScale.verticalExtraSmall,
                end = Dimens.SpacingScale.horizontalSmall,
                bottom = Dimens.SpacingScale.verticalExtraSmall
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn whenever iconUrl is non-empty. A given iconSize is used as the image
        // request size and as the layout size in dp. Otherwise the SmallIconDimens default is
        // used: converted to pixels for the request and kept in dp for the layout.
        if (!iconUrl.isNullOrEmpty()) {
            // Padding follows size in this modifier chain, so the start and end gaps are taken
            // from inside the fixed icon box. For example, with iconSize 24 on an opaque
            // background, the drawn image is 24dp minus horizontalSmall and horizontalExtraSmall
            // wide.
            RectImage(
                url = iconUrl,
                width = iconSize ?: Dimens.SmallIconDimens.iconSize.toPx(),
                height = iconSize ?: Dimens.SmallIconDimens.iconSize.toPx(),
                modifier = Modifier
                    .size(iconSize?.dp ?: Dimens.SmallIconDimens.iconSize)
                    .padding(
                        start = if (isTransparent(backgroundColor)) 0.dp else Dimens.SpacingScale.horizontalSmall,
                        end = Dimens.SpacingScale.horizontalExtraSmall
                    )
                    .align(Alignment.CenterVertically)
            )
        }

        // The colour and weight go into a copy of the caption style instead of Text's own
        // parameters. The caption's other attributes, such as its font size, are therefore kept.
        Text(
            text = text,
            style = MaterialTheme.typography.caption.copy(
                color = textColor,
                fontWeight = FontWeight.Medium
            ),
        )
    }
}

/**
 * Each preview renders one built-in state with the default modifier. Dynamic has no preview,
 * because its text, colours and icon would have to be supplied.
 */
@Preview
@Composable
private fun BadgeRequiredPreview() {
    AppTheme(true) {
        Badge(AvailabilityState.Required)
    }
}

@Preview
@Composable
private fun BadgeRequiredUnavailablePreview() {
    AppTheme(true) {
        Badge(AvailabilityState.RequiredUnavailable)
    }
}

@Preview
@Composable
private fun BadgeOptionalPreview() {
    AppTheme(true) {
        Badge(AvailabilityState.Optional)
    }
}

@Preview
@Composable
private fun BadgeUnavailablePreview() {
    AppTheme(true) {
        Badge(AvailabilityState.Unavailable)
    }
}

@Preview
@Composable
private fun BadgeErrorPreview() {
    AppTheme(true) {
        Badge(AvailabilityState.Error)
    }
}

@Preview
@Composable
private fun BadgeClosedPreview() {
    AppTheme(true) {
        Badge(AvailabilityState.Closed)
    }
}

@Preview
@Composable
private fun BadgeServingPreview() {
    AppTheme(true) {
        Badge(AvailabilityState.Serving)
    }
}

/**
 * NotServing uses the same colours as Optional and Unavailable, secondary with onSurface text.
 * Only its label differs.
 */
@Preview
@Composable
private fun BadgeNotServingPreview() {
    AppTheme(true) {
        Badge(AvailabilityState.NotServing)
    }
}
