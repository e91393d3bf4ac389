/*
 * Stores the chosen offer's reservation code in the jalnetec manager, then broadcasts the
 * selection with its origin on the event bus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec

import org.greenrobot.eventbus.EventBus
import jalnetec.JalnetecOfferSelectedEvent
import app.cart3.BookingSummary
import app.lifecycle.DetachableImpl
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl

/**
 * Keeps no state of its own: the event bus and manager are injected, and the base presenter gets a
 * fresh DetachableImpl.
 */
class JalnetecPresenterImpl(private val eventBus: EventBus, private val jalnetecManager: JalnetecManager) : BasePresenterImpl<JalnetecView, DetachableImpl>(DetachableImpl()), JalnetecPresenter {

    override fun onJalnetecSelected(jalnetecId: Long, jalnetecOffer: BookingSummary, eventOrigin: String) {
        // A null reservation clears any previously stored code.
        jalnetecManager.reservationCode = jalnetecOffer.reservation?.code
        // The code is stored before the event is posted.
        eventBus.post(JalnetecOfferSelectedEvent(jalnetecOffer, eventOrigin))
    }
}
