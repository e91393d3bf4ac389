package gr.bribenor.com.clickdelivery.compose.theme;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Singleton holder of theme sizes, with nested singleton holders grouped by component. Fields
 * built with Dp.f are float and use _D9Ej5fM getters. Fields built with TextUnitKt.f are long and
 * use _XSAIIZE getters. The two kinds are not interchangeable.
 */
public final class Dimens {
    public static final int $stable = 0;
    private static final float divider;
    private static final float elevation;
    private static final float elevationMedium;
    /**
     * Assigned in the static block at the bottom, not here. The private constructor is empty, so
     * creating the instance before the radii are set is harmless.
     */
    public static final Dimens INSTANCE;
    private static final float feedbackLottieSize;
    private static final float iconRippleRadius;
    /**
     * Held as long because it is built with TextUnitKt.f, like the FontSizes values. It is read
     * through the _XSAIIZE getter, not a float one.
     */
    private static final long minLineHeight;
    private static final float minTouchableAreaPadding;
    private static final float minTouchableAreaSize;
    private static final float radiusExtraLarge;
    private static final float radiusExtraSmall;
    private static final float radiusLarge;
    private static final float radiusMedium;
    private static final float radiusSmall;
    /**
     * Java runs static initializers in textual order, so these two are set before the static block
     * below runs. Neither reads another field; a field that read a later one here would see 0.0f.
     */
    private static final float maxWidth = Dp.f(488);
    private static final float minHeight = Dp.f(48);

    /**
     * Each getter returns a field fixed at class load; none recomputes anything.
     */
    public final float getDivider_D9Ej5fM() {
        return divider;
    }

    public final float getElevation_D9Ej5fM() {
        return elevation;
    }

    public final float getElevationMedium_D9Ej5fM() {
        return elevationMedium;
    }

    public final float getFeedbackLottieSize_D9Ej5fM() {
        return feedbackLottieSize;
    }

    public final float getIconRippleRadius_D9Ej5fM() {
        return iconRippleRadius;
    }

    public final float getMaxWidth_D9Ej5fM() {
        return maxWidth;
    }

    public final float getMinHeight_D9Ej5fM() {
        return minHeight;
    }

    public final long getMinLineHeight_XSAIIZE() {
        return minLineHeight;
    }

    public final float getMinTouchableAreaPadding_D9Ej5fM() {
        return minTouchableAreaPadding;
    }

    public final float getMinTouchableAreaSize_D9Ej5fM() {
        return minTouchableAreaSize;
    }

    public final float getRadiusExtraLarge_D9Ej5fM() {
        return radiusExtraLarge;
    }

    public final float getRadiusExtraSmall_D9Ej5fM() {
        return radiusExtraSmall;
    }

    public final float getRadiusLarge_D9Ej5fM() {
        return radiusLarge;
    }

    public final float getRadiusMedium_D9Ej5fM() {
        return radiusMedium;
    }

    public final float getRadiusSmall_D9Ej5fM() {
        return radiusSmall;
    }

    /**
     * INSTANCE is created before lottieSize and the static block are set. The constructor must
     * therefore not read these fields, which would still be 0.0f there.
     */
    public static final class CancelButtonDimens {
        public static final int $stable = 0;
        private static final float cancelButtonPadding;
        private static final float cancelButtonSize;
        public static final CancelButtonDimens INSTANCE = new CancelButtonDimens();
        private static final float lottieSize = Dp.f(168);

        public final float getCancelButtonPadding_D9Ej5fM() {
            return cancelButtonPadding;
        }

        public final float getCancelButtonSize_D9Ej5fM() {
            return cancelButtonSize;
        }

        public final float getLottieSize_D9Ej5fM() {
            return lottieSize;
        }

        private CancelButtonDimens() {
        }

        static {
            // This 48 matches minTouchableAreaSize in Dimens but is a separate literal, so
            // changing one leaves the other as it is.
            cancelButtonSize = Dp.f(48);
            cancelButtonPadding = Dp.f(15);
        }
    }

    public static final class CardDimens {
        public static final int $stable = 0;
        public static final CardDimens INSTANCE = new CardDimens();
        private static final float height = Dp.f(92);

        public final float getHeight_D9Ej5fM() {
            return height;
        }

        private CardDimens() {
        }
    }

    /**
     * Height 66, with a 16 leading icon and a 14 trailing icon.
     */
    public static final class ChipDimens {
        public static final int $stable = 0;
        public static final ChipDimens INSTANCE = new ChipDimens();
        private static final float height = Dp.f(66);
        private static final float leadingIconSize = Dp.f(16);
        private static final float trailingIconSize = Dp.f(14);

        public final float getHeight_D9Ej5fM() {
            return height;
        }

        public final float getLeadingIconSize_D9Ej5fM() {
            return leadingIconSize;
        }

        public final float getTrailingIconSize_D9Ej5fM() {
            return trailingIconSize;
        }

        private ChipDimens() {
        }
    }

    public static final class CommentsDimens {
        public static final int $stable = 0;
        public static final CommentsDimens INSTANCE = new CommentsDimens();
        private static final float commentsHeight = Dp.f(122);
        private static final float lottieSize = Dp.f(120);

        public final float getCommentsHeight_D9Ej5fM() {
            return commentsHeight;
        }

        public final float getLottieSize_D9Ej5fM() {
            return lottieSize;
        }

        private CommentsDimens() {
        }
    }

    public static final class CountryPickerDimens {
        public static final int $stable = 0;
        public static final CountryPickerDimens INSTANCE = new CountryPickerDimens();
        /**
         * This is a separate value from FlagDimens.codeWidthMin: 135 here against 60 there.
         */
        private static final float countryCodeWidth = Dp.f(135);
        private static final float mapHeight = Dp.f(260);

        public final float getCountryCodeWidth_D9Ej5fM() {
            return countryCodeWidth;
        }

        public final float getMapHeight_D9Ej5fM() {
            return mapHeight;
        }

        private CountryPickerDimens() {
        }
    }

    public static final class DropdownDimens {
        public static final int $stable = 0;
        public static final DropdownDimens INSTANCE = new DropdownDimens();
        /**
         * Copied from TooltipDimens height (56) when this class loads. Reading
         * TooltipDimens.INSTANCE fully initializes TooltipDimens first, and it does not refer
         * back, so there is no cycle. Changing the tooltip height changes the dropdown height too.
         */
        private static final float height = TooltipDimens.INSTANCE.getHeight_D9Ej5fM();
        private static final float minWidth = Dp.f(110);

        public final float getHeight_D9Ej5fM() {
            return height;
        }

        public final float getMinWidth_D9Ej5fM() {
            return minWidth;
        }

        private DropdownDimens() {
        }
    }

    public static final class FieldDimens {
        public static final int $stable = 0;
        public static final FieldDimens INSTANCE = new FieldDimens();
        private static final float height = Dp.f(55);
        private static final float minWidth = Dp.f(100);

        public final float getHeight_D9Ej5fM() {
            return height;
        }

        public final float getMinWidth_D9Ej5fM() {
            return minWidth;
        }

        private FieldDimens() {
        }
    }

    public static final class FlagDimens {
        public static final int $stable = 0;
        /**
         * Flag is 26 wide by 21 high. These three are set in the static block after INSTANCE
         * already exists.
         */
        private static final float codeWidthMin;
        private static final float flagHeight;
        private static final float flagWidth;
        public static final FlagDimens INSTANCE = new FlagDimens();

        public final float getCodeWidthMin_D9Ej5fM() {
            return codeWidthMin;
        }

        public final float getFlagHeight_D9Ej5fM() {
            return flagHeight;
        }

        public final float getFlagWidth_D9Ej5fM() {
            return flagWidth;
        }

        private FlagDimens() {
        }

        static {
            flagWidth = Dp.f(26);
            flagHeight = Dp.f(21);
            codeWidthMin = Dp.f(60);
        }
    }

    /**
     * Sizes rise 12, 14, 16, 18, 24 from extraSmall to extraLarge. All are long values, not
     * floats.
     */
    public static final class FontSizes {
        public static final int $stable = 0;
        public static final FontSizes INSTANCE = new FontSizes();
        private static final long extraLarge = TextUnitKt.f(24);
        private static final long extraSmall = TextUnitKt.f(12);
        private static final long large = TextUnitKt.f(18);
        private static final long medium = TextUnitKt.f(16);
        private static final long small = TextUnitKt.f(14);

        public final long getExtraLarge_XSAIIZE() {
            return extraLarge;
        }

        public final long getExtraSmall_XSAIIZE() {
            return extraSmall;
        }

        public final long getLarge_XSAIIZE() {
            return large;
        }

        public final long getMedium_XSAIIZE() {
            return medium;
        }

        public final long getSmall_XSAIIZE() {
            return small;
        }

        private FontSizes() {
        }
    }

    public static final class IconDimens {
        public static final int $stable = 0;
        public static final IconDimens INSTANCE = new IconDimens();
        private static final float internalPadding;
        private static final float size;

        public final float getInternalPadding_D9Ej5fM() {
            return internalPadding;
        }

        public final float getSize_D9Ej5fM() {
            return size;
        }

        private IconDimens() {
        }

        static {
            // Size 32 with internal padding 16; the two are independent literals.
            size = Dp.f(32);
            internalPadding = Dp.f(16);
        }
    }

    public static final class ItemDimens {
        public static final int $stable = 0;
        private static final float bottomPadding;
        private static final float elevation;
        public static final ItemDimens INSTANCE = new ItemDimens();
        private static final float iconSize = Dp.f(16);
        private static final float topPadding;

        public final float getBottomPadding_D9Ej5fM() {
            return bottomPadding;
        }

        public final float getElevation_D9Ej5fM() {
            return elevation;
        }

        public final float getIconSize_D9Ej5fM() {
            return iconSize;
        }

        public final float getTopPadding_D9Ej5fM() {
            return topPadding;
        }

        private ItemDimens() {
        }

        static {
            // Item elevation 10 lies between Dimens.elevation 5 and elevationMedium 15. topPadding
            // and bottomPadding are both 12 but are separate fields.
            elevation = Dp.f(10);
            topPadding = Dp.f(12);
            bottomPadding = Dp.f(12);
        }
    }

    public static final class LogoDimens {
        public static final int $stable = 0;
        public static final LogoDimens INSTANCE = new LogoDimens();
        /**
         * logoSize 64 is 36 less than minHeight 100.
         */
        private static final float logoSize = Dp.f(64);
        private static final float minHeight = Dp.f(100);

        public final float getLogoSize_D9Ej5fM() {
            return logoSize;
        }

        public final float getMinHeight_D9Ej5fM() {
            return minHeight;
        }

        private LogoDimens() {
        }
    }

    public static final class MarkerDimens {
        public static final int $stable = 0;
        private static final float arrowDownHeight;
        private static final float arrowDownWith;
        public static final MarkerDimens INSTANCE = new MarkerDimens();
        private static final float lottieHeight;
        private static final float lottieWidth;
        private static final float markerHeight;
        private static final float markerWidth;

        public final float getArrowDownHeight_D9Ej5fM() {
            return arrowDownHeight;
        }

        public final float getArrowDownWith_D9Ej5fM() {
            return arrowDownWith;
        }

        public final float getLottieHeight_D9Ej5fM() {
            return lottieHeight;
        }

        public final float getLottieWidth_D9Ej5fM() {
            return lottieWidth;
        }

        public final float getMarkerHeight_D9Ej5fM() {
            return markerHeight;
        }

        public final float getMarkerWidth_D9Ej5fM() {
            return markerWidth;
        }

        private MarkerDimens() {
        }

        static {
            // Pairs are width then height: arrow 16 by 8, lottie 75 by 60, marker 22 by 34.
            arrowDownWith = Dp.f(16);
            arrowDownHeight = Dp.f(8);
            lottieWidth = Dp.f(75);
            lottieHeight = Dp.f(60);
            markerWidth = Dp.f(22);
            markerHeight = Dp.f(34);
        }
    }

    /**
     * Particle sizes span 4 to 16. shopLogoImageSize, spacingBetween, starSize and toggleSize come
     * from initializers, which run before the static block fills in the rest.
     */
    public static final class ReviewDimens {
        public static final int $stable = 0;
        private static final float initialReviewHorizontalPadding;
        private static final float initialReviewLottiePadding;
        private static final float particleMaxSize;
        private static final float particleMinSize;
        public static final ReviewDimens INSTANCE = new ReviewDimens();
        private static final float shopLogoImageSize = Dp.f(56);
        private static final float spacingBetween = Dp.f(24);
        private static final float starSize = Dp.f(24);
        private static final float toggleSize = Dp.f(40);

        public final float getInitialReviewHorizontalPadding_D9Ej5fM() {
            return initialReviewHorizontalPadding;
        }

        public final float getInitialReviewLottiePadding_D9Ej5fM() {
            return initialReviewLottiePadding;
        }

        public final float getParticleMaxSize_D9Ej5fM() {
            return particleMaxSize;
        }

        public final float getParticleMinSize_D9Ej5fM() {
            return particleMinSize;
        }

        public final float getShopLogoImageSize_D9Ej5fM() {
            return shopLogoImageSize;
        }

        public final float getSpacingBetween_D9Ej5fM() {
            return spacingBetween;
        }

        public final float getStarSize_D9Ej5fM() {
            return starSize;
        }

        public final float getToggleSize_D9Ej5fM() {
            return toggleSize;
        }

        private ReviewDimens() {
        }

        static {
            particleMinSize = Dp.f(4);
            particleMaxSize = Dp.f(16);
            initialReviewHorizontalPadding = Dp.f(22);
            initialReviewLottiePadding = Dp.f(124);
        }
    }

    /**
     * The shown values rise strictly: extraSmall 12, small 14, default_ 16, medium 18, large 24,
     * extraLarge 32, huge 40.
     */
    public static final class SizeScale {
        public static final int $stable = 0;
        /**
         * The trailing underscore is needed because default is a Java keyword and cannot be a
         * field name.
         */
        private static final float default_;
        public static final SizeScale INSTANCE = new SizeScale();
        private static final float extraLarge;
        private static final float extraSmall;
        private static final float huge;
        private static final float large;
        private static final float medium;
        private static final float small;

        public final float getDefault_D9Ej5fM() {
            return default_;
        }

        public final float getExtraLarge_D9Ej5fM() {
            return extraLarge;
        }

        public final float getExtraSmall_D9Ej5fM() {
            return extraSmall;
        }

        public final float getHuge_D9Ej5fM() {
            return huge;
        }

        public final float getLarge_D9Ej5fM() {
            return large;
        }

        public final float getMedium_D9Ej5fM() {
            return medium;
        }

        public final float getSmall_D9Ej5fM() {
            return small;
        }

        private SizeScale() {
        }

        static {
            extraSmall = Dp.f(12);
            small = Dp.f(14);
            default_ = Dp.f(16);
            medium = Dp.f(18);
            large = Dp.f(24);
            extraLarge = Dp.f(32);
            huge = Dp.f(40);
        }
    }

    public static final class SmallIconDimens {
        public static final int $stable = 0;
        public static final SmallIconDimens INSTANCE = new SmallIconDimens();
        /**
         * Icon size 12, smaller than ItemDimens.iconSize 16.
         */
        private static final float iconSize = Dp.f(12);

        public final float getIconSize_D9Ej5fM() {
            return iconSize;
        }

        private SmallIconDimens() {
        }
    }

    /**
     * Plain, horizontal and vertical ladders use the same steps: extraSmall 4, small 8, medium 16,
     * large 24, extraLarge 32, huge 40. Each step is its own literal, so changing one axis does
     * not move the others.
     */
    public static final class SpacingScale {
        public static final int $stable = 0;
        private static final float extraLarge;
        private static final float extraSmall;
        private static final float horizontalExtraLarge;
        private static final float horizontalExtraSmall;
        private static final float horizontalHuge;
        private static final float horizontalLarge;
        private static final float horizontalMedium;
        private static final float horizontalSmall;
        private static final float huge;
        private static final float large;
        private static final long letterSpacing;
        private static final float lineSpacing;
        private static final float medium;
        public static final SpacingScale INSTANCE = new SpacingScale();
        /**
         * Initializers on small and on the vertical fields run before the static block assigns the
         * rest. INSTANCE above them is created while all of these are still 0.0f.
         */
        private static final float small = Dp.f(8);
        private static final float verticalExtraSmall = Dp.f(4);
        private static final float verticalSmall = Dp.f(8);
        private static final float verticalMedium = Dp.f(16);
        private static final float verticalLarge = Dp.f(24);
        private static final float verticalExtraLarge = Dp.f(32);
        private static final float verticalHuge = Dp.f(40);

        public final float getExtraLarge_D9Ej5fM() {
            return extraLarge;
        }

        public final float getExtraSmall_D9Ej5fM() {
            return extraSmall;
        }

        public final float getHorizontalExtraLarge_D9Ej5fM() {
            return horizontalExtraLarge;
        }

        public final float getHorizontalExtraSmall_D9Ej5fM() {
            return horizontalExtraSmall;
        }

        public final float getHorizontalHuge_D9Ej5fM() {
            return horizontalHuge;
        }

        public final float getHorizontalLarge_D9Ej5fM() {
            return horizontalLarge;
        }

        public final float getHorizontalMedium_D9Ej5fM() {
            return horizontalMedium;
        }

        public final float getHorizontalSmall_D9Ej5fM() {
            return horizontalSmall;
        }

        public final float getHuge_D9Ej5fM() {
            return huge;
        }

        public final float getLarge_D9Ej5fM() {
            return large;
        }

        public final long getLetterSpacing_XSAIIZE() {
            return letterSpacing;
        }

        public final float getLineSpacing_D9Ej5fM() {
            return lineSpacing;
        }

        public final float getMedium_D9Ej5fM() {
            return medium;
        }

        public final float getSmall_D9Ej5fM() {
            return small;
        }

        public final float getVerticalExtraLarge_D9Ej5fM() {
            return verticalExtraLarge;
        }

        public final float getVerticalExtraSmall_D9Ej5fM() {
            return verticalExtraSmall;
        }

        public final float getVerticalHuge_D9Ej5fM() {
            return verticalHuge;
        }

        public final float getVerticalLarge_D9Ej5fM() {
            return verticalLarge;
        }

        public final float getVerticalMedium_D9Ej5fM() {
            return verticalMedium;
        }

        public final float getVerticalSmall_D9Ej5fM() {
            return verticalSmall;
        }

        private SpacingScale() {
        }

        static {
            lineSpacing = Dp.f(2);
            // Built with TextUnitKt.f from 0 and held as long, unlike the float spacings around
            // it.
            letterSpacing = TextUnitKt.f(0);
            extraSmall = Dp.f(4);
            medium = Dp.f(16);
            large = Dp.f(24);
            extraLarge = Dp.f(32);
            huge = Dp.f(40);
            horizontalExtraSmall = Dp.f(4);
            horizontalSmall = Dp.f(8);
            horizontalMedium = Dp.f(16);
            horizontalLarge = Dp.f(24);
            horizontalExtraLarge = Dp.f(32);
            horizontalHuge = Dp.f(40);
        }
    }

    /**
     * Full spinner is 272 by 40. The compact spinner is 30 with a stroke of 3, inside a 72
     * container, which is 42 larger than the spinner.
     */
    public static final class SpinnerDimens {
        public static final int $stable = 0;
        private static final float compactContainerSize;
        private static final float compactSize;
        private static final float compactStrokeWidth;
        private static final float height;
        public static final SpinnerDimens INSTANCE = new SpinnerDimens();
        private static final float width;

        public final float getCompactContainerSize_D9Ej5fM() {
            return compactContainerSize;
        }

        public final float getCompactSize_D9Ej5fM() {
            return compactSize;
        }

        public final float getCompactStrokeWidth_D9Ej5fM() {
            return compactStrokeWidth;
        }

        public final float getHeight_D9Ej5fM() {
            return height;
        }

        public final float getWidth_D9Ej5fM() {
            return width;
        }

        private SpinnerDimens() {
        }

        static {
            width = Dp.f(272);
            height = Dp.f(40);
            compactContainerSize = Dp.f(72);
            compactSize = Dp.f(30);
            compactStrokeWidth = Dp.f(3);
        }
    }

    /**
     * DropdownDimens reads this class's height when it loads, so the 56 here sets both heights.
     */
    public static final class TooltipDimens {
        public static final int $stable = 0;
        public static final TooltipDimens INSTANCE = new TooltipDimens();
        private static final float arrow_size = Dp.f(12);
        private static final float height = Dp.f(56);

        public final float getArrow_size_D9Ej5fM() {
            return arrow_size;
        }

        public final float getHeight_D9Ej5fM() {
            return height;
        }

        private TooltipDimens() {
        }
    }

    static {
        // INSTANCE is set first. Every field assigned below stays 0.0f, or 0 for the long, until
        // its own line runs.
        Dimens dimens = new Dimens();
        INSTANCE = dimens;
        // Radii rise 4, 8, 12, 16, 20 from extraSmall to extraLarge.
        radiusExtraSmall = Dp.f(4);
        radiusSmall = Dp.f(8);
        radiusMedium = Dp.f(12);
        radiusLarge = Dp.f(16);
        radiusExtraLarge = Dp.f(20);
        elevation = Dp.f(5);
        elevationMedium = Dp.f(15);
        iconRippleRadius = Dp.f(20);
        divider = Dp.f(1);
        // This 48 equals minHeight and CancelButtonDimens.cancelButtonSize, but all three are
        // separate literals.
        minTouchableAreaSize = Dp.f(48);
        minTouchableAreaPadding = Dp.f(16);
        // Long, built with TextUnitKt.f like FontSizes, and read through getMinLineHeight_XSAIIZE.
        minLineHeight = TextUnitKt.f(48);
        feedbackLottieSize = Dp.f(280);
    }

    private Dimens() {
    }
}
