/*
 * Shows a nested list of components inside a row whose item view is itself a RecyclerView. The
 * list is wired through the shared ComponentsDelegate with a RestaurantAdapter.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class ComponentsViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    fun bind(dataModel: DataModel) {
        (itemView as? RecyclerView)?.apply {
            setNestedScrollingEnabled(false)

            // An empty list hides the row instead of registering the recycler with the delegate.
            if(dataModel.components.isEmpty()) {
                this.visible(false)
            } else {
                // Registers this recycler with the delegate before setComponents targets the same
                // recycler.
                dataModel.componentsDelegate.addRecyclerView(
                    this,
                    RestaurantAdapter::class.java,
                    dataModel.customCallbacks
                )

                dataModel.componentsDelegate.setComponents(dataModel.components, this)
                this.visible(true)
            }
        }
    }

    /**
     * The id is fixed as "bottom_components", so every instance shares the same uuid. components
     * is mutable and can be swapped before rebinding.
     */
    data class DataModel(
        val componentsDelegate: ComponentsDelegate,
        var components: List<ComponentDataModel>,
        val customCallbacks: RestaurantAdapter.Callbacks
    ) :
        ComponentDataModel("bottom_components", null, null)
}
