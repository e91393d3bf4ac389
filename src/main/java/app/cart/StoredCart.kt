package app.cart

import app.cart3.CartOffer
import app.cart3.CartProduct

/** Persisted shape of a cart (products, offers, timestamp, confirmation flag). */
data class StoredCart(
    val products: List<CartProduct>,
    val offers: List<CartOffer>,
    val timestamp: Long,
    val showConfirmationDrawer: Boolean
)
