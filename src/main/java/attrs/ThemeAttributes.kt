package attrs

import android.content.Context
import com.google.android.material.color.MaterialColors

/**
 * Reads colour attributes of the context's theme.
 */
object ThemeAttributes {

    /**
     * The colour that [attrColor] resolves to in the context's theme, or [fallbackColor] when the
     * theme doesn't define it.
     */
    fun getColor(context: Context, attrColor: Int, fallbackColor: Int): Int =
        MaterialColors.getColor(context, attrColor, fallbackColor)
}
