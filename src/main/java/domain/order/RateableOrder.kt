package domain.order

import domain.rating.Rating

/**
 * Both fields are required here, unlike the nullable fields of the Parcelable order types.
 */
data class RateableOrder(
    val orderRating: Rating,
    val userOrder: Attribute
)
