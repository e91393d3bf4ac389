/*
 * Holds one account row. bind passes the model to the base holder first, then forwards
 * account-item models and the adapter's callbacks to the ListUserAccountItemView inside the row.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.adapter

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class UserAccountViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Nullable: if the inflated layout has no view_user_account, bind still runs setDataModel but
     * draws nothing.
     */
    private val userAccountView: ListUserAccountItemView? =
        itemView.findViewById(ViewIds.view_user_account)

    fun bind(
        dataModel: ComponentDataModel,
        callbacks: UserAccountAdapter.Callbacks?
    ) {
        setDataModel(dataModel)
        when (dataModel) {
            is ListUserAccountItemView.DataModel -> {
                userAccountView?.setDataModel(dataModel, callbacks)
            }
        }
    }

    companion object {
        const val USER_ACCOUNT_LAYOUT = 12345
    }
}
