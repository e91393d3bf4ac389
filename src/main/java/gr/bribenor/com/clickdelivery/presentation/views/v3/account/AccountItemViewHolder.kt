/*
 * A RecyclerView holder that finds the nested AccountItemView by id and sends clicks on the whole
 * item to the base onClick. On bind, the model goes to the base class first, and then to the row
 * only when it is an AccountItemView.DataModel.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.account

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class AccountItemViewHolder(itemView: View) :
    BaseStyledViewHolder(itemView) {

    /**
     * This is nullable, so a layout without this id skips the row binding.
     */
    private val accountItemView: AccountItemView? = itemView.findViewById(ViewIds.view_account_item)

    init {
        // The handler is set once when the holder is built, not on each bind.
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        setDataModel(dataModel)
        setCallbacks(callbacks)

        if (dataModel is AccountItemView.DataModel) {
            // The row gets no callbacks, so its own click handler is never set from here.
            accountItemView?.setDataModel(dataModel)
        }
    }
}
