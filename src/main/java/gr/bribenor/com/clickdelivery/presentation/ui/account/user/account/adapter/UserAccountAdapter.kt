/*
 * Extends the shared ComponentsAdapter with one extra row kind, the account-menu item, and hands
 * every other component to the base class. getItemViewType tags ListUserAccountItemView.DataModel
 * items with USER_ACCOUNT_LAYOUT. onCreateViewHolder turns that tag into a UserAccountViewHolder
 * over list_item_v3_user_account, and onBindViewHolder feeds the item and this adapter's own
 * callbacks into it. All other constructor arguments go to the base adapter unchanged; only
 * callbacks is kept here, for the account rows.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.AccountMenuOption
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsManager
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutTypeHolder
import gr.bribenor.com.clickdelivery.video.MediaPlayerAction
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool

class UserAccountAdapter(
    components: MutableList<ComponentDataModel>,
    componentsCallbacks: ComponentCallbacks?,
    toggleable: LayoutTypeHolder? = null,
    recycledViewPool: RecyclerView.RecycledViewPool?,
    mediaPlayerProvider: MediaPlayerPool? = null,
    mediaPlayerAction: MediaPlayerAction = MediaPlayerAction.NONE,
    private val callbacks: Callbacks?
) : ComponentsAdapter(
    components,
    componentsCallbacks,
    toggleable,
    recycledViewPool,
    mediaPlayerProvider,
    mediaPlayerAction
) {

    /**
     * This type must match the case in onCreateViewHolder. If a base-class view type also had the
     * value of USER_ACCOUNT_LAYOUT, those rows would be built as UserAccountViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getComponent(position)) {
            is ListUserAccountItemView.DataModel -> UserAccountViewHolder.USER_ACCOUNT_LAYOUT
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BaseStyledViewHolder, position: Int) {
        // A null component at this position binds nothing and never reaches the base class.
        val item = getComponent(position) ?: return
        // The safe cast skips binding when the holder is not a UserAccountViewHolder, so that row
        // keeps whatever it showed before.
        when (item) {
            is ListUserAccountItemView.DataModel -> (holder as? UserAccountViewHolder)?.bind(
                item,
                callbacks
            )
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseStyledViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
            UserAccountViewHolder.USER_ACCOUNT_LAYOUT -> UserAccountViewHolder(
                inflater.inflate(
                    LayoutIds.list_item_v3_user_account,
                    parent,
                    false
                )
            )
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * callbacks is passed to every account row; when it is null, clicks on those rows do
     * nothing.
     */
    interface Callbacks : ComponentsManager.AdapterOptions {
        fun onUserAccountItemSelected(itemCategory: AccountMenuOption)
    }
}
