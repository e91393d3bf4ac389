package domain.marker

import location.Location2
import java.io.Serializable

/**
 * A marker of the order tracking map: where it stands and the icon it shows.
 */
data class DomainMarker(
    val domainLocation: Location2,
    val icon: String? = null
) : Serializable
