/*
 * Picks the tab index of the slot group that holds the selected option and hands it to the time
 * slot view.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments

import app.cart3.DeliveryMethodSlots
import app.cart3.SelectedTransportMethod
import app.lifecycle.DetachableImpl
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl

class TimeSlotPresenter : BasePresenterImpl<ExploreTimeSlotView, DetachableImpl>(DetachableImpl()), ExploreTimeSlotPresenter {

    /**
     * The last group with an option value equal to the selected one wins, else 0; for example,
     * groups [{1,2},{3}] and value 3 give 1. An empty list triggers onError yet still reaches
     * onAdapterSetUp.
     */
    override fun setUpView(timeSlotList: List<DeliveryMethodSlots>, selectedSlot: SelectedTransportMethod?) {
        if (timeSlotList.isEmpty()) {
            view?.onError()
        }
        var selectedTabPosition = 0
        timeSlotList.forEachIndexed { index, it ->
             if (it.options?.any { slot -> slot.value == selectedSlot?.option?.value } == true) {
                 selectedTabPosition = index
             }
        }
        view?.onAdapterSetUp(timeSlotList, selectedTabPosition)
    }
}
