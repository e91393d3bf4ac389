/*
 * Holds a SearchBarView and binds it in two ways. The override stores the model and callbacks and
 * forwards the model to the bar, with item taps going to onClick. The overload taking
 * RestaurantAdapter.Callbacks only forwards the model and makes a tap on the bar report
 * ShopHeaderViewType.VIEW_SEARCH.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopHeaderViewHolder.ShopHeaderViewType
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class SearchBarViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val searchBar: SearchBarView? =
        itemView.findViewById(ViewIds.view_search_bar)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)

       searchBar?.setDataModel(dataModel)
    }

    /**
     * Does not store the model or callbacks on the holder; it works only through the bar view.
     */
    fun bind(
        dataModel: ComponentDataModel,
        callbacks: RestaurantAdapter.Callbacks?
    ) {
        searchBar?.let { searchBarView ->
            searchBarView.setDataModel(dataModel)

            // Set on each bind with the callbacks passed to that bind; if they are null, a tap on
            // the bar does nothing.
            searchBarView.singleClick {
                callbacks?.onAction(
                    action = ShopHeaderViewType.VIEW_SEARCH
                )
            }
        }
    }
}
