/*
 * Renders one shop row for a list: a circular logo that is grayed out when the shop is closed, the
 * bold name, the rating next to the cuisine, dotted description tags, and an optional colored
 * badge, with a divider along the bottom. ShopItem reads everything from a ShopItemModel and
 * reports taps only through onShopClicked, passing the model's id. The two previews share sample
 * data through PreviewShopItem, one with a badge and one without.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import app.ui.model.ActionItemModel
import app.ui.model.AvailabilityState
import app.ui.model.ShopItemModel
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.media.CircleImage
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import domain.combo.ViewTextString
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.utils.toPx

/**
 * Sample row with no badge, inside AppTheme(true).
 */
@Preview(showBackground = true)
@Composable
private fun ShopItemPreview() = AppTheme(true) {
    PreviewShopItem()
}

/**
 * Same sample row with a badge; its colors are hex strings that ShopItem parses while composing.
 */
@Preview(showBackground = true)
@Composable
private fun ShopItemWithBadgePreview() = AppTheme(true) {
    PreviewShopItem(
        badge = ActionItemModel(
            title = "30 % ΕΚΠΤΩΣΗ",
            backgroundColor = "#37B100",
            fontColor = "#FFFFFF"
        )
    )
}

/**
 * Builds the model with positional arguments, so they depend on the ShopItemModel constructor
 * order; reordering its parameters would shift these values without an error when the types match.
 */
@Composable
internal fun PreviewShopItem(
    badge: ActionItemModel? = null
) {
    val rating = ViewTextString("3.4")
    // These three tags reach DottedText, which joins them and wraps them onto at most two lines.
    val tags = listOf(
        ViewTextString("10'"),
        ViewTextString("Ελάχιστη 4€"),
        ViewTextString("Takeaway")
    )

    ShopItem(
        model = ShopItemModel(
            1,
            "Cookies burger with very large name",
            null,
            null,
            rating,
            200,
            true,
            "Burgers",
            tags,
            true,
            true,
            badge
        )
    )
}

/**
 * The caller's modifier comes first in the Row's chain, so it applies before the fixed width,
 * background, click and padding, and it does not reach the outer Box.
 */
@Composable
fun ShopItem(
    model: ShopItemModel,
    modifier: Modifier = Modifier,
    onShopClicked: (id: Long) -> Unit = {}
) {
    // The Box lets the Divider be aligned to the bottom edge over the row instead of taking extra
    // space below it.
    Box {
        // Background and singleClick come before padding, so the surface color and the tap area
        // cover the whole row, while the padding only insets the content.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = Dimens.LogoDimens.minHeight)
                .background(MaterialTheme.colors.surface)
                .singleClick { onShopClicked(model.id) }
                .padding(Dimens.SpacingScale.medium),
            horizontalArrangement = Arrangement.Start
        ) {

            Box(contentAlignment = Alignment.TopStart) {
                // The logo size is given twice: converted to pixels for the image request, and in
                // dp for the layout. The onSurface circle fills the space behind the image.
                CircleImage(
                    url = model.logoUrl,
                    width = Dimens.LogoDimens.logoSize.toPx(),
                    height = Dimens.LogoDimens.logoSize.toPx(),
                    modifier = Modifier
                        .size(Dimens.LogoDimens.logoSize)
                        .background(MaterialTheme.colors.onSurface, CircleShape)
                        .clip(CircleShape),
                    grayedOut = !model.isOpen,
                    blurHash = model.logoBlurHash,
                    contentDescription = if (!model.isOpen) {
                        // Only a closed shop gets a content description, so screen readers
                        // announce the closed state; an open shop's logo has none.
                        stringResource(id = StringResources.restaurant_closed_accessibility)
                    } else {
                        null
                    }
                )
            }

            Column(
                modifier = Modifier.padding(start = Dimens.SpacingScale.horizontalLarge),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                // The name is limited to one line, so a long name like the preview's ends in an
                // ellipsis.
                Text(
                    text = model.name,
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.subtitle1.copy(
                        fontWeight = FontWeight.Bold
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Row(
                    modifier = Modifier.padding(top = Dimens.SpacingScale.verticalExtraSmall),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // isOpen is also passed here, so the rating can reflect the closed state along
                    // with the logo.
                    InlineRating(
                        ratingResource = model.ratingResource,
                        totalRatings = model.totalRatings,
                        showTotalRatings = model.showTotalRatings,
                        isOpen = model.isOpen
                    )

                    // The cuisine text sits to the right of the rating, in the secondary color.
                    Text(
                        text = model.cuisineName,
                        modifier = Modifier.padding(start = Dimens.SpacingScale.verticalExtraSmall),
                        color = MaterialTheme.colors.secondary,
                        textAlign = TextAlign.Start,
                        style = MaterialTheme.typography.body2.copy(
                            fontWeight = FontWeight.Bold
                        ),
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // The description tags are limited to two lines.
                DottedText(
                    textResources = model.descriptionTags,
                    modifier = Modifier.padding(top = Dimens.SpacingScale.verticalExtraSmall),
                    maxLines = 2,
                    style = MaterialTheme.typography.body2,
                    color = MaterialTheme.colors.secondary
                )

                // A badge is drawn only when the model has one. parseColor accepts strings like
                // "#37B100" and throws IllegalArgumentException for one it cannot parse, which
                // would fail composition.
                model.badge?.let { actionItem ->
                    val availabilityState = AvailabilityState.Dynamic(
                        backgroundColor = Color(AndroidColor.parseColor(actionItem.backgroundColor)),
                        textColor = Color(AndroidColor.parseColor(actionItem.fontColor)),
                        text = actionItem.title,
                        iconUrl = actionItem.iconUrl,
                        tag = actionItem.tag,
                        iconWidth = actionItem.iconWidth,
                    )
                    Badge(
                        badgeType = availabilityState,
                        modifier = Modifier.padding(top = Dimens.SpacingScale.verticalSmall)
                    )
                }
            }
        }

        // The divider starts after a horizontal inset and is pinned to the bottom of the Box.
        Divider(
            modifier = Modifier
                .padding(start = Dimens.SpacingScale.horizontalMedium)
                .align(Alignment.BottomCenter)
        )
    }
}
