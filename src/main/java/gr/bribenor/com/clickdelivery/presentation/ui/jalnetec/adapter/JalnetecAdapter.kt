/*
 * A recycler adapter that shows shop cards in the legacy shop item layout and passes the model of
 * a tapped card to an optional listener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ListItemShopLegacyBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import shopitem.ShopItemViewHolder

class JalnetecAdapter(private val listener: OnOfferSelectedListener?) : BaseRecyclerAdapter<ShopItemView.ShopDataModel>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerAdapter.BaseViewHolder<ShopItemView.ShopDataModel> {
        val binding = ListItemShopLegacyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder's second click argument is ignored, and when the listener is null a tap does
        // nothing.
        return ShopItemViewHolder(binding) { model, _ ->
            listener?.onOfferSelected(model)
        }
    }

    interface OnOfferSelectedListener {
        fun onOfferSelected(offer: ShopItemView.ShopDataModel)
    }
}
