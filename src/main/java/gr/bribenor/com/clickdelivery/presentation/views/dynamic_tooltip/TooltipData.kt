/*
 * Holds one tooltip's settings: anchor and root view ids, display time, vertical and horizontal
 * gravity with offsets and margin, a full-screen flag and an optional dismissal callback.
 */
package gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip

import androidx.annotation.IdRes

data class TooltipData(
    val id: String,
    val data: Any?,
    @param:IdRes val anchorViewId: Int,
    val durationInMillis: Long,
    val verticalGravity: Int,
    val verticalOffsetInPixels: Int,
    val horizontalGravity: Int,
    val horizontalOffsetInPixels: Int,
    val horizontalMarginInPixels: Int,
    val applyHorizontalOffsetWhenCentered: Boolean,
    val isFullScreen: Boolean,
    internal val onTooltipDismissed: ((TooltipData) -> Unit)?,
    @param:IdRes val viewRootIdRes: Int,
)
