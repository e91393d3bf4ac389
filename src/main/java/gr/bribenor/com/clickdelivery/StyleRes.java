/*
 * Holds the ids of the styles and themes that code applies, copied from R.style when the class
 * loads, so callers reach them through one class that cannot be instantiated.
 */
package gr.bribenor.com.clickdelivery;

/**
 * Styles and themes (R.style) that the code applies.
 */
public final class StyleRes {
    /**
     * Nine app themes, one for each pairing of Dark, HighContrast or Light with the plain, Splash
     * or Transparent form.
     */
    public static int AppTheme_Dark = R.style.AppTheme_Dark;
    public static int AppTheme_HighContrast = R.style.AppTheme_HighContrast;
    public static int AppTheme_Light = R.style.AppTheme_Light;
    public static int AppTheme_Splash_Dark = R.style.AppTheme_Splash_Dark;
    public static int AppTheme_Splash_HighContrast = R.style.AppTheme_Splash_HighContrast;
    public static int AppTheme_Splash_Light = R.style.AppTheme_Splash_Light;
    public static int AppTheme_Transparent_Dark = R.style.AppTheme_Transparent_Dark;
    public static int AppTheme_Transparent_HighContrast = R.style.AppTheme_Transparent_HighContrast;
    public static int AppTheme_Transparent_Light = R.style.AppTheme_Transparent_Light;
    /**
     * From here on come text and input styles rather than whole themes; like the themes, each
     * field is a mutable static copy, so every use reads it at run time.
     */
    public static int Base_Text_Small = R.style.Base_Text_Small;
    public static int CustomInput_Hint_Caption = R.style.CustomInput_Hint_Caption;
    public static int CustomInput_Hint_Default = R.style.CustomInput_Hint_Default;
    public static int FullScreenDialogTheme = R.style.FullScreenDialogTheme;
    public static int Subtitle = R.style.Subtitle;
    public static int Text_Bold = R.style.Text_Bold;
    public static int Text_Large_Bold = R.style.Text_Large_Bold;
    public static int Text_Medium = R.style.Text_Medium;
    public static int Text_Medium_Bold = R.style.Text_Medium_Bold;
    public static int Text_Medium_Secondary = R.style.Text_Medium_Secondary;
    public static int Text_Secondary = R.style.Text_Secondary;
    public static int Text_Small = R.style.Text_Small;
    public static int Text_Small_Secondary_Bold = R.style.Text_Small_Secondary_Bold;
    public static int Title_Default = R.style.Title_Default;

    private StyleRes() {
    }
}
