package domain

import app.rating.domain.DomainRatingAttribute
import kotlinx.parcelize.Parcelize

/**
 * A rating attribute answered with a thumb up or down; UNKNOWN while nothing is chosen.
 */
@Parcelize
class DomainChoiceAttribute(
    override val id: String,
    override val title: String,
    override val subtitle: String?,
    val type: AttributeType
) : DomainRatingAttribute(id, title, subtitle) {

    /**
     * value is the string the backend sends and receives for the choice.
     */
    enum class AttributeType(val value: String) {
        UP("up"),
        DOWN("down"),
        UNKNOWN("unknown")
    }
}
