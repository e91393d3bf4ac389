package events

import app.cart3.CartOffer
import app.cart3.CartProduct

/**
 * Sticky signal that the items of the cart changed (posted by the cart validation and when the checkout removes
 * a line), with the products and offers left in the cart; the shop and checkout screens refresh their cart on it.
 */
data class ProductItemCartUpdateEvent(
    val products: List<CartProduct>,
    val offers: List<CartOffer>
)
