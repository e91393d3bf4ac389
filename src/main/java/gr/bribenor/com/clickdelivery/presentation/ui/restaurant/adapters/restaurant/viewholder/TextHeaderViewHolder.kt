/*
 * Binds a section header whose text comes from a string resource id. Every header except the one
 * at adapter position 0 gets a normal top spacing margin. Tapping the header asks the quick-add
 * listener to hide its quick-add views.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import android.widget.TextView
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.QuickAddListener
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.util.UUID

class TextHeaderViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {
    private val headerTextView = itemView.findViewById<TextView?>(ViewIds.header_text_view)

    fun bind(dataModel: TextHeaderDataModel, quickAddCallbacks: QuickAddListener?) {
        // resourceText must be a valid string resource id, because getString throws if the id is
        // not found.
        headerTextView?.text = itemView.context.resources.getString(dataModel.resourceText)

        // The position is read at bind time. The header at position 0 gets a margin of 0, and
        // every later header gets spacing_normal in pixels.
        itemView.setMarginTop(if (bindingAdapterPosition > 0) itemView.context.resources.getDimensionPixelSize(DimensionResourceIds.spacing_normal) else 0)

        itemView.singleClick {
            quickAddCallbacks?.hideQuickAddViews()
        }
    }

    data class TextHeaderDataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val resourceText: Int,
    ) : ComponentDataModel(uuid, parent, tooltip)
}
