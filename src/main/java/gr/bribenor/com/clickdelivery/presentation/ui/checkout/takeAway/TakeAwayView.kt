package gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView

/**
 * The take-away fragment as its presenter drives it: the outcome of saving the address.
 */
interface TakeAwayView : BaseView {
    fun onError(errorMessage: String)
    fun onAddressUpdated()
}
