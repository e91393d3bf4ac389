/*
 * Renders a full-width, rounded, clickable text button in one of several layouts chosen by a
 * SpacingStyle. MainButton only picks the layout, and every path ends in ButtonContent, which
 * draws the shaped row, an optional leading image and the centred bold title. The two spacing
 * variants wrap that button in a padded container on the theme background, and one of them adds a
 * Divider above it. The caller's modifier always goes on the outermost composable of the path
 * taken.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens

/**
 * Forwards everything unchanged to the layout picked by styleType. drawableRes reaches
 * ButtonContent only for NONE_WITH_DRAWABLE_START, so an icon passed with any other style is not
 * drawn, and with that style a null drawableRes looks the same as NONE. The colour defaults are
 * read from MaterialTheme where the button is called, so they follow the enclosing theme.
 */
@Composable
fun MainButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    styleType: SpacingStyle = SpacingStyle.NONE,
    backgroundColor: Color = MaterialTheme.colors.primary,
    fontColor: Color = MaterialTheme.colors.onPrimary,
    @DrawableRes drawableRes: Int? = null
) {
    when (styleType) {
        SpacingStyle.SPACING_WITH_BORDER -> {
            SpacingWithBorder(
                title = title,
                backgroundColor = backgroundColor,
                fontColor = fontColor,
                onClick = onClick,
                modifier = modifier
            )
        }

        SpacingStyle.SPACING_WITHOUT_BORDER -> {
            SpacingWithoutBorder(
                title = title,
                backgroundColor = backgroundColor,
                fontColor = fontColor,
                onClick = onClick,
                modifier = modifier
            )
        }

        SpacingStyle.NONE -> {
            ButtonContent(
                title = title,
                backgroundColor = backgroundColor,
                fontColor = fontColor,
                onClick = onClick,
                modifier = modifier
            )
        }

        SpacingStyle.NONE_WITH_DRAWABLE_START -> {
            ButtonContent(
                title = title,
                backgroundColor = backgroundColor,
                fontColor = fontColor,
                onClick = onClick,
                modifier = modifier,
                drawableRes = drawableRes
            )
        }
    }
}

/**
 * Fills the width its modifier allows and is never shorter than Dimens.minHeight; with a null
 * drawableRes no image or spacers are added and the title spans the whole row.
 */
@Composable
private fun ButtonContent(
    title: String,
    backgroundColor: Color,
    fontColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes drawableRes: Int? = null
) {
    // Reusing one shape for both background and clip keeps the painted area and the clickable area
    // the same outline.
    val shape = MaterialTheme.shapes.medium
    // The order matters here: the background is painted in the shape first, then clip confines
    // whatever the later singleClick modifier draws; putting clip after singleClick would leave
    // that drawing unclipped.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = Dimens.minHeight)
            .background(backgroundColor, shape = shape)
            .clip(shape)
            .singleClick { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Leading icon path: a horizontalMedium gap from the start edge, then the image with a
        // null contentDescription, so accessibility services treat it as decorative and announce
        // only the title.
        drawableRes?.let {
            Spacer(modifier = Modifier.width(Dimens.SpacingScale.horizontalMedium))
            Image(
                painter = painterResource(id = it),
                contentDescription = null
            )
        }

        // weight(1f) gives the title all the width left after the icon and spacers, and
        // TextAlign.Center centres it within that slot rather than across the row, which is why a
        // trailing spacer is needed when an icon is present.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = Dimens.SpacingScale.verticalSmall),
            style = MaterialTheme.typography.button.copy(
                color = fontColor,
                fontWeight = FontWeight.Bold
            ),
            textAlign = TextAlign.Center,
        )

        // keeps the title centred against the leading icon
        drawableRes?.let {
            Spacer(modifier = Modifier.width(Dimens.SpacingScale.horizontalExtraLarge))
        }
    }
}

/**
 * The caller's modifier styles the outer Column, so any sizing applies to the divider and the
 * button together, while the inner button gets only fixed horizontalMedium and verticalSmall
 * padding.
 */
@Composable
private fun SpacingWithBorder(
    title: String,
    backgroundColor: Color,
    fontColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top
    ) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onBackground
        )
        ButtonContent(
            title = title,
            backgroundColor = backgroundColor,
            fontColor = fontColor,
            onClick = { onClick() },
            modifier = Modifier.padding(
                horizontal = Dimens.SpacingScale.horizontalMedium,
                vertical = Dimens.SpacingScale.verticalSmall
            ),
        )
    }
}

/**
 * Same padded button as SpacingWithBorder but with no divider; if the caller makes the Box taller
 * than the button, the button sits vertically centred in it.
 */
@Composable
private fun SpacingWithoutBorder(
    title: String,
    backgroundColor: Color,
    fontColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.background(MaterialTheme.colors.background),
        contentAlignment = Alignment.Center
    ) {
        ButtonContent(
            title = title,
            backgroundColor = backgroundColor,
            fontColor = fontColor,
            onClick = { onClick() },
            modifier = Modifier.padding(
                horizontal = Dimens.SpacingScale.horizontalMedium,
                vertical = Dimens.SpacingScale.verticalSmall
            ),
        )
    }
}

/**
 * Each style has two previews with identical device settings that differ only in name, and all of
 * them render under AppTheme(true) with a no-op onClick.
 */
@Preview(
    name = "x1_MainButton_None",
    device = "channel=stable,id=pixel_4a,orientation=portrait",
    showBackground = false
)
@Preview(
    name = "x2_MainButton_None",
    device = "channel=stable,id=pixel_4a,orientation=portrait",
    showBackground = false
)
@Composable
private fun MainButtonNonePreview() {
    AppTheme(true) {
        MainButton(
            title = "Button Title",
            onClick = {},
            styleType = SpacingStyle.NONE
        )
    }
}

@Preview(
    name = "x1_MainButton_NoneWithDrawableStart",
    device = "channel=stable,id=pixel_4a,orientation=portrait",
    showBackground = false
)
@Preview(
    name = "x2_MainButton_NoneWithDrawableStart",
    device = "channel=stable,id=pixel_4a,orientation=portrait",
    showBackground = false
)
@Composable
private fun MainButtonNoneWithDrawableStartPreview() {
    // The drawable is shown only because it is paired with NONE_WITH_DRAWABLE_START; with any
    // other style the same drawable would not appear.
    AppTheme(true) {
        MainButton(
            title = "Button Title",
            drawableRes = R.drawable.ic_pen_line,
            onClick = {},
            styleType = SpacingStyle.NONE_WITH_DRAWABLE_START
        )
    }
}

@Preview(
    name = "x1_MainButton_SpacingWithBorder",
    device = "channel=stable,id=pixel_4a,orientation=portrait",
    showBackground = false
)
@Preview(
    name = "x2_MainButton_SpacingWithBorder",
    device = "channel=stable,id=pixel_4a,orientation=portrait",
    showBackground = false
)
@Composable
private fun MainButtonSpacingWithBorderPreview() {
    AppTheme(true) {
        MainButton(
            title = "Spacing With Border",
            onClick = {},
            styleType = SpacingStyle.SPACING_WITH_BORDER
        )
    }
}

@Preview(
    name = "x1_MainButton_SpacingWithoutBorder",
    device = "channel=stable,id=pixel_4a,orientation=portrait",
    showBackground = false
)
@Preview(
    name = "x2_MainButton_SpacingWithoutBorder",
    device = "channel=stable,id=pixel_4a,orientation=portrait",
    showBackground = false
)
@Composable
private fun MainButtonSpacingWithoutBorderPreview() {
    AppTheme(true) {
        MainButton(
            title = "Spacing Without Border",
            onClick = {},
            styleType = SpacingStyle.SPACING_WITHOUT_BORDER
        )
    }
}
