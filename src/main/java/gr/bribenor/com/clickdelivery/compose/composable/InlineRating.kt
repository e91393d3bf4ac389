/*
 * Draws a compact rating line from preformatted rating text and a count: an icon whose look
 * follows isOpen, the rating in bold and, optionally, the count in brackets, all in one row that
 * the caller positions through modifier.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import domain.combo.ViewText
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import mapper3.toString

/**
 * A star, the rating and, when shown, the number of ratings in brackets. A closed shop's star is
 * drawn inactive.
 */
@Composable
fun InlineRating(
    ratingResource: ViewText,
    totalRatings: Int,
    showTotalRatings: Boolean = true,
    isOpen: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // Centring vertically keeps the 12dp star and the text lines centred on one another.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // isOpen picks both the drawable and the tint: an open shop gets the active star in the
        // primary colour, a closed one the inactive star in the secondary colour.
        Icon(
            painter = painterResource(if (isOpen) Drawables.ic_star_active else Drawables.ic_star_inactive),
            contentDescription = null,
            modifier = Modifier.size(Dimens.SmallIconDimens.iconSize),
            tint = if (isOpen) MaterialTheme.colors.primary else MaterialTheme.colors.secondary,
        )
        // The ViewText is turned into a string against the current resources each time this
        // composes.
        Text(
            text = ratingResource.toString(LocalContext.current.resources),
            modifier = Modifier.padding(start = Dimens.SpacingScale.horizontalExtraSmall),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Bold),
        )
        if (showTotalRatings) {
            // The count is printed as is, with no grouping or plural: 1250 shows as "(1250)" and 0
            // as "(0)".
            Text(
                text = "($totalRatings)",
                modifier = Modifier.padding(start = Dimens.SpacingScale.horizontalExtraSmall),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.typography.body2,
            )
        }
    }
}
