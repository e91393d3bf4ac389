/*
 * Binds each delivery method into a radio row with a title, an optional badge and, for the
 * selected method, a time-slot summary. A row counts as selected when its option key matches the
 * key of the transport method CartManager holds, so the selection state lives in the cart and not
 * in the adapter. Taps on an enabled row and taps on the slot view both go through selectItem to
 * the listener. A row tap then rebinds every row, so the radio states are recomputed against the
 * cart. With a null listener no row content is bound.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.delivery

import android.view.LayoutInflater
import android.view.ViewGroup
import badge.Badge
import app.cart3.DeliveryMethod
import app.ui.binding.ListItemDeliveryTypeRadioBinding
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter
import gr.bribenor.com.clickdelivery.presentation.views.SlotView
import gr.bribenor.com.clickdelivery.utils.extensions.scaleAnimation
import gr.bribenor.com.clickdelivery.utils.extensions.setTextStyleRegularAndGrey
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible

class DeliveryMethodAdapter(
    private val listener: DeliveryMethodBottomSheet.DeliveryMethodListener?
) : BaseRecyclerAdapter<DeliveryMethod>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DeliveryMethod> {
        val itemViewBinding = ListItemDeliveryTypeRadioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeliveryMethodViewHolder(itemViewBinding)
    }

    inner class DeliveryMethodViewHolder(
        private val itemViewBinding: ListItemDeliveryTypeRadioBinding
    ) : BaseViewHolder<DeliveryMethod>(itemViewBinding), SlotView.SlotViewListener {

        /**
         * Kept so the slot view callback, which receives no arguments, knows which method to
         * select.
         */
        private var item: DeliveryMethod? = null

        override fun onBindData(item: DeliveryMethod?) {
            this.item = item
            // Without a listener nothing below runs, so the recycled view keeps whatever it showed
            // before.
            if (listener == null) return
            setTitle(item?.selected?.name)
            setupBadge(item?.selected?.badge)
            setupDeliveryMethodStatus(item)
            setListeners(item)
        }

        private fun setListeners(item: DeliveryMethod?) {
            // An enabled value of true or null counts as clickable. Only an explicit false clears
            // the click listener.
            if (item?.selected?.enabled != false) {
                clickListener(item)
            } else {
                itemViewBinding.root.setOnClickListener(null)
            }
        }

        private fun setTitle(title: String?) {
            itemViewBinding.deliveryTypeItemTitle.text = title
        }

        private fun clickListener(item: DeliveryMethod?) {
            itemViewBinding.root.singleClick {
                selectItem(item)
                // Every row is rebound. Each radio is then checked or unchecked according to the
                // cart's selected option key at that moment.
                notifyDataSetChanged()
            }
        }

        fun selectItem(item: DeliveryMethod?, fromSlotView: Boolean = false) {
            item?.selected?.let {
                listener?.onDeliveryMethodSelected(it, fromSlotView)
            }
        }

        private fun setupDeliveryMethodStatus(item: DeliveryMethod?) {
            if (item?.selected?.enabled == false) {
                disableMethod()
                return
            }

            val selectedOptionKey = item?.selected?.option?.key
            val cartSelectedOptionKey = CartManager.getInstance().selectedTransportMethod?.option?.key

            // Two null keys compare equal, so a method without an option matches when the cart has
            // no selected method or no option.
            if (selectedOptionKey == cartSelectedOptionKey) {
                selectedMethod()
                updateSelectedSlotView(item)
            } else {
                unSelectedMethod()
            }
        }

        private fun setupBadge(badge: Badge?) {
            // A badge with a null title is still shown, because only an empty title hides it.
            if (badge == null || badge.title?.isEmpty() == true) {
                itemViewBinding.badge.visible(false)
                return
            }
            itemViewBinding.badge.visible(true)
            itemViewBinding.badge.createCustomBadge(
                badge.title, badge.fontColor, badge.backgroundColor,
                badge.icon, badge.iconWidth
            )
        }

        private fun selectedMethod() {
            itemViewBinding.deliveryTypeRadio.setChecked(true)
        }

        private fun unSelectedMethod() {
            itemViewBinding.deliveryTypeRadio.setChecked(false)
            itemViewBinding.slotView.visible(false)
        }

        private fun disableMethod() {
            itemViewBinding.deliveryTypeRadio.setChecked(false)
            itemViewBinding.deliveryTypeItemTitle.setTextStyleRegularAndGrey()
            itemViewBinding.slotView.visible(false)
        }

        private fun updateSelectedSlotView(item: DeliveryMethod?) {
            // An empty slot list returns early without changing the slot view's visibility. A null
            // item or a null slot list carries on.
            if (item?.deliveryMethodSlots?.isEmpty() == true) return

            val selectedTimeSlotDescription: String? = item?.selectedTransportMethodDescription(item.selected)
            // The slot summary is shown only when the method yields a description for its selected
            // transport method. Otherwise it is hidden.
            if (item != null && selectedTimeSlotDescription != null) {
                setTimeSlotView(selectedTimeSlotDescription, item.slotsTitle)
                itemViewBinding.slotView.visible(true)
                itemViewBinding.slotView.scaleAnimation()
            } else {
                itemViewBinding.slotView.visible(false)
            }
        }

        private fun setTimeSlotView(selectedTimeSlotDescription: String, title: String?) {
            // setUpView is deferred to the view's message queue, so it runs after this bind
            // returns. The holder is passed as the SlotViewListener, which routes slot taps back
            // to onSlotViewClickListener.
            itemViewBinding.slotView.post {
                itemViewBinding.slotView.setUpView(
                    selectedTimeSlotDescription,
                    title,
                    this,
                )
            }
        }

        override fun onSlotViewClickListener() {
            // Uses the same selectItem path as a row tap, but flags the slot view as the origin
            // and does not rebind the list.
            selectItem(item, fromSlotView = true)
        }
    }
}
