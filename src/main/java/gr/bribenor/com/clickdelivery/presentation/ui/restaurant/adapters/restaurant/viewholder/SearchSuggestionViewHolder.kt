/*
 * Renders one search suggestion row. When the bound model is a SearchSuggestionModel, it hides the
 * end icon and shows the term in bold inside a localized sentence. A tap passes the term and the
 * row's position to the adapter callbacks. Any other model type is ignored, so the row keeps
 * whatever it showed before.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.utils.ViewUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.util.UUID

class SearchSuggestionViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {
    /**
     * The uuid defaults to a new random value for each instance. Two models with the same term are
     * therefore unequal unless the same uuid is passed in.
     */
    data class SearchSuggestionModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val term: String
    ) : ComponentDataModel(uuid, parent, tooltip) {
    }

    private val itemText: TextView? = itemView.findViewById(ViewIds.item_text)
    private val endIcon: ImageView? = itemView.findViewById(ViewIds.search_suggestion_end_icon)

    fun bind(dataModel: ComponentDataModel, callbacks: RestaurantAdapter.Callbacks?) {
        if (dataModel is SearchSuggestionModel) {
            val term = dataModel.term
            endIcon?.visibility = View.GONE
            itemText?.apply {
                text = context.getString(StringResources.search_restaurant_searching_for, term)
                // The content description is only the bare term, not the formatted sentence shown
                // on screen.
                contentDescription = term
                ViewUtils.setBoldFont(this)
            }
            itemView.singleClick {
                // bindingAdapterPosition is read when the row is clicked, not when it is bound, so
                // it reflects any later shifts in the adapter.
                callbacks?.onSuggestionSelected(term, bindingAdapterPosition)
            }
        }
    }
}
