/*
 * Holds the theme's fixed sizes as Compose Dp and TextUnit values in one object with nested
 * groups; each value is set once, and the groups share nothing beyond one cross-reference from
 * dropdowns to tooltips.
 */
package gr.bribenor.com.clickdelivery.compose.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The theme's sizes, grouped by component. Dp values for sizes and spacings, sp for text sizes.
 */
object Dimens {
    val divider = 1.dp
    val elevation = 5.dp
    val elevationMedium = 15.dp
    val feedbackLottieSize = 280.dp
    val iconRippleRadius = 20.dp
    /**
     * Given in sp, so unlike the dp sizes around it this one grows with the user's font scale.
     */
    val minLineHeight = 48.sp
    val minTouchableAreaPadding = 16.dp
    /**
     * 48dp is the common minimum touch target; minHeight below is also 48dp but is a separate
     * value.
     */
    val minTouchableAreaSize = 48.dp
    val radiusExtraLarge = 20.dp
    val radiusExtraSmall = 4.dp
    val radiusLarge = 16.dp
    val radiusMedium = 12.dp
    val radiusSmall = 8.dp
    val maxWidth = 488.dp
    val minHeight = 48.dp

    object CancelButtonDimens {
        val cancelButtonPadding = 15.dp
        val cancelButtonSize = 48.dp
        val lottieSize = 168.dp
    }

    object CardDimens {
        val height = 92.dp
    }

    object ChipDimens {
        val height = 66.dp
        val leadingIconSize = 16.dp
        val trailingIconSize = 14.dp
    }

    object CommentsDimens {
        val commentsHeight = 122.dp
        val lottieSize = 120.dp
    }

    object CountryPickerDimens {
        val countryCodeWidth = 135.dp
        val mapHeight = 260.dp
    }

    object DropdownDimens {
        /**
         * Reads TooltipDimens.height, 56dp, so a change to the tooltip height also changes the
         * dropdown height.
         */
        val height = TooltipDimens.height
        val minWidth = 110.dp
    }

    object FieldDimens {
        val height = 55.dp
        val minWidth = 100.dp
    }

    object FlagDimens {
        val codeWidthMin = 60.dp
        val flagHeight = 21.dp
        val flagWidth = 26.dp
    }

    object FontSizes {
        val extraLarge = 24.sp
        val extraSmall = 12.sp
        val large = 18.sp
        val medium = 16.sp
        val small = 14.sp
    }

    object IconDimens {
        val internalPadding = 16.dp
        val size = 32.dp
    }

    object ItemDimens {
        val bottomPadding = 12.dp
        val elevation = 10.dp
        val iconSize = 16.dp
        val topPadding = 12.dp
    }

    object LogoDimens {
        val logoSize = 64.dp
        val minHeight = 100.dp
    }

    object MarkerDimens {
        val arrowDownHeight = 8.dp
        val arrowDownWith = 16.dp
        val lottieHeight = 60.dp
        val lottieWidth = 75.dp
        /**
         * FixedMapPin uses markerHeight twice, for the image and for its bottom padding, so
         * changing it moves the pin as well as resizing it.
         */
        val markerHeight = 34.dp
        val markerWidth = 22.dp
    }

    object ReviewDimens {
        val initialReviewHorizontalPadding = 22.dp
        val initialReviewLottiePadding = 124.dp
        val particleMaxSize = 16.dp
        val particleMinSize = 4.dp
        val shopLogoImageSize = 56.dp
        val spacingBetween = 24.dp
        val starSize = 24.dp
        val toggleSize = 40.dp
    }

    object SizeScale {
        val `default` = 16.dp
        val extraLarge = 32.dp
        val extraSmall = 12.dp
        val huge = 40.dp
        val large = 24.dp
        val medium = 18.dp
        val small = 14.dp
    }

    object SmallIconDimens {
        /**
         * InlineRating draws its star at this 12dp size.
         */
        val iconSize = 12.dp
    }

    /**
     * Each horizontal and vertical entry repeats the plain step of the same name (4, 8, 16, 24,
     * 32, 40dp), yet each is its own constant, so editing one leaves the others unchanged.
     */
    object SpacingScale {
        val extraLarge = 32.dp
        val extraSmall = 4.dp
        val horizontalExtraLarge = 32.dp
        /**
         * InlineRating puts horizontalExtraSmall, 4dp, between its star, rating and count.
         */
        val horizontalExtraSmall = 4.dp
        val horizontalHuge = 40.dp
        val horizontalLarge = 24.dp
        val horizontalMedium = 16.dp
        val horizontalSmall = 8.dp
        val huge = 40.dp
        val large = 24.dp
        /**
         * letterSpacing is 0sp and adds no space between letters, while lineSpacing is a dp value,
         * not sp.
         */
        val letterSpacing = 0.sp
        val lineSpacing = 2.dp
        val medium = 16.dp
        val small = 8.dp
        val verticalExtraSmall = 4.dp
        val verticalSmall = 8.dp
        val verticalMedium = 16.dp
        val verticalLarge = 24.dp
        val verticalExtraLarge = 32.dp
        val verticalHuge = 40.dp
    }

    object SpinnerDimens {
        val compactContainerSize = 72.dp
        val compactSize = 30.dp
        val compactStrokeWidth = 3.dp
        val height = 40.dp
        val width = 272.dp
    }

    object TooltipDimens {
        val arrow_size = 12.dp
        val height = 56.dp
    }
}
