/*
 * Fixed Compose colours given as ARGB literals with alpha in the top byte, so all but the last
 * three are fully opaque.
 */
package gr.bribenor.com.clickdelivery.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colour palette, as the colour schemes of AppTheme and a few composables use it.
 */
object ColorPalette {
    val white = Color(0xFFFFFFFF)
    /**
     * black is a soft 1C1C1C; black2 is the pure opaque black.
     */
    val black = Color(0xFF1C1C1C)
    val black2 = Color(0xFF000000)
    val black3 = Color(0xFF252525)
    val grey1 = Color(0xFF333333)
    val grey2 = Color(0xFF9B9B9B)
    val grey3 = Color(0xFFDFDFDF)
    val grey4 = Color(0xFFF7F7F7)
    val grey5 = Color(0xFF2A2A2A)
    val grey6 = Color(0xFFCECECE)
    val grey7 = Color(0xFF686868)
    val grey8 = Color(0xFFABABAB)
    val grey9 = Color(0xFF141414)
    val grey10 = Color(0xFFF4F4F4)
    val grey11 = Color(0xFF707070)
    /**
     * grey12 holds the same value as grey7, so the two compare equal but are set separately.
     */
    val grey12 = Color(0xFF686868)
    val green1 = Color(0xFF00BC8B)
    val green2 = Color(0xFFEDF7EE)
    val green3 = Color(0xFF00D69D)
    val green4 = Color(0xFF00B485)
    val green5 = Color(0xFFEEFCF7)
    val green6 = Color(0xFF198465)
    val green7 = Color(0xFFF0FFFA)
    val red1 = Color(0xFFED2E2E)
    val red2 = Color(0xFFFF5D64)
    val red3 = Color(0xFFFDF1F1)
    val red4 = Color(0xFFFFE6E6)
    val red5 = Color(0xFFD50000)
    /**
     * Alpha 0x14 is about 8% opacity; the night variant and grey1Transparent use 0x80, about 50%.
     */
    val blackTransparent = Color(0x14000000)
    val blackTransparentNight = Color(0x80000000)
    val grey1Transparent = Color(0x80333333)
}
