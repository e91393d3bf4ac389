/*
 * Computes how far a NestedScrollView can scroll: the first child's height plus its margins and
 * the view's padding, minus the view's height, floored at zero.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView

fun NestedScrollView.getTotalScrollRange(): Int {
    if (childCount > 0) {
        val child = getChildAt(0)
        val lp = child.layoutParams as FrameLayout.LayoutParams
        val scrollRange =
            child.height + lp.topMargin + lp.bottomMargin + paddingBottom + paddingTop - (height)
        return scrollRange.coerceAtLeast(0)
    }
    return 0
}
