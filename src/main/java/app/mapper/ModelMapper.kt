/*
 * Converts rating and shop-rating data between network response shapes and domain models, and
 * turns a locally built Rating back into a request body. Responses are checked from the top down:
 * a parent maps to null when a required field is missing, and its child lists drop entries that
 * fail their own checks through mapNotNull. Section attributes are decoded with Gson into a
 * concrete attribute class chosen by the section's type string. The ModelMapper object only
 * forwards to these extension functions for callers that invoke it by name.
 */
package app.mapper

import api2.ApiLikeAttribute
import api2.ApiLikertAttribute
import api2.ApiRatingsSummary
import api2.ApiRestaurant
import api2.ApiShopRatingSection
import app.api.ApiRatingExtendedListResponse
import app.api.ApiShopRatingResponse
import app.rating.api.ApiAttribute
import app.rating.api.ApiRating
import app.rating.details.ApiChoiceAttribute
import app.rating.details.ApiRatingDetails
import app.rating.details.ApiRatingResponse
import app.rating.details.ApiScoreAttribute
import app.rating.details.ApiSection
import app.rating.domain.DomainRating
import app.rating.domain.DomainRatingAttribute
import domain.DomainChoiceAttribute
import domain.DomainChoiceAttribute.AttributeType
import domain.DomainScoreAttribute
import rating.Rating
import domain2.DomainRatedShop
import domain2.DomainShopRating
import domain2.ScoreRatingItem
import domain2.ThumbsRatingItem
import com.google.gson.Gson
import java.util.Date
import kotlin.math.roundToInt

/**
 * Only score and choice attributes have an API form. Any other DomainRatingAttribute subtype
 * yields null, which Rating.toApiModel then drops through mapNotNull.
 */
fun DomainRatingAttribute.toApiModel(): ApiAttribute? =
    when (this) {
        is DomainScoreAttribute -> toApiModel()
        is DomainChoiceAttribute -> toApiModel()
        else -> null
    }

fun ApiRating?.toDomainModel() =
    this?.let {
        // These local copies let the null checks below smart-cast the values to non-null types for
        // the DomainRating constructor.
        val overallDecimal = overallDecimal
        val created = created
        val quality = quality
        val service = service

        when {
            // If any one of these four is missing, the whole rating is discarded. By contrast,
            // firstName falls back to "", isEditable falls back to false, and an invalid
            // restaurant simply becomes null.
            overallDecimal == null || created == null ||
            quality == null || service == null -> null

            else -> DomainRating(
                firstName ?: "",
                created,
                quality,
                service,
                deliveryTime,
                comment,
                overallDecimal,
                overall,
                isEditable ?: false,
                orderId,
                restaurant?.toDomainModel()
            )
        }
    }

// A locally submitted rating, used before the server returns the stored one
fun Rating.toDomainRating() =
    DomainRating(
        "",
        date ?: Date(),
        0,
        0,
        0,
        comment,
        overall.toDouble(),
        overall.roundToInt(),
        true,
        0L,
        null
    )

/**
 * These section type strings select the class each attribute element is decoded into. A section
 * with any other type contributes no attributes.
 */
const val TYPE_LIKERT_SCALE = "likert_scale"
const val TYPE_LIKE = "like"

/**
 * Builds the body for submitting a rating. Only the comment and the attributes are sent, and
 * attribute kinds without an API form are skipped.
 */
fun Rating.toApiModel() =
    ApiRatingResponse(
        comment,
        attributes.mapNotNull { it.toApiModel() }
    )

/**
 * Titles and subtitles are sent as null; only the id and the score travel.
 */
private fun DomainScoreAttribute.toApiModel(): ApiAttribute =
    ApiScoreAttribute(id = id, title = null, subtitle = null, value = score)

private fun DomainChoiceAttribute.toApiModel(): ApiAttribute =
    ApiChoiceAttribute(id = id, title = null, subtitle = null, value = type.value)

/**
 * Without an overall score or sections, the details map to null. Each section yields a list or
 * null; the nulls are dropped and the rest are flattened, so attributes from all sections form one
 * list in section order.
 */
fun ApiRatingDetails.toDomainModel() =
    if (overall != null && sections != null) {
        Rating(
            overall = overall.toFloat(),
            canBeRated = canBeRated ?: false,
            ownDelivery = ownDelivery ?: false,
            comment = comment,
            date = date,
            attributes = sections
                .mapNotNull { it.toDomainModel() }
                .flatten()
        )
    } else null

/**
 * A blank title rejects the attribute. A value that matches no AttributeType's value maps to
 * UNKNOWN instead of dropping the attribute.
 */
fun ApiChoiceAttribute.toDomainModel() =
    if (id != null && title != null && title.isNotBlank() && value != null) {
        DomainChoiceAttribute(
            id = id,
            title = title,
            subtitle = subtitle,
            type = AttributeType.values().firstOrNull { it.value == value } ?: AttributeType.UNKNOWN
        )
    } else null

/**
 * Has the same acceptance rule as the choice attribute above; the value is copied directly as the
 * score.
 */
fun ApiScoreAttribute.toDomainModel() =
    if (id != null && title != null && title.isNotBlank() && value != null) {
        DomainScoreAttribute(id = id, title = title, subtitle = subtitle, score = value)
    } else null


/**
 * All of id, name, address and shopId must be present, while logo may be null. id and shopId are
 * converted to Long.
 */
fun ApiRestaurant?.toDomainModel() =
    this?.let {
        if (id != null && name != null &&
            address != null && shopId != null)
            DomainRatedShop(
                id = id.toLong(),
                name = name,
                address = address,
                logo = logo,
                shopId = shopId.toLong()
            )
        else null
    }

/**
 * Missing sections discard the whole summary, but missing ratings only give an empty list. For
 * example, totalRatings 12 with an empty sections list and no ratings maps to 12 ratings, no
 * attributes and an empty ratings list.
 */
fun ApiRatingsSummary.toDomainModel(): DomainShopRating? {
    val average = averageRating
    val count = totalRatings
    val sec = sections
    return if (average != null && count != null && sec != null) {
        DomainShopRating(
            averageRating = average.toDouble(),
            totalRatings = count.toInt(),
            attributes = sec
                .mapNotNull { it.toDomainModel() }
                .flatten(),
            ratings = ratings
                ?.mapNotNull { it.toDomainModel() }
                ?: emptyList()
        )
    } else null
}

/**
 * Returns null for a null response or for a response without data.
 */
fun ApiShopRatingResponse?.toDomainModel() = this?.data?.toDomainModel()

fun ApiLikeAttribute.toDomainModel(): ThumbsRatingItem? =
    if (id == null || title.isNullOrBlank())
        null
    else {
        // Both counts are required. For example, up = 3 with down missing yields null, and the
        // item is dropped from its section.
        val up = value?.up
        val down = value?.down
        if (up == null || down == null)
            null
        else
            ThumbsRatingItem(
                id = this.id,
                title = this.title,
                thumbsUp = up.toInt(),
                thumbsDown = down.toInt()
            )
    }

/**
 * The subtitle is always set to null here.
 */
fun ApiLikertAttribute.toDomainModel(): ScoreRatingItem? =
    if (id == null || title.isNullOrBlank() || value == null)
        null
    else
        ScoreRatingItem(
            this.id,
            this.title,
            null,
            this.value
        )

/**
 * A type of likert_scale yields DomainScoreAttribute items and like yields DomainChoiceAttribute
 * items. For example, a like section with three elements, one of them missing its title, maps to
 * two choice attributes.
 */
fun ApiSection.toDomainModel(): List<DomainRatingAttribute>? =
    if (type == null || attributes == null)
        null
    else Gson()
        .let { gson ->
            attributes.mapNotNull { atr ->

                if (type == TYPE_LIKERT_SCALE)
                    gson
                        .fromJson(atr, ApiScoreAttribute::class.java)
                        ?.toDomainModel()
                else if (type == TYPE_LIKE)
                    gson
                        .fromJson(atr, ApiChoiceAttribute::class.java)
                        ?.toDomainModel()
                else null
            }
        }
        .filterNotNull()
        .toList()

fun ApiShopRatingSection.toDomainModel(): List<DomainRatingAttribute>? =
    if (type == null || attributes == null)
        null
    else Gson()
        .let { gson ->
            attributes.mapNotNull { atr ->

                if (type == TYPE_LIKERT_SCALE)
                        gson
                            .fromJson(atr, ApiLikertAttribute::class.java)
                            ?.toDomainModel()
                else if (type == TYPE_LIKE)
                        gson
                            .fromJson(atr, ApiLikeAttribute::class.java)
                            ?.toDomainModel()
                else null
            }
        }
        .filterNotNull()
        .toList()

/**
 * A missing list gives an empty list. Null entries and ratings that fail ApiRating validation are
 * skipped.
 */
fun ApiRatingExtendedListResponse.toDomainModel() =
    this
        .ratings
        ?.mapNotNull { it?.toDomainModel() }
        .orEmpty()

/**
 * The same mappings for the callers that name the mapper (the rating repository and mapper).
 */
object ModelMapper {

    // @JvmStatic exposes each forwarder as a static method on ModelMapper for Java callers.
    @JvmStatic
    fun toDomainModel(rating: ApiRatingDetails) = rating.toDomainModel()

    // Accepts a null response and then returns null.
    @JvmStatic
    fun toDomainModel(response: ApiShopRatingResponse?) = response.toDomainModel()

    @JvmStatic
    fun toDomainModel(response: ApiRatingExtendedListResponse) = response.toDomainModel()

    @JvmStatic
    fun toApiModel(rating: Rating) = rating.toApiModel()
}
