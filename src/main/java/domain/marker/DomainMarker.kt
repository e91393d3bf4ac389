package domain.marker

import location.Location
import java.io.Serializable

/**
 * A marker of the order tracking map: where it stands and the icon it shows.
 */
data class DomainMarker(
    val domainLocation: Location,
    val icon: String? = null
) : Serializable
