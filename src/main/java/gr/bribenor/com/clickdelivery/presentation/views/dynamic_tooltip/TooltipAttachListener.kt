/*
 * Shows and hides a tooltip view as its anchor is attached to and detached from the window. The
 * listener registers itself on the anchor when it is built. On each event it compares the
 * TooltipData tagged on the anchor with its own by id. Once the ids differ, for example after
 * detachTooltip clears the tag or a new tooltip is shown, it unregisters and leaves the tooltip
 * alone.
 */
package gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip

import android.view.View
import android.view.ViewGroup
import gr.bribenor.com.clickdelivery.ViewIds

internal class TooltipAttachListener(
    private val parentView: ViewGroup,
    private val tooltipView: View,
    private val anchorView: View,
    private val tooltipData: TooltipData,
) : View.OnAttachStateChangeListener {

    init {
        anchorView.addOnAttachStateChangeListener(this)
    }

    private fun isAnchorPermanentlyDetached(): Boolean {
        val tooltipData = anchorView.getTag(
            ViewIds.dynamicTooltipTagId
        ) as? TooltipData
        val isPermanentlyDetached = tooltipData?.id != this.tooltipData.id

        if (isPermanentlyDetached) {
            anchorView.removeOnAttachStateChangeListener(this)
        }

        return isPermanentlyDetached
    }

    override fun onViewAttachedToWindow(v: View) {
        if (isAnchorPermanentlyDetached()) return
        tooltipView.show()
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (isAnchorPermanentlyDetached()) return
        tooltipView.hide()
    }

}
