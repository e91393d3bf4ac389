package events

import app.error.CartErrorState

/**
 * Posted when a product or the cart reached its maximum quantity: which limit, the limit itself
 * and the product's name (empty when the limit is the cart's).
 */
data class MaxQuantityEvent(
    val cartErrorState: CartErrorState,
    val quantityLimit: Int?,
    val productName: String
)
