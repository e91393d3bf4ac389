/*
 * Builds a Material 3 Typography that keeps every size, weight and spacing of the listed default
 * styles and swaps only their font family for one made of two averta fonts.
 */
package gr.bribenor.com.clickdelivery.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import gr.bribenor.com.clickdelivery.Fonts

/**
 * The text styles AppTheme gives MaterialTheme: Material's, set in the app's font (averta).
 */
object AppTypography {

    /**
     * Only Normal and Bold files are declared, so styles that ask for another weight, such as
     * Material's medium labels, are served from one of these two.
     */
    private val averta = FontFamily(
        Font(Fonts.averta_regular, FontWeight.Normal),
        Font(Fonts.averta_bold, FontWeight.Bold),
    )

    private fun TextStyle.inAverta() = copy(fontFamily = averta)

    /**
     * Built once, when the object is first used; a style left out of the copy below would keep the
     * default font family.
     */
    val typography: Typography = Typography().run {
        copy(
            displayLarge = displayLarge.inAverta(),
            displayMedium = displayMedium.inAverta(),
            displaySmall = displaySmall.inAverta(),
            headlineLarge = headlineLarge.inAverta(),
            headlineMedium = headlineMedium.inAverta(),
            headlineSmall = headlineSmall.inAverta(),
            titleLarge = titleLarge.inAverta(),
            titleMedium = titleMedium.inAverta(),
            titleSmall = titleSmall.inAverta(),
            bodyLarge = bodyLarge.inAverta(),
            bodyMedium = bodyMedium.inAverta(),
            bodySmall = bodySmall.inAverta(),
            labelLarge = labelLarge.inAverta(),
            labelMedium = labelMedium.inAverta(),
            labelSmall = labelSmall.inAverta(),
        )
    }
}
