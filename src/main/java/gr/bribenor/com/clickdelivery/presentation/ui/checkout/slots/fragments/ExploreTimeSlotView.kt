package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments

import app.cart3.DeliveryMethodSlots
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView

/**
 * The time-slot tabs as their presenter drives them: the groups and the tab to open first.
 */
interface ExploreTimeSlotView : BaseView {
    fun onError()
    fun onAdapterSetUp(timeSlotList: List<DeliveryMethodSlots>, selectedTabPosition: Int)
}
