/*
 * Draws one account-menu row: a FrameLayout that inflates its binding once, then is filled by
 * setDataModel from a DataModel. setDataModel sets the title and icon, shows or hides the badge,
 * picks the secondary line together with the main text's top margin, and wires a click that
 * reports the row's AccountMenuOption through the adapter's Callbacks. Badge and secondary-line
 * visibility are set again on each call, so a reused view does not keep a previous row's badge or
 * second line.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.binding.UserAccountItemBinding
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.AccountMenuOption
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import resources.DrawableHelper

class ListUserAccountItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The uuid defaults to USER_ACCOUNT, so rows built without an explicit uuid share it. A null
     * notifications value hides the badge, and a null secondaryTextResource hides the second line.
     */
    data class DataModel(
        override val uuid: String = USER_ACCOUNT,
        @StringRes val title: Int,
        @DrawableRes val icon: Int,
        val notifications: Int? = null,
        @StringRes val secondaryTextResource: Int? = null,
        val itemCategory: AccountMenuOption
    ) : ComponentDataModel(uuid, null, null)

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child as soon as
     * the view is constructed.
     */
    private val binding: UserAccountItemBinding =
        UserAccountItemBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setBadge(dataModel: DataModel) {
        /**
         * Any non-null count shows the badge, including 0; only null hides it.
         */
        binding.notificationsBadge.visibility =
            if (dataModel.notifications != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        dataModel.notifications?.let { notifications ->
            binding.notificationsBadge.setTotal(notifications)
        }
    }

    private fun setCallbacks(
        componentsCallbacks: UserAccountAdapter.Callbacks?,
        itemCategory: AccountMenuOption
    ) {
        // When componentsCallbacks is null the click is still registered but does nothing.
        binding.root.singleClick {
            componentsCallbacks?.onUserAccountItemSelected(itemCategory)
        }
    }

    /**
     * The safe cast means that if the main text's layout params carry no margins, the spacing is
     * not applied.
     */
    private fun setMainTextTopMargin(@DimenRes topMarginDimen: Int) {
        (binding.itemMainText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            binding.root.context.resources.getDimensionPixelSize(topMarginDimen)
    }

    private fun setSecondaryView(dataModel: DataModel) {
        // The two branches pick different top margins for the main text: small spacing when a
        // secondary line is shown, medium spacing when it is hidden.
        dataModel.secondaryTextResource?.let { resource ->
            setMainTextTopMargin(DimensionResourceIds.generic_small_spacing)
            binding.itemSecondaryText.visibility = View.VISIBLE
            binding.itemSecondaryText.text = context.resources.getString(resource)
        } ?: run {
            setMainTextTopMargin(DimensionResourceIds.generic_medium_spacing)
            binding.itemSecondaryText.visibility = View.GONE
        }
    }

    /**
     * The default null for componentsCallbacks leaves the row's click with no effect.
     */
    fun setDataModel(
        dataModel: DataModel,
        componentsCallbacks: UserAccountAdapter.Callbacks? = null
    ) {
        binding.itemMainText.text = binding.root.resources.getString(dataModel.title)
        binding.itemIcon.setImageDrawable(DrawableHelper.getDrawable(binding.root.context, dataModel.icon))
        setBadge(dataModel)
        setSecondaryView(dataModel)
        setCallbacks(componentsCallbacks, dataModel.itemCategory)
    }

    companion object {
        const val USER_ACCOUNT = "user_account"
    }
}
