/*
 * Defines the callbacks from checkout product rows to their host, for donation removal, product
 * and offer clicks with a CartProductAction, commands and quantity changes. The two quantity
 * callbacks do nothing by default.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.product

import app.action.Command
import app.cart3.CartOffer
import app.cart3.CartProduct

interface ProductActionListener {
    fun onDonationDeleteListener()
    fun onProductClicked(cartProduct: CartProduct, productActionType: CartProductAction)
    fun onOfferClicked(offer: CartOffer, productActionType: CartProductAction)
    fun executeCommand(command: Command)
    fun onProductQuantityUpdated(product: CartProduct, quantity: Int) {}
    fun onOfferQuantityUpdated(offer: CartOffer, quantity: Int) {}
}
