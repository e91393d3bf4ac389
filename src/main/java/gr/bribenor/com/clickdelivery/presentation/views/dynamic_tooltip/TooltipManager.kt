/*
 * Shows, tracks and hides tooltips anchored to views. A show call builds a TooltipData and defers
 * the real work to the anchor's next pre-draw. That step hides any tooltip with the same id, asks
 * the TooltipPositioner for a view, adds the view to the root container, and lets the positioner
 * place it. It then records the view in a shared map and tags the anchor with the data. Hiding
 * looks the view up in the map, detaches it, fires the dismiss callback and drops the entry. The
 * View extensions find the current tooltip through the anchor's tag.
 */
package gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip

import android.graphics.Rect
import android.view.View
import androidx.core.view.doOnPreDraw
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import java.lang.ref.WeakReference
import java.util.UUID

internal object TooltipManager {

    /**
     * Keys are TooltipData and are matched by their equals and hashCode. The view is held weakly,
     * so this map alone does not keep a removed tooltip view alive.
     */
    private val activeTooltipDataMap = HashMap<TooltipData, WeakReference<View>>()

    @Synchronized
    private fun addTooltipViewToCache(tooltipData: TooltipData, view: View) {
        activeTooltipDataMap[tooltipData] = WeakReference(view)
    }

    private fun <T> constructTooltipDataFromAnchorView(
        tooltipId: String,
        data: T,
        view: View,
        timeoutMillis: Long,
        offsetX: Int,
        offsetY: Int,
        paddingX: Int,
        paddingY: Int,
        horizontalMarginInPixels: Int,
        isFullWidth: Boolean,
        isCancelable: Boolean,
        onTooltipDismissed: ((TooltipData) -> Unit)?,
        viewRootIdRes: Int
    ): TooltipData {
        return TooltipData(
            tooltipId,
            data,
            view.id,
            timeoutMillis,
            offsetX,
            offsetY, paddingX, paddingY,
            horizontalMarginInPixels,
            isFullWidth, isCancelable,
            onTooltipDismissed,
            viewRootIdRes
        )
    }

    /**
     * Scans the keys one by one. If two entries share an id, the first in HashMap iteration order
     * is returned.
     */
    @Synchronized
    private fun findTooltipDataByIdInCache(tooltipId: String): TooltipData? {
        return activeTooltipDataMap.keys.firstOrNull {
            it.id == tooltipId
        }
    }

    @Synchronized
    private fun findTooltipViewInCache(tooltipData: TooltipData): WeakReference<View>? {
        return activeTooltipDataMap[tooltipData]
    }

    /**
     * A tooltip counts as visible while its entry is in the map, even if the weakly held view has
     * already been collected.
     */
    private fun isTooltipViewVisible(tooltipData: TooltipData): Boolean {
        return findTooltipViewInCache(tooltipData) != null
    }

    /**
     * The returned TooltipData exists before its view does, because the view is only built and
     * cached on the anchor's next pre-draw. Calling getTooltipView right after showing can
     * therefore return null.
     */
    private fun <T> showTooltipView(
        anchorView: View,
        data: T,
        tooltipViewProvider: TooltipPositioner,
        offsetX: Int = 0,
        offsetY: Int,
        paddingX: Int = 0,
        paddingY: Int,
        isFullWidth: Boolean = false,
        horizontalMarginInPixels: Int,
        isCancelable: Boolean = false,
        tooltipId: String = UUID.randomUUID().toString(),
        timeoutMillis: Long = 0,
        onTooltipDismissed: ((TooltipData) -> Unit)? = null,
        viewRootIdRes: Int = android.R.id.content
    ): TooltipData {
        val tooltipData = constructTooltipDataFromAnchorView(
            tooltipId,
            data,
            anchorView,
            timeoutMillis,
            offsetX,
            offsetY, paddingX, paddingY,
            horizontalMarginInPixels,
            isFullWidth, isCancelable,
            onTooltipDismissed,
            viewRootIdRes
        )

        // Waiting for pre-draw means the anchor has been laid out, so its on-screen position is
        // known when the tooltip is placed.
        anchorView.doOnPreDraw {
            // Replaces an earlier tooltip with the same id and fires that tooltip's dismiss
            // callback. Repeated shows with tooltipId "promo" keep only the latest one.
            hideTooltipView(tooltipData.id)
            val parentView = anchorView.getParentView(tooltipData.viewRootIdRes)

            // If no container matches viewRootIdRes, nothing is shown or cached, and the
            // TooltipData already returned stays unregistered.
            if (parentView == null) return@doOnPreDraw

            val tooltipElementView = tooltipViewProvider.getTooltipView(
                anchorView,
                parentView,
                tooltipData
            )
            if (tooltipElementView == null) return@doOnPreDraw

            val rect = Rect()
            anchorView.getPositionOnScreen(
                rect,
                parentView
            )

            // Removing the view first keeps addView from throwing when the provider hands back a
            // view that is already a child of this parent.
            parentView.removeView(tooltipElementView)
            parentView.addView(tooltipElementView)
            tooltipElementView.setMargins(horizontalMarginInPixels, 0, horizontalMarginInPixels, 0)

            // The positioner runs after addView, so it works on a view that is already in the
            // parent.
            tooltipViewProvider.init(
                parentView,
                rect,
                anchorView,
                tooltipElementView,
                tooltipData
            )

            // The view is cached and the anchor tagged only after it is placed, so
            // isTooltipVisible stays false until then. The attach and scroll listeners compare
            // their data's id against this tag.
            addTooltipViewToCache(tooltipData, tooltipElementView)
            anchorView.setTag(
                ViewIds.dynamicTooltipTagId,
                tooltipData
            )
        }

        // This runs at call time, before the pre-draw block, so the printed size does not yet
        // include this tooltip.
        println("Tooltiiip > cache size ${activeTooltipDataMap.size}")

        return tooltipData
    }

    /**
     * Clearing the tag makes TooltipAttachListener and TooltipScrollListener see a different id
     * and stop following this anchor. It does not remove the tooltip view.
     */
    fun View.detachTooltip() {
        setTag(ViewIds.dynamicTooltipTagId, null)
    }

    /**
     * Returns null once the entry is removed or the view has been collected.
     */
    fun TooltipData.getTooltipView(): View? {
        return findTooltipViewInCache(this)?.get()
    }

    fun TooltipData.hideTooltip() {
        hideTooltipView(this)
    }

    /**
     * For data that is not in the map, nothing is detached, but the callback still runs when
     * notifyOnTooltipDismissed is true.
     */
    fun hideTooltipView(tooltipData: TooltipData, notifyOnTooltipDismissed: Boolean = true) {
        val tooltipElementView = findTooltipViewInCache(tooltipData)?.get()

        if (tooltipElementView != null) {
            tooltipElementView.detachFromParent()
        }

        if (notifyOnTooltipDismissed && tooltipData.onTooltipDismissed != null) {
            tooltipData.onTooltipDismissed.invoke(tooltipData)
        }

        removeTooltipViewFromCache(tooltipData)
    }

    fun TooltipData.isTooltipVisible() = isTooltipViewVisible(this)

    fun <T> View.showTooltip(
        data: T,
        tooltipViewProvider: TooltipPositioner,
        offsetX: Int = 0,
        offsetY: Int = 0,
        paddingX: Int = 0,
        paddingY: Int = 0,
        isFullWidth: Boolean = false,
        horizontalMarginInPixels: Int = 0,
        isCancelable: Boolean = false,
        tooltipId: String = UUID.randomUUID().toString(),
        timeoutMillis: Long = 0,
        onTooltipDismissed: ((TooltipData) -> Unit)? = null,
        viewRootIdRes: Int = android.R.id.content
    ): TooltipData {
        return showTooltipView(
            this,
            data,
            tooltipViewProvider,
            offsetX,
            offsetY,
            paddingX,
            paddingY,
            isFullWidth,
            horizontalMarginInPixels,
            isCancelable,
            tooltipId,
            timeoutMillis,
            onTooltipDismissed,
            viewRootIdRes
        )
    }

    @Synchronized
    private fun removeTooltipViewFromCache(tooltipData: TooltipData): Boolean {
        return activeTooltipDataMap.remove(tooltipData) != null
    }

    /**
     * Hides the tooltip tagged on this view, then clears the tag so any listener following this
     * anchor stops. It does nothing if the view has no TooltipData tag.
     */
    fun View.hideTooltip() {
        val tooltipData = getTag(ViewIds.dynamicTooltipTagId) as? TooltipData
            ?: return

        hideTooltipView(tooltipData)
        detachTooltip()
    }

    fun View.isTooltipVisible(): Boolean {
        val tooltipData = getTag(ViewIds.dynamicTooltipTagId) as? TooltipData
            ?: return false

        return isTooltipViewVisible(tooltipData)
    }

    /**
     * Text shortcut that creates a new StringTooltipViewProvider for each call and passes
     * isCancelable as false.
     */
    fun View.showTooltip(
        text: String,
        offsetX: Int = 0,
        offsetY: Int = 0,
        paddingX: Int = 0,
        paddingY: Int = 0,
        isFullWidth: Boolean = false,
        horizontalMarginInPixels: Int = 0,
        tooltipId: String = UUID.randomUUID().toString(),
        timeoutMillis: Long = 0,
        viewRootIdRes: Int = android.R.id.content,
        onTooltipDismissed: ((TooltipData) -> Unit)? = null
    ): TooltipData {
        return showTooltipView(
            this,
            text,
            StringTooltipViewProvider(),
            offsetX,
            offsetY,
            paddingX,
            paddingY,
            isFullWidth,
            horizontalMarginInPixels,
            false,
            tooltipId,
            timeoutMillis,
            onTooltipDismissed,
            viewRootIdRes
        )
    }

    /**
     * Matches only by id, so the previous tooltip with that id is hidden even when it was shown
     * with different data.
     */
    private fun hideTooltipView(tooltipId: String) {
        val tooltipData = findTooltipDataByIdInCache(tooltipId)

        if (tooltipData == null) return

        hideTooltipView(tooltipData)
    }

}
