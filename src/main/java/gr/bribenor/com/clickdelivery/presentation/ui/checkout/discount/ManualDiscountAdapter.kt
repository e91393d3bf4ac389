/*
 * Shows discounts as single-choice rows. At most one row is checked, and the shared
 * latestSelectedPosition field records which one for every view holder. A tap on a row changes
 * that position, asks the listener to add or remove the discount, and then redraws the whole list
 * so the checkbox that was checked before is cleared.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.discount

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cart3.DiscountModel
import app.ui.binding.ListItemManualDiscountBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

/**
 * latestSelectedPosition is public and mutable, and -1 means no discount is selected. The caller
 * passes the first selection, so a discount that was applied earlier shows as checked.
 */
class ManualDiscountAdapter(private val listener: ManualDiscountListener, var latestSelectedPosition: Int) :
    BaseRecyclerAdapter<DiscountModel>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerAdapter.BaseViewHolder<DiscountModel> {
        val binding =
            ListItemManualDiscountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ManualDiscountViewHolder(binding)
    }

    inner class ManualDiscountViewHolder(private val itemViewBinding: ListItemManualDiscountBinding) :
        BaseRecyclerAdapter.BaseViewHolder<DiscountModel>(itemViewBinding) {
        override fun onBindData(item: DiscountModel?) {

            itemViewBinding.itemManualDiscountTitle.text = item?.title
            // The checked state is worked out again from adapterPosition on every bind, so rows
            // that are reused after notifyDataSetChanged show the current selection.
            itemViewBinding.itemManualDiscountCheckBoxView.isChecked = latestSelectedPosition == adapterPosition

            // Tapping the selected discount clears it, tapping another one selects it
            itemViewBinding.root.singleClick {
                // Example: with row 2 selected, tapping row 2 sets the position to -1 and removes
                // the discount, while tapping row 4 sets it to 4 and adds that row's id. The id is
                // null if the item is null.
                if (latestSelectedPosition == adapterPosition) {
                    latestSelectedPosition = -1
                    listener.onRemoveManualDiscountListener()
                }
                else {
                    latestSelectedPosition = adapterPosition
                    listener.onAddManualDiscountListener(item?.id)
                }
                notifyDataSetChanged()
            }

        }

    }


    interface ManualDiscountListener {
        fun onAddManualDiscountListener(discountID: Long?)
        fun onRemoveManualDiscountListener()
    }


}
