/*
 * Pairs a user order with a rating in one immutable value.
 */
package app.action

import domain.order.UserOrder
import rating.Rating

data class ReviewParameters(
    val order: UserOrder,
    val rating: Rating,
)
