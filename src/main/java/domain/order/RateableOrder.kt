/*
 * Pairs a user order with the rating attached to it.
 */
package domain.order

import rating.Rating

data class RateableOrder(
    val orderRating: Rating,
    val userOrder: UserOrder
)
