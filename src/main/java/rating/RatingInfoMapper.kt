package rating

import domain.DomainScoreAttribute
import gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel

/**
 * A score attribute as a row of the add-review screen; the own-delivery notice follows the
 * order's own-delivery flag.
 */
fun DomainScoreAttribute.toRatingInfo(ownDelivery: Boolean) =
    AddReviewViewModel.RatingInfo(
        id = id,
        title = title,
        subtitle = subtitle.orEmpty(),
        score = score,
        showOwnDeliveryInfo = ownDelivery
    )
