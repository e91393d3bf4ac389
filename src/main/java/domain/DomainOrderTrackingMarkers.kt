/*
 * Holds nullable rider, client and shop markers; only riderMarker has no default.
 */
package domain

import domain.marker.DomainMarker
import java.io.Serializable

data class DomainOrderTrackingMarkers(
    val riderMarker: DomainMarker?,
    val clientMarker: DomainMarker? = null,
    val shopMarker: DomainMarker? = null
): Serializable
