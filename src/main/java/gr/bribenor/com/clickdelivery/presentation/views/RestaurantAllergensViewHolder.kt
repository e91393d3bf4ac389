/*
 * View holder for a restaurant allergens row; each call to its bind method hides the allergens
 * view if the layout contains it.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import java.util.UUID

class RestaurantAllergensViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Each instance built with the default gets a fresh random uuid, so two such models compare as
     * different.
     */
    data class DataModel(override val uuid: String = UUID.randomUUID().toString()) : ComponentDataModel(uuid, null, null)

    private val allergensView: View? = itemView.findViewById(ViewIds.allergens)

    fun bind(callbacks: RestaurantAdapter.Callbacks?) {
        allergensView?.visibility = View.GONE
    }
}
