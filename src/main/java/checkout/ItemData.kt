package checkout

import app.cart3.Order

/**
 * What a checkout components request is computed from.
 */
sealed class ItemData {

    /** The cart as it would be submitted. */
    data class Cart(val cart: Order) : ItemData()
}
