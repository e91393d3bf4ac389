package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec

import org.greenrobot.eventbus.EventBus
import jalnetec.JalnetecOfferSelectedEvent
import app.cart3.BookingSummary
import app.lifecycle.DetachableImpl
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2

class JalnetecPresenter2(private val eventBus: EventBus, private val jalnetecManager: JalnetecManager) : BasePresenter2<JalnetecView, DetachableImpl>(DetachableImpl()), JalnetecPresenter {

    override fun onJalnetecSelected(jalnetecId: Long, jalnetecOffer: BookingSummary, eventOrigin: String) {
        // A null reservation clears any previously stored code.
        jalnetecManager.reservationCode = jalnetecOffer.reservation?.code
        // The code is stored before the event is posted.
        eventBus.post(JalnetecOfferSelectedEvent(jalnetecOffer, eventOrigin))
    }
}
