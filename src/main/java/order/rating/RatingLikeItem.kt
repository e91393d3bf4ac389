/*
 * Holds one rateable option: an id, its display text, an optional subtitle and its attribute type.
 */
package order.rating

import domain.DomainChoiceAttribute

data class RatingLikeItem(
    val id: String,
    val title: String,
    val subtitle: String?,
    val type: DomainChoiceAttribute.AttributeType
)
