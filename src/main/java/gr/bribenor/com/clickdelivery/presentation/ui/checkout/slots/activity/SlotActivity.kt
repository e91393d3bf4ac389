/*
 * Runs the slot picking step of checkout. It reads a delivery method and an optional current slot
 * from its intent extras, hands the delivery method to the presenter and shows whichever fragment
 * the presenter asks for. The chosen DeliveryMethodOption comes back through onSlotSelected and is
 * returned with RESULT_OK under RESULT_DATA_SELECTED_DELIVERY_OPTION. Back presses and presenter
 * errors also finish with RESULT_OK, but with no data, so only that extra marks a choice.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.SlotBinding
import app.cart3.DeliveryMethod
import app.cart3.DeliveryMethodOption
import app.cart3.DeliveryMethodSlots
import app.cart3.SelectedTransportMethod
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.ExploreTimeSlotFragment
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments.TimeSlotFragment
import logging.Logger

class SlotActivity :
    HiltSlotActivityBase(),
    SlotActivityView,
    TimeSlotFragment.SlotListener {

    /**
     * Read from the intent; its headerTitle titles both slot fragments, and a null value makes
     * onCreate finish the activity.
     */
    private var domainDeliveryMethod: DeliveryMethod? = null

    /**
     * The current slot from the intent, passed on to either fragment as selectedSlot; it stays
     * null when the extra is absent.
     */
    private var selectedSlot: SelectedTransportMethod? = null

    public override fun inflate(layoutInflater: LayoutInflater): SlotBinding =
        SlotBinding.inflate(layoutInflater)

    override fun onBackPressed() {
        goBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.extras?.let {
            it.run {
                if (containsKey("slot_activity_delivery_method_extras")) {
                    domainDeliveryMethod =
                        getParcelable("slot_activity_delivery_method_extras")
                }

                if (containsKey("slot_activity_selected_slot_extras")) {
                    selectedSlot =
                        getParcelable("slot_activity_selected_slot_extras")
                }
            }
        }

        // The presenter is asked for a screen on a fresh start and on any restore that
        // comingFromNightModeChange does not flag; a flagged night mode restore skips this step.
        if (savedInstanceState == null || !comingFromNightModeChange(savedInstanceState)) {
            domainDeliveryMethod?.let {
                (presenter as? SlotActivityPresenter)?.openNextScreen(
                    it
                )
            } ?: run {
                finish()
                Logger.d("error")
            }
        }
    }

    override fun onSlotSelected(selectedSlot: DeliveryMethodOption) {
        sentResultOk(selectedSlot)
    }

    override fun onOpenSlotPager(slotList: List<DeliveryMethodSlots>) {
        openFragment(
            ExploreTimeSlotFragment.newInstance(
                timeSlotList = slotList,
                selectedSlot = selectedSlot,
                slotTitle = domainDeliveryMethod?.headerTitle
            )
        )
    }

    override fun onOpenSlotSimpleList(slotList: List<DeliveryMethodOption>) {
        openFragment(
            TimeSlotFragment.newInstance(
                slotOptionList = slotList,
                selectedSlot = selectedSlot,
                shouldShowToolbar = true,
                slotTitle = domainDeliveryMethod?.headerTitle
            )
        )
    }

    private fun sentResultOk(selectedSlot: DeliveryMethodOption) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(RESULT_DATA_SELECTED_DELIVERY_OPTION, selectedSlot)
        })
        finish()
    }

    override fun onError() {
        goBack()
    }

    /**
     * Sets the same RESULT_OK as sentResultOk, only without the selected option extra.
     */
    private fun goBack() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        const val RESULT_DATA_SELECTED_DELIVERY_OPTION = "result_data_selected_delivery_option"
    }
}
