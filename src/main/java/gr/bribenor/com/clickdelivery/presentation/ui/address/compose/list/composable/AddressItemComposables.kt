/*
 * Renders one entry of an address list: a surface-colored row showing a label icon, title,
 * description, optional partial details, an optional badge and a settings icon, closed by a
 * divider. Row taps report the address id through onClicked, but in serving mode, taps on an
 * address that is not serving are dropped. The settings icon reports through onSettingsClicked in
 * every mode. Model text is resolved against the current context's resources, and two private
 * wrappers render the item inside AppTheme with serving mode on or off.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.Badge
import gr.bribenor.com.clickdelivery.compose.composable.Divider
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.model.ComposeListAddress
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.model.toFormattedString
import mapper3.toString

@Composable
fun AddressItem(
    inServingMode: Boolean,
    address: ComposeListAddress,
    modifier: Modifier = Modifier,
    onClicked: (addressId: Long) -> Unit = {},
    onSettingsClicked: (addressId: Long) -> Unit = {}
) {
    // Resources come from the composition's context so the model's title and description can be
    // turned into strings with toString(resources) at render time.
    val resources = LocalContext.current.resources
    // Row clicks are dropped only in one case: serving mode is on and this address is not serving.
    // Any other case, such as serving mode off or both flags true, adds the single-click handler.
    val clickableModifier = when {
        inServingMode && !address.isServing -> {
            // Ignore clicks
            modifier
        }
        else -> modifier.singleClick { onClicked(address.id) }
    }

    // Padding is applied after background, so the surface color also fills the padded area. End
    // and bottom padding are zero because the settings icon's horizontal padding and the divider's
    // top padding provide those gaps.
    Column(
        modifier = clickableModifier.background(MaterialTheme.colors.surface).padding(
            start = Dimens.SpacingScale.horizontalMedium,
            top = Dimens.SpacingScale.verticalMedium,
            end = 0.dp,
            bottom = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The weight lets the text column take all the width left after the settings icon, so
            // long text is ellipsized instead of pushing the icon off the row.
            Column(modifier = Modifier.weight(1f)) {
                Row {
                    // The label icon has no content description, so only the title text beside it
                    // is announced. The icon is tinted with onSurface to match the title color.
                    Image(
                        painter = painterResource(address.labelRes),
                        contentDescription = null,
                        modifier = Modifier.padding(top = Dimens.SpacingScale.lineSpacing)
                            .size(Dimens.SizeScale.default),
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
                    )
                    Text(
                        text = address.title.toString(resources),
                        modifier = Modifier.fillMaxWidth()
                            .padding(start = Dimens.SpacingScale.horizontalSmall),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.subtitle1.copy(
                            fontSize = Dimens.FontSizes.large,
                            fontWeight = FontWeight.Bold
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                Text(
                    text = address.description.toString(resources),
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = Dimens.SpacingScale.verticalSmall),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.body1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // The partial details line is shown only when the model asks for it and is cut to
                // one line, unlike the title and description, which allow two lines.
                if (address.showDetails) {
                    Text(
                        text = address.partialDetails.toFormattedString(resources),
                        modifier = Modifier.fillMaxWidth()
                            .padding(top = Dimens.SpacingScale.verticalSmall),
                        color = MaterialTheme.colors.secondary,
                        style = MaterialTheme.typography.caption,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // In serving mode the badge is drawn for every address, serving or not, and its
                // look comes from the model's badgeType.
                if (inServingMode) {
                    Badge(
                        address.badgeType,
                        Modifier.padding(top = Dimens.SpacingScale.verticalSmall)
                    )
                }
            }
            // The accessibility label joins the actions string and the address title with a space,
            // so each row's settings icon is announced with its own address. Unlike the row tap,
            // this click does not depend on serving mode.
            Image(
                painter = painterResource(Drawables.ic_icon_settings),
                contentDescription = "${
                    stringResource(
                        StringResources.accessibility_actions
                    )
                } ${address.title.toString(resources)}",
                modifier = Modifier.padding(horizontal = Dimens.SpacingScale.horizontalMedium)
                    .singleClick(iconRipple = true) { onSettingsClicked(address.id) },
                colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary)
            )
        }
        // The divider sits inside the column's start padding, so it is inset from the start edge
        // but reaches the end edge.
        Divider(
            modifier = Modifier.padding(top = Dimens.SpacingScale.verticalMedium)
        )
    }
}

/**
 * Renders the item in serving mode with default no-op callbacks, so the badge shows and row taps
 * depend on address.isServing.
 */
@Composable
private fun AddressInServingModePreview(address: ComposeListAddress) {
    AppTheme(true) {
        AddressItem(
            inServingMode = true,
            address = address
        )
    }
}

/**
 * Renders the item with serving mode off, so there is no badge and the row is always clickable.
 */
@Composable
private fun AddressInNotServingModePreview(address: ComposeListAddress) {
    AppTheme(true) {
        AddressItem(
            inServingMode = false,
            address = address
        )
    }
}
