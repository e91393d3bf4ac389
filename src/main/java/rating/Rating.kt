package rating

import android.os.Parcelable
import app.rating.domain.DomainRatingAttribute
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * The user's rating of an order: the overall score, the comment and the rated attributes, and
 * whether the order can (still) be rated.
 */
@Parcelize
data class Rating(
    val overall: Float,
    val canBeRated: Boolean = false,
    val ownDelivery: Boolean = false,
    val comment: String? = null,
    val date: Date? = null,
    val attributes: List<DomainRatingAttribute> = emptyList()
) : Parcelable
