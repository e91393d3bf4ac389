package rating

import choice.DomainChoiceAttribute

/**
 * Only subtitle may be null; id, title and type are required.
 */
data class ComposeOrderRatingLike(
    val id: String,
    val title: String,
    val subtitle: String?,
    val type: DomainChoiceAttribute.AttributeType
)
