package gr.bribenor.com.clickdelivery;

/**
 * Colour resources (R.color) whose value does not depend on the theme.
 */
public final class ColorRes {
    public static int greyTransparent = R.color.greyTransparent;
    public static int transparent = R.color.transparent;
    public static int white = R.color.white;

    private ColorRes() {
    }
}
