/*
 * Turns review-flow actions into tracker events posted on the injected EventBus, and holds no
 * state beyond that bus, so its methods can be called in any order. Each public method takes
 * nullable review or order data. When that data is null it posts nothing and usually writes a
 * debug log line, though postAddRatingTrackingEvents stays silent. Rating attribute lists are
 * flattened into one comma-joined string of their toString values before they go into an event.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review.tracking

import domain.DomainChoiceAttribute
import domain.DomainScoreAttribute
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.data.model.OrderInfo
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.tracker.BlankTrackerEvent
import gr.bribenor.com.clickdelivery.tracker.OrderOriginEvent
import gr.bribenor.com.clickdelivery.tracker.OrderReviewEvent
import gr.bribenor.com.clickdelivery.tracker.RatingSentimentEvent
import gr.bribenor.com.clickdelivery.tracker.RatingSentimentEvent.RatingSentimentType
import gr.bribenor.com.clickdelivery.tracker.ReviewProgressEvent
import gr.bribenor.com.clickdelivery.tracker.ReviewProgressEvent.ReviewProgressStepType
import gr.bribenor.com.clickdelivery.tracker.TrackingScreen
import logging.Logger
import app.rating.domain.DomainRatingAttribute

class OrderReviewTracking(private val eventBus: EventBus) {

    /**
     * Shared by the like and score paths, which differ only in the step type. Two attributes A and
     * B become "A,B", and an empty list gives an empty string.
     */
    private fun postAddRatingProgressEvent(
        ratingAttributes: List<DomainRatingAttribute>,
        orderInfo: OrderInfo,
        reviewProgressStepType: ReviewProgressStepType,
        origin: String
    ) {
        eventBus.post(
            ReviewProgressEvent(
                orderInfo,
                origin,
                ratingAttributes.joinToString(",") { it.toString() },
                reviewProgressStepType
            )
        )
    }

    /**
     * BlankTrackerEvent is always posted before OrderOriginEvent. A non-null eventOriginParam
     * overrides the origin stored in reviewInfo. A null reviewInfo posts neither event and logs
     * nothing.
     */
    fun postAddRatingTrackingEvents(reviewInfo: ReviewInfo?, eventOriginParam: TrackingScreen? = null) {
        reviewInfo?.let {
            eventBus.post(BlankTrackerEvent())
            eventBus.post(
                OrderOriginEvent(
                    it.orderInfo,
                    eventOriginParam ?: it.eventOrigin
                )
            )
        }
    }

    private fun postOptionalReviewEvent(ratingLike: DomainChoiceAttribute, orderInfo: OrderInfo) {
        eventBus.post(
            OrderReviewEvent(
                orderInfo.orderId,
                orderInfo.shopId,
                ratingLike.id,
                ratingLike.type.value
            )
        )
    }

    /**
     * Tags the progress event as the BONUS step and turns a null origin value into an empty
     * string. The log call runs only when reviewInfo is null, because the posting branch returns
     * Unit.
     */
    fun postLikeAttributesEvent(
        reviewInfo: ReviewInfo?,
        attributes: List<DomainChoiceAttribute>
    ) = reviewInfo?.let {
        postAddRatingProgressEvent(
            attributes,
            reviewInfo.orderInfo,
            ReviewProgressStepType.BONUS,
            reviewInfo.eventOrigin.value ?: ""
        )
    } ?: Logger.d("OrderReviewTracking >> reviewInfo cannot be null")

    fun postOptionalReviewTrackingEvent(orderInfo: OrderInfo?, ratingLike: DomainChoiceAttribute) {
        orderInfo?.let { postOptionalReviewEvent(ratingLike, it) }
            ?: Logger.d("OrderReviewTracking >> orderInfo cannot be null")
    }

    fun postRatingSubmittedEvent(
        orderInfo: OrderInfo?,
        text: String?,
        isPublic: Boolean,
        selectedAttributes: List<DomainRatingAttribute>,
        trackingNote: String?,
        success: Boolean
    ) {
        // A successful submission is recorded as GOOD and a failed one as BAD.
        val ratingSentimentType = if (success) RatingSentimentType.GOOD else RatingSentimentType.BAD
        // Null, empty or whitespace-only text counts as no comment written.
        val isCommentWritten = !text.isNullOrBlank()
        val attributesString = selectedAttributes.joinToString(",") { it.toString() }
        orderInfo?.let {
            eventBus.post(
                RatingSentimentEvent(
                    it,
                    trackingNote ?: "",
                    ratingSentimentType,
                    isCommentWritten,
                    attributesString,
                    isPublic

                )
            )
        } ?: Logger.d("OrderReviewTracking >> orderInfo cannot be null")
    }

    /**
     * Same flow as postLikeAttributesEvent, but marks the score attributes as the BASIC step.
     */
    fun postScoreAttributesEvent(
        reviewInfo: ReviewInfo?,
        attributes: List<DomainScoreAttribute>
    ) = reviewInfo?.let {
        postAddRatingProgressEvent(
            attributes,
            reviewInfo.orderInfo,
            ReviewProgressStepType.BASIC,
            reviewInfo.eventOrigin.value ?: ""
        )
    } ?: Logger.d("OrderReviewTracking >> reviewInfo cannot be null")
}
