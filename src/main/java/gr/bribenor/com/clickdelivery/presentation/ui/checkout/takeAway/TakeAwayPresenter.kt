package gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway

import address.Address
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter

/**
 * Saves the address given on the take-away fragment and makes it the cart's address.
 */
interface TakeAwayPresenter : BasePresenter {
    fun updateAddress(address: Address)
}
