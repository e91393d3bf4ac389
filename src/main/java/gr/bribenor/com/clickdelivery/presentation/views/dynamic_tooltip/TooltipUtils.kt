/*
 * Small View and Context helpers for the tooltip code: lookups in the view tree, visibility
 * toggles, screen size, and bounds in a parent's coordinates.
 */
package gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.core.view.NestedScrollingParent
fun View.getParentView(
    @IdRes viewId: Int,
): ViewGroup? {
    // Returns null when no view under the root has that id, or when that view is not a ViewGroup.
    return (rootView as? ViewGroup)?.findViewById<View>(viewId) as? ViewGroup
}

fun View.show() {
    visibility = View.VISIBLE
    isClickable = true
}

fun View.hide() {
    // INVISIBLE keeps the view's layout space, unlike GONE.
    visibility = View.INVISIBLE
    isClickable = false
}

fun View.detachFromParent() {
    try {
        if (!isAttachedToWindow) return
        (parent as? ViewGroup)?.removeView(this)
    } catch (ex: Exception) {
        // Removal failures are printed and otherwise ignored.
        ex.printStackTrace()
    }
}

fun Context.getScreenSize(): Point {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val size = Point()
    // getRealSize gives the full display size, including the areas under the system bars.
    display.getRealSize(size)
    return size
}

fun View.getPositionOnScreen(
    rect: Rect,
    parent: ViewGroup,
) {
    rect.set(0, 0, width, height)
    // The rect ends up in the parent's coordinate space, offset from the view's own bounds.
    parent.offsetDescendantRectToMyCoords(this, rect)
}

fun View.getScrollingParentList(
    @IdRes viewRootIdRes: Int,
): List<ViewGroup> {
    val scrollingParentList = arrayListOf<ViewGroup>()
    setScrollingParentList(
        scrollingParentsList = scrollingParentList,
        viewRootIdRes = viewRootIdRes,
    )
    return scrollingParentList
}

fun View.setScrollingParentList(
    scrollingParentsList: MutableList<ViewGroup>,
    @IdRes viewRootIdRes: Int,
) {
    // Walks upward with the nearest ancestor first; a scrollable root-id view is still added, and
    // the walk also ends at a parent that is not a ViewGroup.
    val parent = parent as? ViewGroup ?: return

    if (parent is NestedScrollingParent) {
        scrollingParentsList += parent
    }

    if (parent.id == viewRootIdRes) {
        return
    }

    parent.setScrollingParentList(
        scrollingParentsList = scrollingParentsList,
        viewRootIdRes = viewRootIdRes,
    )
}
