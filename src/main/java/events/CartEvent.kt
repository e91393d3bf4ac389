package events

import app.cart3.CartOffer
import app.cart3.CartProduct

/**
 * Posted (sticky) when the checkout removes a line: the products and offers left in the cart.
 */
data class CartEvent(
    val products: List<CartProduct>,
    val offers: List<CartOffer>
)
