/*
 * Converts dp to pixels with the view's display density, rounded to the nearest int.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.util.TypedValue
import android.view.View
import kotlin.math.roundToInt

fun View.dpToPx(dp: Float): Int {
    val px = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
    )
    return px.roundToInt()
}
