/*
 * Converts rating attributes for the order rating screen: choice attributes become like items, and
 * a score or choice attribute can be replaced by a copy holding its top value.
 */
package mapper2

import domain.DomainChoiceAttribute
import domain.DomainScoreAttribute
import app.rating.domain.DomainRatingAttribute
import order.rating.RatingLikeItem

fun DomainChoiceAttribute.toComposeOrderRatingLike(): RatingLikeItem =
    RatingLikeItem(
        id = id,
        title = title,
        subtitle = subtitle,
        type = type,
    )

fun List<DomainChoiceAttribute>.toComposeOrderRatingLikeList(): List<RatingLikeItem> =
    map { it.toComposeOrderRatingLike() }

/**
 * Score attributes get score 5 and choice attributes get UP, keeping id, title and subtitle; any
 * other subtype yields null.
 */
fun DomainRatingAttribute.toMaxValue(): DomainRatingAttribute? {
    return when (this) {
        is DomainScoreAttribute -> {
            DomainScoreAttribute(
                id = id,
                title = title,
                subtitle = subtitle,
                score = 5,
            )
        }
        is DomainChoiceAttribute -> {
            DomainChoiceAttribute(
                id = id,
                title = title,
                subtitle = subtitle,
                type = DomainChoiceAttribute.AttributeType.UP,
            )
        }
        else -> null
    }
}
