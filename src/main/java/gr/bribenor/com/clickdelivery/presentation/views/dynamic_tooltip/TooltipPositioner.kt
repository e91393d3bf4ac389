/*
 * Places a tooltip view next to an anchor view inside a parent ViewGroup. Subclasses supply the
 * view through getTooltipView and can react through onTooltipPositioned. The caller must call init
 * first. It copies the anchor rect and defers all work to the tooltip's next pre-draw, when the
 * tooltip's size is known. In that pass the tooltip is hidden, measured, placed vertically and
 * then horizontally using the shared anchorViewRect and tooltipViewRect, measured again, given
 * attach and scroll listeners, and finally made visible. A positive duration also schedules
 * TooltipManager to hide it.
 */
package gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView

abstract class TooltipPositioner {
    /**
     * Anchor bounds copied in init; every placement step reads them, and they are passed to each
     * scroll listener.
     */
    private val anchorViewRect = android.graphics.Rect()
    /**
     * Tooltip bounds in the parent's coordinates, filled twice per pass; their height and width
     * drive top and end placement.
     */
    private val tooltipViewRect = android.graphics.Rect()

    internal fun init(
        parentView: ViewGroup,
        anchorViewRect: android.graphics.Rect,
        anchorView: View,
        tooltipView: View,
        tooltipData: TooltipData,
    ) {
        // The values are copied with set, so later changes to the caller's rect do not affect this
        // positioner.
        this.anchorViewRect.set(anchorViewRect)
        // Deferred because the tooltip has no size until laid out; doOnPreDraw runs its block
        // once, before the next draw.
        tooltipView.doOnPreDraw {
            tooltipView.hide()

            // A zero or negative duration schedules no automatic hide; a positive one is posted on
            // the anchor view.
            if (tooltipData.durationInMillis > 0) {
                anchorView.postDelayed(
                    {
                        with(TooltipManager) { tooltipData.hideTooltip() }
                    },
                    tooltipData.durationInMillis,
                )
            }

            // First measurement, needed before placement because setUpOnTop and end alignment use
            // the tooltip's height and width.
            tooltipView.getPositionOnScreen(
                rect = tooltipViewRect,
                parent = parentView,
            )

            updatePosition(
                anchorView = anchorView,
                tooltipView = tooltipView,
                tooltipData = tooltipData,
            )

            adjustHorizontalPosition(
                anchorView = anchorView,
                tooltipView = tooltipView,
                tooltipData = tooltipData,
            )

            // Measured again after the moves, so the listeners and onTooltipPositioned receive the
            // rect read after placement.
            tooltipView.getPositionOnScreen(
                rect = tooltipViewRect,
                parent = parentView,
            )

            setUpTranslationListenerIfNeeded(
                parentView = parentView,
                anchorView = anchorView,
                tooltipView = tooltipView,
                tooltipData = tooltipData,
            )

            onTooltipPositioned(
                tooltipView = tooltipView,
                tooltipViewRect = tooltipViewRect,
                anchorViewRect = anchorViewRect,
                tooltipData = tooltipData,
            )

            // Shown only here, so it never draws at its unplaced position; hide() also left it
            // non-clickable.
            tooltipView.visibility = View.VISIBLE
        }
    }

    @Synchronized
    private fun updatePosition(
        anchorView: View,
        tooltipView: View,
        tooltipData: TooltipData,
    ) {
        // TOP or BOTTOM forces a side; any other value lets the anchor's vertical position decide.
        when (tooltipData.verticalGravity) {
            Gravity.TOP -> {
                setUpOnTop(
                    tooltipView = tooltipView,
                    tooltipData = tooltipData
                )
            }

            Gravity.BOTTOM -> {
                setUpOnBottom(
                    tooltipView = tooltipView,
                    tooltipData = tooltipData
                )
            }

            else -> {
                // Example: on a 2000px-tall screen the center is 1000, so an anchor with centerY
                // 600 gets the tooltip below it and one at 1400 gets it above.
                val center = anchorView.context.getScreenSize().y / 2
                if (anchorViewRect.centerY() <= center) {
                    setUpOnBottom(
                        tooltipView = tooltipView,
                        tooltipData = tooltipData
                    )
                } else {
                    setUpOnTop(
                        tooltipView = tooltipView,
                        tooltipData = tooltipData
                    )
                }
            }
        }
    }

    private fun setUpOnTop(
        tooltipView: View,
        tooltipData: TooltipData,
    ) {
        // Example: anchor top 500, tooltip height 120 and offset 10 give y = 370, leaving the
        // tooltip's bottom 10px above the anchor.
        tooltipView.y = anchorViewRect.top.toFloat() - tooltipViewRect.height() - tooltipData.verticalOffsetInPixels
    }

    private fun setUpOnBottom(
        tooltipView: View,
        tooltipData: TooltipData,
    ) {
        // Example: anchor bottom 560 and offset 10 give y = 570.
        tooltipView.y = anchorViewRect.bottom + tooltipData.verticalOffsetInPixels.toFloat()
    }

    private fun adjustHorizontalPosition(
        anchorView: View,
        tooltipView: View,
        tooltipData: TooltipData,
    ) {
        if (tooltipData.horizontalGravity == Gravity.NO_GRAVITY) {
            // No gravity given: choose it by the third of the screen that holds the anchor's center.
            val rawPosition = anchorView.context.getScreenSize().x / 3
            // Example: on a 1080px-wide screen the thirds split at 360 and 720, so an anchor
            // centerX of 200 gives START, 800 gives END and 500 gives CENTER.
            val position =
                when {
                    anchorViewRect.centerX() < rawPosition -> Gravity.START
                    anchorViewRect.centerX() > rawPosition * 2 -> Gravity.END
                    else -> Gravity.CENTER
                }
            adjustHorizontalPosition(
                tooltipView = tooltipView,
                horizontalGravity = position,
                horizontalOffsetInPixels = tooltipData.horizontalOffsetInPixels,
                tooltipData = tooltipData,
            )
        } else {
            adjustHorizontalPosition(
                tooltipView = tooltipView,
                horizontalGravity = tooltipData.horizontalGravity,
                horizontalOffsetInPixels = tooltipData.horizontalOffsetInPixels,
                tooltipData = tooltipData,
            )
        }
    }

    @SuppressLint("RtlHardcoded")
    private fun adjustHorizontalPosition(
        tooltipView: View,
        horizontalGravity: Int,
        horizontalOffsetInPixels: Int,
        tooltipData: TooltipData,
    ) {
        // Full-screen tooltips skip gravity and offsets entirely.
        if (tooltipData.isFullScreen) {
            setupFullScreenTooltip(
                tooltipView = tooltipView,
            )
            return
        }

        when (horizontalGravity) {
            Gravity.START, Gravity.LEFT -> {
                // Left edges align and the offset moves the tooltip right: anchor left 40 plus
                // offset 16 gives x = 56.
                tooltipView.x = anchorViewRect.left + horizontalOffsetInPixels.toFloat()
            }

            Gravity.RIGHT, Gravity.END -> {
                // Right edges align and the offset moves the tooltip left: anchor right 1040,
                // width 300 and offset 16 give x = 724.
                tooltipView.x = anchorViewRect.right.toFloat() - tooltipViewRect.width() - horizontalOffsetInPixels
            }

            else -> {
                // Centers the tooltip over the anchor: an anchor center of 540 and a width of 300
                // give 390.
                val translationShift = anchorViewRect.exactCenterX() - tooltipViewRect.width() / 2f

                if (tooltipData.applyHorizontalOffsetWhenCentered) {
                    tooltipView.x = translationShift + horizontalOffsetInPixels
                } else {
                    tooltipView.x = translationShift
                }
            }
        }
    }

    private fun setupFullScreenTooltip(tooltipView: View) {
        // Places the tooltip at the same x as the root view of its hierarchy.
        tooltipView.x = tooltipView.rootView.x
    }

    /**
     * Implemented by subclasses to build the tooltip view for an anchor and its data.
     */
    abstract fun getTooltipView(
        anchorView: View,
        parentView: ViewGroup,
        tooltipData: TooltipData,
    ): View

    /**
     * Called after placement and the second measurement, just before the tooltip becomes visible;
     * does nothing by default.
     */
    open fun onTooltipPositioned(
        tooltipView: View,
        tooltipViewRect: Rect,
        anchorViewRect: Rect,
        tooltipData: TooltipData,
    ) {}

    private fun setUpTranslationListenerIfNeeded(
        parentView: ViewGroup,
        anchorView: View,
        tooltipView: View,
        tooltipData: TooltipData,
    ) {
        // Created for every tooltip, whatever its ancestors, and not stored by this positioner.
        TooltipAttachListener(
            parentView = parentView,
            tooltipView = tooltipView,
            anchorView = anchorView,
            tooltipData = tooltipData,
        )

        // Only RecyclerView ancestors up to the root id get a scroll listener; other nested
        // scrolling parents are collected but skipped. The listener receives this positioner's own
        // rect objects, not copies.
        anchorView.getScrollingParentList(
            viewRootIdRes = tooltipData.viewRootIdRes,
        ).forEach { view ->
            if (view is RecyclerView) {
                TooltipScrollListener(
                    parentView = parentView,
                    tooltipView = tooltipView,
                    anchorView = anchorView,
                    anchorViewRect = anchorViewRect,
                    tooltipViewRect = tooltipViewRect,
                    parentScrollingView = view,
                    tooltipData = tooltipData,
                )
            }
        }
    }
}
