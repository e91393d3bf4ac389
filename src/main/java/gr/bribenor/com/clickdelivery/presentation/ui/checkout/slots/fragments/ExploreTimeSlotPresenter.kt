package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments

import app.cart3.DeliveryMethodSlots
import app.cart3.SelectedTransportMethod
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter

/**
 * Sets the time-slot tabs up from the slot groups and the slot already chosen, if any.
 */
interface ExploreTimeSlotPresenter : BasePresenter {
    fun setUpView(timeSlotList: List<DeliveryMethodSlots>, selectedSlot: SelectedTransportMethod?)
}
