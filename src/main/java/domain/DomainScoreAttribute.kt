package domain

import app.rating.domain.DomainRatingAttribute
import kotlinx.parcelize.Parcelize

/**
 * A rating attribute scored on a scale (for example 1 to 5 stars).
 */
@Parcelize
class DomainScoreAttribute(
    override val id: String,
    override val title: String,
    override val subtitle: String?,
    val score: Int
) : DomainRatingAttribute(id, title, subtitle)
