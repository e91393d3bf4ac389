/*
 * Pairs a rating with the order it belongs to, which may be null.
 */
package gr.bribenor.com.clickdelivery.data.model

import domain.order.UserOrder
import rating.Rating

data class PendingReviewUpdate(
    val order: UserOrder?,
    val rating: Rating
)
