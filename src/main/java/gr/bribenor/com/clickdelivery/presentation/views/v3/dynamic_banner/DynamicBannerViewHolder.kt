/*
 * Binds a DynamicBannerView inside a list item and sizes the item from the model's layout type. A
 * SINGLE layout makes the item full width with medium horizontal margins. Any other layout gives
 * it a fixed width from dynamic_banner_min_width with zero horizontal margins. In both cases the
 * model is then handed to the banner view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_banner

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import gr.bribenor.com.clickdelivery.DimensionResourceIds as DR
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins

class DynamicBannerViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * The lookup is nullable; if the id is missing, bind still sizes the item but skips the
     * banner's content.
     */
    private val dynamicBannerView = itemView.findViewById<DynamicBannerView?>(ViewIds.view_dynamic_banner)

    private fun setupLayoutWidth(viewLayout: LayoutType) {
        if (viewLayout == LayoutType.SINGLE) {
            // layoutParams can be null, for example before the item is attached, and then neither
            // width nor height changes.
            itemView.layoutParams?.apply {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
        } else {
            itemView.layoutParams?.apply {
                width = itemView.context.resources.getDimensionPixelSize(DR.dynamic_banner_min_width)
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
        }
    }

    private fun setupRootMargins(viewLayout: LayoutType) {
        val horizontalMargins = if (viewLayout == LayoutType.SINGLE) {
            itemView.context.resources.getDimensionPixelSize(DR.generic_medium_horizontal_spacing)
        } else {
            itemView.context.resources.getDimensionPixelSize(DR.zero_dimen)
        }
        // The existing bottom margin is kept while the top margin is forced to 0; params that are
        // not MarginLayoutParams give a bottom margin of 0.
        val bottomMargins = (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        itemView.setMargins(left = horizontalMargins, top = 0, right = horizontalMargins, bottom = bottomMargins)
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)

        // Only a DynamicBannerView.DynamicBannerDataModel resizes the item; other models leave its size and
        // margins unchanged.
        if (dataModel is DynamicBannerView.DynamicBannerDataModel) {
            // Sizing and margins are set on itemView before the banner content is filled in.
            setupLayoutWidth(dataModel.viewLayout)
            setupRootMargins(dataModel.viewLayout)

            dynamicBannerView?.setDataModel(dataModel, callbacks)
        }
    }
}
