/*
 * Groups a shop's average rating and rating count with its attribute list and individual rating
 * list.
 */
package domain2

import app.rating.domain.DomainRating
import app.rating.domain.DomainRatingAttribute

data class DomainShopRating(
    val averageRating: Double,
    val totalRatings: Int,
    val attributes: List<DomainRatingAttribute>,
    val ratings: List<DomainRating>
)
