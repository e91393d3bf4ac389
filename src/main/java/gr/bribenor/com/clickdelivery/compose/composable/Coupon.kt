/*
 * Draws a coupon field as a Compose widget. A bordered, clipped surface box shows the entered code
 * under a label, or an add icon with the label when no code is set, and it hands the current code
 * to onCouponClicked on each tap. An outer box lays an optional circular counter badge over the
 * field's top end corner, shown only for counts above zero. Three previews render the empty,
 * filled and badged states inside the app theme.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.compose.theme.Dimens.DropdownDimens
import gr.bribenor.com.clickdelivery.compose.theme.Dimens.SizeScale
import gr.bribenor.com.clickdelivery.compose.theme.Dimens.SpacingScale
import gr.bribenor.com.clickdelivery.compose.theme.shapes

/**
 * The modifier reaches only the inner field box, not the outer wrapper, so caller sizing shapes
 * the field while the badge can still extend past it. The alignment parameter positions only the
 * empty-state row, and a filled code is always placed at CenterStart.
 */
@Composable
fun Coupon(
    modifier: Modifier = Modifier,
    code: String = "",
    alignment: Alignment = Alignment.Center,
    counter: Int? = null,
    onCouponClicked: ((code: String) -> Unit) = {}
) {
    // This wrapper lets the badge align against the field's bounds. Because later children draw
    // over earlier ones, the badge sits on top of the field.
    Box(contentAlignment = Alignment.TopStart) {
        // Modifier order matters here. The clip comes before the background so the fill follows
        // the rounded shape, and singleClick comes last so the whole clipped field is the tap
        // target.
        Box(
            modifier = modifier
                .height(DropdownDimens.height)
                .defaultMinSize(minWidth = DropdownDimens.minWidth)
                .clip(shapes.small)
                .border(
                    width = Dimens.divider,
                    color = MaterialTheme.colorScheme.surfaceContainer,
                    shape = MaterialTheme.shapes.small,
                )
                .background(color = MaterialTheme.colorScheme.surface)
                .singleClick { onCouponClicked(code) },
            contentAlignment = Alignment.TopStart,
        ) {
            // A code of only whitespace, such as "   ", counts as blank, so it shows the add
            // prompt rather than an empty value line.
            if (code.isNotBlank()) {
                Column(
                    modifier =
                        Modifier
                            .align(Alignment.CenterStart)
                            .padding(horizontal = SpacingScale.horizontalMedium),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(id = StringResources.coupon),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // Long codes are cut to one line with an ellipsis so the text stays inside the
                    // field's fixed DropdownDimens height.
                    Text(
                        modifier =
                            Modifier.padding(
                                top = SpacingScale.verticalExtraSmall,
                            ),
                        text = code,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            } else {
                Row(
                    modifier =
                        Modifier
                            .align(alignment)
                            .padding(horizontal = SpacingScale.horizontalMedium),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // The icon has no content description because the text beside it already
                    // carries the label.
                    Icon(
                        painter = painterResource(id = Drawables.ic_add_24dp),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Text(
                        modifier =
                            Modifier
                                .padding(start = SpacingScale.horizontalExtraSmall),
                        text = stringResource(id = StringResources.coupon),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }
        // A null, zero or negative counter hides the badge. For example, counter = 2 shows "2",
        // while counter = 0 shows nothing.
        if (counter != null && counter > 0) {
            val size = SizeScale.default
            // Shifts the badge outwards so it overlaps the coupon's edge
            val offset = (size / 2) - SpacingScale.extraSmall
            // The x offset moves the badge right and the negated y offset moves it up. With a size
            // of 24dp and extraSmall of 4dp, for instance, it would shift by 8dp on each axis, so
            // its centre lands near the field's corner.
            Box(
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .offset(x = offset, y = offset.unaryMinus())
                        .size(size = size)
                        .clip(CircleShape)
                        .background(color = MaterialTheme.colorScheme.primary),
                contentAlignment = Alignment.Center,
            ) {
                // Any positive count is written out in full, with no cap or abbreviation.
                Text(
                    text = counter.toString(),
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

@Preview
@Composable
private fun EmptyCouponPreview() {
    AppTheme(true) {
        // The defaults give a blank code and a null counter, so this preview shows the add prompt
        // with no badge.
        Coupon()
    }
}

@Preview
@Composable
private fun CouponCodePreview() {
    AppTheme(true) {
        // A non-blank code switches the field to the label-over-code layout.
        Coupon(code = "DEMO10-DISCOUNT")
    }
}

@Preview
@Composable
private fun CouponCounterPreview() {
    AppTheme(true) {
        // A counter of 2 adds the badge showing "2" over the filled field's top end corner.
        Coupon(code = "DEMO10-DISCOUNT", counter = 2)
    }
}
