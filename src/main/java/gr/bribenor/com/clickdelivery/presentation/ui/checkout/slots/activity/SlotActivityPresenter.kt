package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity

import app.cart3.DeliveryMethod
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter

/**
 * Picks the slot screen's first page from the delivery method's slot groups.
 */
interface SlotActivityPresenter : BasePresenter {
    fun openNextScreen(domainDeliveryMethod: DeliveryMethod)
}
