/*
 * Shows cart addons in a swipeable RecyclerView list, with one OrderExtraItemBinding row for each
 * ValidatedCart.Addon. The adapter keeps its own mutable copy of the addons. setAddons replaces
 * that copy only when the new list differs element by element, and removeCsr drops the first CSR
 * addon with an item-removal notification. Each row binds four optional text views and hides the
 * blank ones. Swiping is enabled only for CSR addons, and only when the adapter was built with
 * hasSwipe. Taps go back through AddonCallbacks: the trash button asks for a donation delete, and
 * a tap on the row turns the addon's action string into a TriggerCommand.
 */
package gr.bribenor.com.clickdelivery.presentation.views.cart.adapter

import app.action.Action
import app.action.Command
import app.action.TriggerCommand
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.cart3.ValidatedCart
import app.ui.binding.OrderExtraItemBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.views.cart.AddonView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter

class AddonsAdapter(
    private val callbacks: AddonCallbacks,
    private val hasSwipe: Boolean,
    private val addons: MutableList<ValidatedCart.Addon> = mutableListOf()
) : RecyclerSwipeAdapter<AddonsAdapter.AddonBaseViewHolder>() {

    /**
     * Hooks supplied by the host. executeCommand receives commands from row taps, and
     * onDonationDeleteListener is called by the trash button of a swipe-enabled row.
     */
    interface AddonCallbacks {
        fun executeCommand(command: Command)
        fun onDonationDeleteListener()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAddons(addons: List<ValidatedCart.Addon>) {
        // Skipping an identical list avoids a full rebind. Equality is whatever Addon.equals
        // defines, so the same three addons in the same order leave the views untouched.
        if (!this.addons.equalsTo(addons)) {
            this.addons.clear()
            this.addons.addAll(addons)
            notifyDataSetChanged()
        }
    }

    fun removeCsr() {
        // Only the first CSR entry is removed. If there is none, the index is -1 and nothing
        // changes. notifyItemRemoved updates just that row, not the whole list.
        val index = addons.indexOfFirst { ad -> ad.isCsr() }
        if (index >= 0) {
            addons.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * The comparison depends on order. Sizes must match, then each element must equal the one at
     * the same index, so [a, b] compared with [b, a] is false.
     */
    private fun List<ValidatedCart.Addon>.equalsTo(list: List<ValidatedCart.Addon>): Boolean {
        if (this.size != list.size) {
            return false
        }
        this.forEachIndexed { index, s ->
            if (s != list.getOrNull(index)) {
                return false
            }
        }
        return true
    }

    override fun getItemCount() = addons.size

    /**
     * Every row uses the same swipe layout id, whatever its position.
     */
    override fun getSwipeLayoutResourceId(position: Int) = ViewIds.productExtraSwipe

    override fun onBindViewHolder(holder: AddonBaseViewHolder, position: Int) {
        holder.bind(addons[position])
    }

    /**
     * There is only one row type, so viewType is ignored and every holder is an AddonViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddonBaseViewHolder {
        val binding = OrderExtraItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddonViewHolder(binding)
    }

    abstract class AddonBaseViewHolder(viewBinding: ViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        abstract fun bind(addon: ValidatedCart.Addon)
    }

    inner class AddonViewHolder(private val itemViewBinging: OrderExtraItemBinding) :
        AddonBaseViewHolder(itemViewBinging) {

        override fun bind(addon: ValidatedCart.Addon) {
            setUpAddonView(itemViewBinging.productExtraTitle, addon.title, ColorResources.colorTextPrimary)
            setUpAddonView(itemViewBinging.productExtraPrice, addon.value, ColorResources.colorTextPrimary)
            setUpAddonView(itemViewBinging.productExtraSubtitle, addon.description, ColorResources.colorTextSecondary)
            setUpAddonView(itemViewBinging.productExtraPriceWithoutDiscount, addon.descriptionValue, ColorResources.colorTextPrimary)
            // Swipe state is set again on every bind because holders are recycled, so a non-CSR
            // row that reuses a CSR row's holder does not stay swipeable.
            setSwipe(addon.isCsr() && hasSwipe)
            initListener(addon.action)
            // The icon is loaded only when the string is non-null and non-empty.
            addon.icon?.takeIf { it.isNotEmpty() }?.let {
                itemViewBinging.productExtraIcon.loadRectImage(addon.icon)
            }
        }

        private fun setUpAddonView(view: AddonView, addonText: ValidatedCart.AddonText?, colorRes: Int) {
            // A null AddonText and null or blank text are all treated alike. For example, a
            // description of "  " hides the subtitle instead of showing an empty line.
            if (addonText?.text.isNullOrBlank()) {
                view.visibility = View.GONE
            } else {
                view.setDataModel(addonText, colorRes)
                view.visibility = View.VISIBLE
            }
        }

        private fun setSwipe(enable: Boolean = false) {
            itemViewBinging.productExtraSwipe.apply {
                setSwipeEnabled(enable)
                // Clickability and focus follow the swipe flag, so the swipe layout of a
                // non-swipeable row takes neither focus nor clicks.
                isClickable = enable
                isFocusable = enable
            }
        }

        private fun initListener(action: String?) {
            itemViewBinging.productExtraTrash.setOnClickListener {
                // The swipe flag is read when the button is tapped, so the trash button does
                // nothing on rows where bind disabled swiping.
                if (itemViewBinging.productExtraSwipe.isSwipeEnabled) {
                    callbacks.onDonationDeleteListener()
                    itemViewBinging.productExtraSwipe.close()
                }
            }
            // A long press opens the swipe layout as an alternative to dragging. Returning true
            // consumes the event in both cases.
            itemViewBinging.productExtraSwipe.setOnLongClickListener {
                if (itemViewBinging.productExtraSwipe.isSwipeEnabled) {
                    itemViewBinging.productExtraSwipe.open()
                }
                true
            }
            itemViewBinging.container.singleClick {
                // Rows without an action ignore taps. Otherwise the action string is wrapped in
                // ShowInfoFromAction inside a TriggerCommand with two empty lists.
                action?.let {
                    callbacks.executeCommand(
                        TriggerCommand(
                            listOf(),
                            listOf(),
                            Action.ShowInfoFromAction(it)
                        )
                    )
                }
            }
        }
    }
}
