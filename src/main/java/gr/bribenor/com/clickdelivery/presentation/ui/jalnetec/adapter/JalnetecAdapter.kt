package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ListItemShopLegacyBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import shopitem.ShopItemViewHolder

class JalnetecAdapter(private val listener: OnOfferSelectedListener?) : BaseAdapter2<ShopItemView.ShopDataModel>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter2.BaseViewHolder<ShopItemView.ShopDataModel> {
        val binding = ListItemShopLegacyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The second click argument is ignored. A click forwards only the row's model and does
        // nothing when no listener was given.
        return ShopItemViewHolder(binding) { model, _ ->
            listener?.onOfferSelected(model)
        }
    }

    interface OnOfferSelectedListener {
        fun onOfferSelected(offer: ShopItemView.ShopDataModel)
    }
}
