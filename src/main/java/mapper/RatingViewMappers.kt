package mapper

import app.rating.domain.DomainRating
import app.ui.rating.RatingLikeAttributeView
import app.ui.rating.RatingScoreAttributeView
import domain2.ScoreRatingItem
import domain2.ThumbsRatingItem
import gr.bribenor.com.clickdelivery.data.model.ShopRatingComment

/**
 * View models of the shop ratings screen, built from the domain ratings: a shop's average score
 * per attribute (shown with its decimal), its thumbs counts per attribute (no voter state, so the
 * share of up votes is shown) and each customer comment under the customer's first name.
 */
fun ScoreRatingItem.toViewRatingLikertScaleAttribute() =
    RatingScoreAttributeView.ViewRatingLikertScaleAttribute(
        title = title,
        score = score,
        showDecimal = true
    )

fun ThumbsRatingItem.toViewRatingLikeAttribute() =
    RatingLikeAttributeView.ViewRatingLikeAttribute(
        title = title,
        state = null,
        upVotes = thumbsUp,
        downVotes = thumbsDown
    )

fun DomainRating.toShopRatingViewModel() =
    ShopRatingComment(
        shopName = firstName,
        created = created,
        quality = quality,
        service = service,
        deliveryTime = deliveryTime,
        comment = comment,
        overallDecimal = overallDecimal
    )
