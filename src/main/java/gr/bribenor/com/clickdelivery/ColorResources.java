/*
 * Collects the theme attribute ids of the app's colours as static fields, so callers can name a
 * colour by field rather than by R.attr. Each field holds an attribute id, not a colour. It
 * becomes a colour only when resolved against the current theme, so the same field can give
 * different colours under different themes. The fields are not final, and each starts as the
 * matching R.attr id.
 */
package gr.bribenor.com.clickdelivery;

/**
 * Theme colour attributes (R.attr): each names a colour that the current theme (AppTheme.Light,
 * .Dark, .HighContrast) sets, resolved with ThemeHelper.getThemeColor.
 */
public final class ColorResources {
    /**
     * This value is an attribute id. Passing it straight to a colour setter would use the id
     * number itself as the colour, so resolve it first.
     */
    public static int badgeAddressIsServedBgColor = R.attr.badgeAddressIsServedBgColor;
    public static int colorAlwaysGreyDark = R.attr.colorAlwaysGreyDark;
    public static int colorAlwaysGreyDarkTransparent = R.attr.colorAlwaysGreyDarkTransparent;
    public static int colorAlwaysGreyLight = R.attr.colorAlwaysGreyLight;
    public static int colorAlwaysWhite = R.attr.colorAlwaysWhite;
    public static int colorBackgroundGreen = R.attr.colorBackgroundGreen;
    public static int colorBackgroundGrey = R.attr.colorBackgroundGrey;
    public static int colorBackgroundRed = R.attr.colorBackgroundRed;
    public static int colorBoardersGreyLight = R.attr.colorBoardersGreyLight;
    public static int colorCTA = R.attr.colorCTA;
    public static int colorCTASecondary = R.attr.colorCTASecondary;
    public static int colorIconPrimary = R.attr.colorIconPrimary;
    public static int colorIconSecondary = R.attr.colorIconSecondary;
    public static int colorJalnetecBackgroundPrimary = R.attr.colorJalnetecBackgroundPrimary;
    public static int colorJalnetecOnBackgroundPrimary = R.attr.colorJalnetecOnBackgroundPrimary;
    public static int colorMainBackground = R.attr.colorMainBackground;
    public static int colorMainBackgroundReversed = R.attr.colorMainBackgroundReversed;
    public static int colorSecondaryBackground = R.attr.colorSecondaryBackground;
    public static int colorTabText = R.attr.colorTabText;
    public static int colorTextDisabled = R.attr.colorTextDisabled;
    public static int colorTextGreen = R.attr.colorTextGreen;
    public static int colorTextPrimary = R.attr.colorTextPrimary;
    public static int colorTextPrimaryReversed = R.attr.colorTextPrimaryReversed;
    public static int colorTextRed = R.attr.colorTextRed;
    public static int colorTextSecondary = R.attr.colorTextSecondary;
    public static int colorTransparent = R.attr.colorTransparent;
    public static int edenredBadgeBackgroundColor = R.attr.edenredBadgeBackgroundColor;
    public static int editTextErrorBg = R.attr.editTextErrorBg;
    public static int logoColor = R.attr.logoColor;
    public static int menuItemTierRequiredBadgeBg = R.attr.menuItemTierRequiredBadgeBg;
    public static int menuItemTierRequiredBadgeText = R.attr.menuItemTierRequiredBadgeText;
    public static int orderTrackingProgressBarBackground = R.attr.orderTrackingProgressBarBackground;
    public static int orderTrackingProgressBarBottomLayer = R.attr.orderTrackingProgressBarBottomLayer;
    public static int orderTrackingProgressBarMidLayer = R.attr.orderTrackingProgressBarMidLayer;
    public static int orderTrackingProgressBarTopLayer = R.attr.orderTrackingProgressBarTopLayer;
    public static int primaryButtonText = R.attr.primaryButtonText;
    public static int snackTypeSuccessBgColor = R.attr.snackTypeSuccessBgColor;
    public static int warningStatus = R.attr.warningStatus;

    /**
     * The private constructor keeps the class from being instantiated from outside; it only
     * carries static fields.
     */
    private ColorResources() {
    }
}
