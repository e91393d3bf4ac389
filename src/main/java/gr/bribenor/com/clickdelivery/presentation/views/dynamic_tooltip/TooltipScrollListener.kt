/*
 * Keeps a tooltip view aligned with its anchor while a RecyclerView scrolls. When built, it
 * records the tooltip's offset from the anchor, registers for scroll events, unregisters when the
 * RecyclerView leaves the window, and shows the tooltip. On each scroll it shifts the tooltip's
 * translation along the list's axis, and it snaps the tooltip back to anchor position plus offset
 * when scrolling stops. It hides the tooltip and stops once the anchor's tag no longer holds its
 * TooltipData.
 */
package gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.ViewIds

internal class TooltipScrollListener(
    private val parentView: ViewGroup,
    private val tooltipView: View,
    private val anchorView: View,
    anchorViewRect: Rect,
    tooltipViewRect: Rect,
    private val parentScrollingView: RecyclerView,
    private val tooltipData: TooltipData,
) : RecyclerView.OnScrollListener() {

    private val anchorViewRect: Rect
    private val anchorViewTooltipDistanceX: Float
    private val anchorViewTooltipDistanceY: Float
    private val isHorizontalOrientation: Boolean
    private val initialTranslationX: Float
    private val initialTranslationY: Float

    private var initialized: Boolean
    private var previousAnchorViewTop: Int
    private var previousAnchorViewLeft: Int

    private var diffX: Int
    private var diffY: Int
    private var positionDx: Int
    private var positionDy: Int

    init {
        // The Rect is copied because onScrolled writes new anchor positions into it, and those
        // writes must not change the caller's Rect.
        this.anchorViewRect = Rect(
            anchorViewRect.left,
            anchorViewRect.top,
            anchorViewRect.right, anchorViewRect.bottom
        )

        initialized = false
        previousAnchorViewTop = anchorViewRect.top
        previousAnchorViewLeft = anchorViewRect.left
        diffX = 0
        diffY = 0
        positionDx = 0
        positionDy = 0
        initialTranslationX = tooltipView.translationX
        initialTranslationY = tooltipView.translationY
        // This is the tooltip's offset from the anchor, re-added in resetPosition. A tooltip left
        // of 120 and an anchor left of 100 give 20.
        anchorViewTooltipDistanceX = tooltipViewRect.left - anchorViewRect.left.toFloat()
        anchorViewTooltipDistanceY = tooltipViewRect.top - anchorViewRect.top.toFloat()
        // Only a LinearLayoutManager with HORIZONTAL orientation moves the tooltip on X. Any other
        // manager is treated as vertical and moves it on Y.
        isHorizontalOrientation = (parentScrollingView.layoutManager is LinearLayoutManager
                && (parentScrollingView.layoutManager as LinearLayoutManager).orientation == RecyclerView.HORIZONTAL)

        attach()

        // If the list is already off-window, the scroll listener is removed at once and the
        // tooltip will not follow scrolling.
        if (parentScrollingView.isAttachedToWindow) {
            parentScrollingView.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(p0: View) = Unit
                    override fun onViewDetachedFromWindow(p0: View) {
                        parentScrollingView.removeOnAttachStateChangeListener(this)
                        detach()
                    }
                }
            )
        } else {
            detach()
        }

        tooltipView.show()
    }

    private fun attach() {
        // Clearing the flag makes the first onScrolled restore the starting translation before
        // applying any deltas.
        initialized = false
        resetPosition()
        parentScrollingView.addOnScrollListener(this)
    }

    private fun resetPosition() {
        if (!anchorView.isAttachedToWindow) return

        val tempRect = Rect()
        anchorView.getPositionOnScreen(tempRect, parentView)

        // A position of exactly 0,0 is skipped, which leaves the current translation unchanged.
        if (tempRect.top != 0 || tempRect.left != 0) {
            tooltipView.translationX = tempRect.left + anchorViewTooltipDistanceX
            tooltipView.translationY = tempRect.top + anchorViewTooltipDistanceY

            previousAnchorViewTop = tempRect.top
            previousAnchorViewLeft = tempRect.left
        }
    }

    private fun detach() {
        parentScrollingView.removeOnScrollListener(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            resetPosition()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The deltas are negated to give content movement. Scrolling down with dy 30 moves items
        // up, which gives -30.
        val positionDx = -dx
        val positionDy = -dy

        onScrolled(positionDx, positionDy)
    }

    private fun onScrolled(x: Int, y: Int) {
        val anchorViewTooltipData = anchorView.getTag(
            ViewIds.dynamicTooltipTagId
        ) as? TooltipData

        val isCurrentTooltipVisible = anchorViewTooltipData?.id == tooltipData.id

        if (!isCurrentTooltipVisible) {
            with(TooltipManager) { tooltipData.hideTooltip() }
            detach()
            return
        }

        // anchorViewRect still holds the last measured position here, and it is overwritten in
        // place just below.
        previousAnchorViewTop = anchorViewRect.top
        previousAnchorViewLeft = anchorViewRect.left

        if (anchorView.isAttachedToWindow) {
            anchorView.getPositionOnScreen(anchorViewRect, parentView)
            // For example, an anchor top moving from 400 to 370 gives positionDy -30.
            positionDx = anchorViewRect.left - previousAnchorViewLeft
            positionDy = anchorViewRect.top - previousAnchorViewTop
        } else {
            positionDx = x
            positionDy = y
        }

        // The diff is zero on the first call, so that call moves the tooltip by the anchor's
        // measured shift. After that the move always equals the scroll delta: with y -30 and
        // positionDy -25, diffY is -5 and the total is -30.
        diffX = if (!initialized || positionDx == x) 0 else x - positionDx
        diffY = if (!initialized || positionDy == y) 0 else y - positionDy

        // Only the axis the list scrolls on is reset to its value at construction.
        if (!initialized) {
            if (isHorizontalOrientation) {
                tooltipView.translationX = initialTranslationX
            } else {
                tooltipView.translationY = initialTranslationY
            }
        }
        initialized = true

        if (isHorizontalOrientation) {
            tooltipView.translationX += positionDx + diffX
        } else {
            tooltipView.translationY += positionDy + diffY
        }
    }

}
