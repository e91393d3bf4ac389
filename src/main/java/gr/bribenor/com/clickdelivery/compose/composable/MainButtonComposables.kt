/*
 * Preview entries for MainButton, one for each SpacingStyle value used here, each with a fixed
 * title and a no-op click handler so the button renders without a screen around it. The inputs
 * live in parameter defaults, because the preview tool calls these functions with no arguments.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import gr.bribenor.com.clickdelivery.Drawables

@Preview
@Composable
private fun WithBorder(
    text: String = "Main button text",
    spacingStyle: SpacingStyle = SpacingStyle.SPACING_WITH_BORDER,
) {
    MainButton(
        title = text,
        onClick = {},
        styleType = spacingStyle
    )
}

@Preview
@Composable
private fun WithoutBorder(
    text: String = "Main button text",
    spacingStyle: SpacingStyle = SpacingStyle.SPACING_WITHOUT_BORDER,
) {
    MainButton(
        title = text,
        onClick = {},
        styleType = spacingStyle
    )
}

@Preview
@Composable
private fun NoSpacing(
    text: String = "Main button text",
    spacingStyle: SpacingStyle = SpacingStyle.NONE,
) {
    MainButton(
        title = text,
        onClick = {},
        styleType = spacingStyle
    )
}

/**
 * Only this variant passes drawableRes, pairing a start icon with NONE_WITH_DRAWABLE_START; the
 * other three leave the icon at MainButton's own default.
 */
@Preview
@Composable
private fun NoSpacingWithStartIcon(
    text: String = "Main button text",
    @DrawableRes startIconId: Int? = Drawables.ic_current_location_color_primary,
    spacingStyle: SpacingStyle = SpacingStyle.NONE_WITH_DRAWABLE_START
) {
    MainButton(
        title = text,
        onClick = {},
        drawableRes = startIconId,
        styleType = spacingStyle
    )
}
