/*
 * Binds delivery time-slot options into list rows, each with a title, a radio button styled as
 * disabled, selected or unselected, and an optional badge. Each row's radio state comes from
 * comparing the option's value with the value of the option inside selectedSlot. Tapping an
 * enabled row reports the option to the SlotSelectionListener through a weak reference that every
 * bind refreshes, then checks that row's radio.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cart3.DeliveryMethodOption
import app.cart3.SelectedTransportMethod
import app.ui.binding.TimeSlotItemBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter.BaseViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.setTextStyleRegularAndGreyDark
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import java.lang.ref.WeakReference

class SlotOptionAdapter(
    private var listener: SlotSelectionListener?,
    private var selectedSlot: SelectedTransportMethod?
) : BaseRecyclerAdapter<DeliveryMethodOption>() {

    /**
     * Set from listener on every bind, and the click handler reaches the listener only through
     * this reference.
     */
    private var listenerWeakRef: WeakReference<SlotSelectionListener>? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DeliveryMethodOption> {
        val assetsInflater = LayoutInflater.from(parent.context)
        val itemViewBinding: TimeSlotItemBinding =
            TimeSlotItemBinding.inflate(assetsInflater, parent, false)

        return SlotViewHolder(itemViewBinding)
    }

    inner class SlotViewHolder(private val itemViewBinding: TimeSlotItemBinding) :
        BaseViewHolder<DeliveryMethodOption>(itemViewBinding){

        override fun onBindData(option: DeliveryMethodOption?) {
            // A row is filled only when both the listener and the option are non-null. Otherwise
            // the holder's title, radio, badge and click handler stay as they were.
            if (listener != null && option != null) {
                listener?.let {
                    listenerWeakRef = WeakReference(it)
                }

                itemViewBinding.slotTitleTextView.text = option.title.orEmpty()

                // Only an explicit false disables the row, so a null enabled counts as enabled.
                if (option.enabled == false) {
                    disableMethod()
                } else {
                    // With no selectedSlot the right side is null, so an option whose value is
                    // also null shows as selected.
                    if (option.value == selectedSlot?.option?.value) {
                        selectedMethod()
                    } else {
                        unSelectedMethod()
                    }
                }

                // Every branch sets badgeContainer's visibility, so a reused holder does not keep
                // a badge from an earlier option. The badge shows only when its title is
                // non-empty.
                option.badge?.let { badge ->
                    if (!badge.title.isNullOrEmpty()) {
                        itemViewBinding.badge.createCustomBadge(
                            badge.title,
                            badge.fontColor,
                            badge.backgroundColor,
                            icon = badge.icon,
                            iconWidth = badge.iconWidth
                        )
                        itemViewBinding.badgeContainer.visible(true)
                    } else {
                        itemViewBinding.badgeContainer.visible(false)
                    }
                } ?: itemViewBinding.badgeContainer.visible(false)

                clickListener(option)
            }
        }

        private fun clickListener(option: DeliveryMethodOption) {
            itemViewBinding.root.singleClick() {
                // Only an explicit false ignores the click, matching how the row is styled at
                // bind time.
                if (option.enabled != false) {
                    listenerWeakRef?.get()?.onSlotSelected(option)
                    // Only this row's radio is checked here, and selectedSlot is not changed.
                    itemViewBinding.slotRadioView.isChecked = true
                }
            }
        }

        private fun disableMethod() {
            itemViewBinding.slotRadioView.isChecked = false
            // Disabled rows are unchecked and dimmed to half opacity, and the title style is left
            // as it was.
            itemViewBinding.slotRadioView.alpha = 0.5f
        }

        private fun selectedMethod() {
            itemViewBinding.slotRadioView.isChecked = true
            itemViewBinding.slotRadioView.alpha = 1.0f
            itemViewBinding.slotTitleTextView.setTextStyleRegularAndGreyDark()
        }

        /**
         * Same styling as selectedMethod except that the radio is unchecked.
         */
        private fun unSelectedMethod() {
            itemViewBinding.slotRadioView.isChecked = false
            itemViewBinding.slotRadioView.alpha = 1.0f
            itemViewBinding.slotTitleTextView.setTextStyleRegularAndGreyDark()
        }
    }

    interface SlotSelectionListener {
        fun onSlotSelected(option: DeliveryMethodOption)
    }
}
