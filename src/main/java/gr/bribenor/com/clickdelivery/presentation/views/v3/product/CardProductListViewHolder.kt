/*
 * Binds product card models into a CardProductListView; it is built the same way as the grid
 * holder but targets the list card. Each bind stores the model and callbacks on the holder and
 * passes only ProductCardView.ProductCardDataModel instances on to the card. The five-argument
 * overload adds the adapter callbacks, the quick add listener and the payloads. A singleClick
 * handler set in init sends taps on the item to onClick.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.product

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.QuickAddListener
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class CardProductListViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Null if the layout lacks the id; the ?. calls below then skip the card and leave only the
     * holder's stored model and callbacks updated.
     */
    private val cardProductView: CardProductListView? =
        itemView.findViewById(ViewIds.view_card_product)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(
        dataModel: ComponentDataModel,
        callbacks: ComponentCallbacks?
    ) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)

        // A non-product model is stored on the holder but never reaches the card, which keeps its
        // previous content.
        if (dataModel is ProductCardView.ProductCardDataModel) {
            // The lambda defers reading bindingAdapterPosition until the card invokes it, so it
            // reflects the position at that moment.
            cardProductView?.setDataModel(
                dataModel = dataModel,
                callbacks = callbacks,
                customCallbacks = null,
                quickAddCallbacks = null,
                position = { bindingAdapterPosition },
                payload = null
            )
        }
    }

    // Overload that also passes the adapter callbacks, quick add listener and payloads to the card view
    fun bind(
        dataModel: ComponentDataModel,
        callbacks: ComponentCallbacks?,
        adapterCallbacks: RestaurantAdapter.Callbacks?,
        quickAddListener: QuickAddListener?,
        payloads: List<Any>
    ) {
        // This overload skips super.bind, so anything the base bind does is not run on this path.
        setDataModel(dataModel)
        setCallbacks(callbacks)

        if (dataModel is ProductCardView.ProductCardDataModel) {
            cardProductView?.setDataModel(
                dataModel = dataModel,
                callbacks = callbacks,
                customCallbacks = adapterCallbacks,
                position = { bindingAdapterPosition },
                payload = payloads,
                quickAddCallbacks = quickAddListener
            )
        }
    }
}
