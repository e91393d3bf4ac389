/*
 * Holds back an offer that requires a quick subscription until the subscribe dialog is done, and
 * sends cart offers straight to the view with their coupon code.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop

import offer.Offer

/**
 * Delegate to encapsulate offer selection & deferred display logic for ShopPresenterImpl.
 */
class OfferSelectionDelegate(private val view: ShopView?) {

    private var selectedProOffer: Offer? = null

    fun clearSelection() {
        selectedProOffer = null
    }

    fun onOfferSelected(offer: Offer, couponCode: String?) {
        clearSelection()

        when {
            // Quick subscription takes priority over addToCart; an offer with neither flag shows
            // nothing and leaves no offer held.
            offer.forceQuickSubscription -> {
                selectedProOffer = offer
                view?.showQuickSubscribeDialog()
            }
            offer.addToCart -> {
                view?.showOffer(offer, couponCode)
            }
        }
    }

    fun showDeferredOffer() {
        selectedProOffer?.let {
            view?.showOffer(it, null)
            clearSelection()
        }
    }
}
