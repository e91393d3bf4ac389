package gr.bribenor.com.clickdelivery.compose.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Holds only static colour values and their getters. Each Color call runs once, when the class is
 * first loaded, and every getter returns that cached value.
 */
public abstract class ColorPalette {
    private static final long White = ColorKt.Color(4294967295L);
    private static final long Black = ColorKt.Color(4280032284L);
    private static final long Black2 = ColorKt.Color(4278190080L);
    private static final long Black3 = ColorKt.Color(4280624421L);
    private static final long Grey1 = ColorKt.Color(4281545523L);
    private static final long Grey2 = ColorKt.Color(4288387995L);
    private static final long Grey3 = ColorKt.Color(4292861919L);
    private static final long Grey4 = ColorKt.Color(4294440951L);
    private static final long Grey5 = ColorKt.Color(4280953386L);
    private static final long Grey6 = ColorKt.Color(4291743438L);
    private static final long Grey7 = ColorKt.Color(4285032552L);
    private static final long Grey8 = ColorKt.Color(4289440683L);
    private static final long Grey9 = ColorKt.Color(4279505940L);
    private static final long Grey10 = ColorKt.Color(4294243572L);
    private static final long Grey11 = ColorKt.Color(4285558896L);
    /**
     * Grey12 is built from the same argument as Grey7, so the two are equal. Editing one does not
     * change the other.
     */
    private static final long Grey12 = ColorKt.Color(4285032552L);
    private static final long Green1 = ColorKt.Color(4278238347L);
    private static final long Green2 = ColorKt.Color(4293785582L);
    private static final long Green3 = ColorKt.Color(4278245021L);
    private static final long Green4 = ColorKt.Color(4278236293L);
    private static final long Green5 = ColorKt.Color(4293852407L);
    private static final long Green6 = ColorKt.Color(4279862373L);
    private static final long Green7 = ColorKt.Color(4293984250L);
    private static final long Red1 = ColorKt.Color(4293733934L);
    private static final long Red2 = ColorKt.Color(4294925668L);
    private static final long Red3 = ColorKt.Color(4294832625L);
    private static final long Red4 = ColorKt.Color(4294960870L);
    private static final long Red5 = ColorKt.Color(4292149248L);
    /**
     * This argument fits in an int and is widened to long. Literals above 2147483647, like the
     * others here, need the L suffix or they will not compile.
     */
    private static final long BlackTransparent = ColorKt.Color(335544320);
    private static final long BlackTransparentNight = ColorKt.Color(2147483648L);
    private static final long Grey1Transparent = ColorKt.Color(2150839091L);

    /**
     * Returns the value stored at class load; calling it again never rebuilds the colour.
     */
    public static final long getBlack() {
        return Black;
    }

    public static final long getBlack2() {
        return Black2;
    }

    public static final long getBlack3() {
        return Black3;
    }

    public static final long getBlackTransparent() {
        return BlackTransparent;
    }

    public static final long getBlackTransparentNight() {
        return BlackTransparentNight;
    }

    public static final long getGreen1() {
        return Green1;
    }

    public static final long getGreen2() {
        return Green2;
    }

    public static final long getGreen3() {
        return Green3;
    }

    public static final long getGreen4() {
        return Green4;
    }

    public static final long getGreen5() {
        return Green5;
    }

    public static final long getGreen6() {
        return Green6;
    }

    public static final long getGreen7() {
        return Green7;
    }

    public static final long getGrey1() {
        return Grey1;
    }

    public static final long getGrey10() {
        return Grey10;
    }

    public static final long getGrey11() {
        return Grey11;
    }

    public static final long getGrey12() {
        return Grey12;
    }

    public static final long getGrey1Transparent() {
        return Grey1Transparent;
    }

    public static final long getGrey2() {
        return Grey2;
    }

    public static final long getGrey3() {
        return Grey3;
    }

    public static final long getGrey4() {
        return Grey4;
    }

    public static final long getGrey5() {
        return Grey5;
    }

    public static final long getGrey6() {
        return Grey6;
    }

    public static final long getGrey7() {
        return Grey7;
    }

    public static final long getGrey8() {
        return Grey8;
    }

    public static final long getGrey9() {
        return Grey9;
    }

    public static final long getRed1() {
        return Red1;
    }

    public static final long getRed2() {
        return Red2;
    }

    public static final long getRed3() {
        return Red3;
    }

    public static final long getRed4() {
        return Red4;
    }

    public static final long getRed5() {
        return Red5;
    }

    public static final long getWhite() {
        return White;
    }
}
