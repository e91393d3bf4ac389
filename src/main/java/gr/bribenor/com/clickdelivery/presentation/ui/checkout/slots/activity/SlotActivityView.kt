package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity

import app.cart3.DeliveryMethodOption
import app.cart3.DeliveryMethodSlots
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView

/**
 * The slot screen as its presenter drives it: one slot group opens as a plain list, several as
 * tabs, none as an error.
 */
interface SlotActivityView : BaseView {
    fun onError()
    fun onOpenSlotSimpleList(slotList: List<DeliveryMethodOption>)
    fun onOpenSlotPager(slotList: List<DeliveryMethodSlots>)
}
