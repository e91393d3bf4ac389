package shopitem

import app.ui.binding.ListItemShopLegacyBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import java.lang.ref.WeakReference

/**
 * A shop row of a list: binds the shop to its ShopItemView, and a tap reports the shop and the
 * row's position at tap time.
 */
class ShopItemViewHolder(
    private val binding: ListItemShopLegacyBinding,
    private val onClicked: (ShopItemView.ShopDataModel, Int) -> Unit
) : BaseRecyclerAdapter.BaseViewHolder<ShopItemView.ShopDataModel>(binding), ShopItemView.ShopItemListener {

    override fun onBindData(item: ShopItemView.ShopDataModel?) {
        binding.shopItemView.setView(item, WeakReference(this))
    }

    override fun onShopClicked(dataModel: ShopItemView.ShopDataModel) {
        onClicked(dataModel, bindingAdapterPosition)
    }

    override fun onShopLongClicked(dataModel: ShopItemView.ShopDataModel) = Unit
}
