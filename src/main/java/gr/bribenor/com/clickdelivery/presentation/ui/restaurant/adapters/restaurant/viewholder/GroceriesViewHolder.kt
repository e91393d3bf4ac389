/*
 * Binds one grocery row of the restaurant list and ignores any model that is not a
 * GroceriesItemView.DataModel. It hands the model and callbacks to the row view, together with a
 * position counted among grocery entries only, and styles the final grocery row.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter

class GroceriesViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {
    private val groceriesItemView: GroceriesItemView? = itemView.findViewById(ViewIds.groceries_menu_item)

    fun bind(dataModel: ComponentDataModel, callbacks: RestaurantAdapter.Callbacks?) {
        if (dataModel is GroceriesItemView.DataModel) {
            // This line requires the holder to be bound by a ComponentsAdapter. Any other adapter
            // type makes the cast throw.
            val adapter = bindingAdapter as ComponentsAdapter
            // indexOf returns the first equal entry in the filtered list. For example, the list
            // [header, groceryA, menu, groceryB] filters to [groceryA, groceryB], which gives
            // index 1 for groceryB.
            val index = adapter.dataModelList.filterIsInstance<GroceriesItemView.DataModel>().indexOf(dataModel)

            // Tracking position among grocery items, falling back to the adapter position
            groceriesItemView?.setDataModel(dataModel, callbacks) {
                // index is fixed at bind time, but bindingAdapterPosition is read each time the
                // lambda runs.
                if (index < 0) bindingAdapterPosition else index
            }

            if (dataModel.isLastItem) {
                groceriesItemView?.setupLastItemBackground()
            }
        }
    }
}
