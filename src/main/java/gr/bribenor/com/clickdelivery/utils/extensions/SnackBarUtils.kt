/*
 * Creates a SnackView, adds it to a container and positions it either above a visible anchor view
 * or at the bottom of the container. It then shows the view and removes it again on dismiss. The
 * activity and tagged-parent entry points only resolve a container and an anchor, then hand off to
 * ViewGroup.showSnackBar. When the anchor or the snack has no finished layout yet, positioning is
 * deferred to one-shot layout-change listeners. The caller gets back a weak reference to the
 * snack, or null when nothing was created.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import ui.component.SnackType
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView
import java.lang.ref.WeakReference
import kotlin.math.max

/**
 * Shows a [SnackView] inside the view found by [contextViewId], placed above the view found by [viewId]
 * when that view is visible, otherwise at the bottom of the container.
 */
fun BaseActivity.showSnackBar(
    snackText: String,
    snackType: SnackType = SnackType.SUCCESS,
    viewId: Int = -1, // Used to determine the position
    contextViewId: Int = android.R.id.content,
    textColor: Int? = null,
    backgroundColor: Int? = null,
    visibilityDuration: Int = 3000,
    pixelYOffset: Int = 0,
    withHaptic: Boolean = true,
    onDismiss: () -> Unit = {}
) = findViewById<View>(viewId)
    .let { view ->
        findViewById<View>(contextViewId)
            .let {
                // If the container id does not resolve to a ViewGroup, the safe cast gives null
                // and no snack is shown. With the default anchor id of -1 no anchor is found, so
                // the snack is placed at the bottom.
                it as? ViewGroup
            }
            ?.showSnackBar(
                snackText,
                snackType,
                view,
                textColor,
                backgroundColor,
                visibilityDuration,
                pixelYOffset,
                withHaptic,
                onDismiss
            )
    }

/**
 * Shows the snack in the closest parent that has a tag set under [tagId].
 */
fun View.showSnackBarInTaggedParent(
    tagId: Int = ViewIds.tag_root_view,
    snackText: String,
    snackType: SnackType = SnackType.SUCCESS,
    addBtnView: View? = null,
    textColor: Int? = null,
    backgroundColor: Int? = null,
    visibilityDuration: Int = 3000,
    pixelYOffset: Int = 0,
    onDismiss: () -> Unit = {}
) = getParentView(this, tagId)
    ?.showSnackBar(
        snackText,
        snackType,
        addBtnView,
        textColor,
        backgroundColor,
        visibilityDuration,
        pixelYOffset,
        onDismiss = onDismiss
    )

/**
 * Adds a full-width, wrap-height snack to this group and applies text, type, optional colors and
 * duration before positioning. Every path ends in show, whose dismiss callback removes the snack
 * from this group before calling onDismiss. As a result, each call leaves no view behind once the
 * snack is dismissed.
 */
fun ViewGroup.showSnackBar(
    snackText: String,
    snackType: SnackType = SnackType.SUCCESS,
    view: View? = null,
    textColor: Int? = null,
    backgroundColor: Int? = null,
    visibilityDuration: Int = 3000,
    pixelYOffset: Int = 0,
    withHaptic: Boolean = true,
    onDismiss: () -> Unit = {}
) = context?.let { context ->
    SnackView(context).also { snack ->
        this@showSnackBar.addView(
            snack,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // Puts the snack above siblings that were added earlier, so it is not drawn underneath
        // them.
        snack.bringToFront()
        snack.setSnackText(snackText)
        snack.setSnackType(snackType)

        if (textColor != null) {
            snack.setSnackTextColor(textColor)
        }

        if (backgroundColor != null) {
            snack.setSnackBackgroundColor(backgroundColor)
        }

        snack.setSnackVisibilityDuration(visibilityDuration)

        // Above the visible anchor view, otherwise at the bottom of this container
        when {
            // The anchor is only used while VISIBLE; an INVISIBLE or GONE anchor falls through to
            // bottom placement.
            view != null && view.visibility == View.VISIBLE -> {
                // A layout is requested on the anchor, and its position is only read immediately
                // when it reports no pending layout. Otherwise the read waits for its next layout
                // change.
                view.requestLayout()

                if (view.isLaidOut && !view.isLayoutRequested) {
                    // view.y is relative to the anchor's own parent, which matches this container
                    // only when the anchor is a direct child. A bottomY of 0 turns off the
                    // overflow correction.
                    var topY = view.y
                    var bottomY = 0

                    // The anchor is not a direct child, so use its on-screen bounds
                    if (this@showSnackBar.indexOfChild(view) < 0) {
                        Rect().let { rect ->
                            view.getGlobalVisibleRect(rect)

                            // Global visible rect values are converted to this container's coordinates.
                            val offsetY = this@showSnackBar.globalOffsetY()
                            // Example: a container whose global offset is 200, with an anchor
                            // whose rect spans 1500 to 1650, gives topY 1300 and bottomY 1450.
                            topY = (rect.top - offsetY).toFloat()
                            bottomY = rect.bottom - offsetY
                        }
                    }

                    snack.requestLayout()

                    if (snack.isLaidOut && !snack.isLayoutRequested) {
                        // With a container height of 1400, a snack height of 120 and an offset of
                        // 10, the overflow is max(1450 - 1400, 0) = 50. The snack's y is then 1300
                        // - 120 - 50 - 10 = 1120, which lifts it further when the anchor extends
                        // past the container's bottom.
                        snack.y = topY - snack.measuredHeight - max((bottomY - this@showSnackBar.height), 0) - pixelYOffset

                        snack.show(withHaptic, onSnackDismissed = {
                            this@showSnackBar.removeView(snack)

                            onDismiss()
                        })
                    } else {
                        // measuredHeight is only meaningful after the snack's own layout, so the
                        // position is computed in its first layout change.
                        snack.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View?,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // The listener removes itself first, so later layout passes do not
                                // reposition the snack or show it a second time.
                                v?.removeOnLayoutChangeListener(this)

                                snack.y = topY - snack.measuredHeight - max((bottomY - this@showSnackBar.height), 0) - pixelYOffset

                                snack.show(withHaptic, onSnackDismissed = {
                                    this@showSnackBar.removeView(snack)

                                    onDismiss()
                                })
                            }
                        })
                    }
                } else {
                    // Defers the whole anchor measurement to the anchor's first layout change, so
                    // the coordinates reflect its settled position.
                    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            v?.removeOnLayoutChangeListener(this)

                            // Recomputed from scratch here because the anchor may have moved since
                            // the call was made.
                            var topY = view.y
                            var bottomY = 0

                            if (this@showSnackBar.indexOfChild(view) < 0) {
                                Rect().let { rect ->
                                    view.getGlobalVisibleRect(rect)

                                    val offsetY = this@showSnackBar.globalOffsetY()
                                    topY = (rect.top - offsetY).toFloat()
                                    bottomY = rect.bottom - offsetY
                                }
                            }

                            snack.requestLayout()

                            if (snack.isLaidOut && !snack.isLayoutRequested) {
                                snack.y =
                                    topY - snack.measuredHeight - max((bottomY - this@showSnackBar.height), 0) - pixelYOffset

                                snack.show(withHaptic, onSnackDismissed = {
                                    this@showSnackBar.removeView(snack)

                                    onDismiss()
                                })
                            } else {
                                // A second nested wait: even after the anchor is ready, the snack
                                // itself may not be measured yet.
                                snack.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                                    override fun onLayoutChange(
                                        v: View?,
                                        left: Int,
                                        top: Int,
                                        right: Int,
                                        bottom: Int,
                                        oldLeft: Int,
                                        oldTop: Int,
                                        oldRight: Int,
                                        oldBottom: Int
                                    ) {
                                        v?.removeOnLayoutChangeListener(this)

                                        snack.y =
                                            topY - snack.measuredHeight - max((bottomY - this@showSnackBar.height), 0) - pixelYOffset

                                        snack.show(withHaptic, onSnackDismissed = {
                                            this@showSnackBar.removeView(snack)

                                            onDismiss()
                                        })
                                    }
                                })
                            }
                        }
                    })
                }
            }
            else -> snack.requestLayout().also {
                // Bottom placement aligns the snack's lower edge with the bottom of this group's
                // visible area, in local coordinates.
                if (snack.isLaidOut && !snack.isLayoutRequested) {
                    Rect().let { rect ->
                        this@showSnackBar.getLocalVisibleRect(rect)
                        // Example: a visible rect bottom of 1400, a snack height of 120 and an
                        // offset of 10 give y = 1400 - 120 - 10 = 1270.
                        snack.y = rect.bottom.toFloat() - snack.measuredHeight - pixelYOffset
                    }

                    snack.show(withHaptic, onSnackDismissed = {
                        this@showSnackBar.removeView(snack)

                        onDismiss()
                    })
                } else {
                    // Waits for the snack's measured height before aligning it to the bottom.
                    snack.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            v?.removeOnLayoutChangeListener(this)

                            Rect().let { rect ->
                                this@showSnackBar.getLocalVisibleRect(rect)
                                snack.y = rect.bottom.toFloat() - snack.measuredHeight - pixelYOffset
                            }

                            snack.show(withHaptic, onSnackDismissed = {
                                this@showSnackBar.removeView(snack)

                                onDismiss()
                            })
                        }
                    })
                }
            }
        }

    }
}?.let {
    // The weak reference lets callers hold on to the snack without keeping it alive after it has
    // been removed from the container.
    WeakReference(it)
}

/**
 * Vertical offset of this container's content origin in global visible-rect coordinates.
 */
private fun ViewGroup.globalOffsetY(): Int = Point().also { getGlobalVisibleRect(Rect(), it) }.y

/**
 * The search starts at the view's parent, so the view's own tag is never checked. Because `it` is
 * a ViewGroup, the call resolves to the ViewGroup overload below.
 */
private fun getParentView(view: View, viewId: Int): ViewGroup? = (view.parent as? ViewGroup)?.let {
    getParentView(it, viewId)
}

/**
 * Climbs one parent at a time until a group carries a tag under the given id. It returns null once
 * a parent is no longer a ViewGroup, for example at the top of the hierarchy.
 */
private fun getParentView(view: ViewGroup, viewId: Int): ViewGroup? = when {
    view.getTag(viewId) != null -> view
    else -> (view.parent as? ViewGroup)?.let {
        getParentView(it, viewId)
    }
}

/**
 * Finds the closest ancestor tagged as a root view, starting from the direct parent; this is the
 * same lookup used by showSnackBarInTaggedParent.
 */
fun View.getParentViewForSnackViewPresentation() = (parent as? ViewGroup)?.let {
    getParentView(it, ViewIds.tag_root_view)
}
