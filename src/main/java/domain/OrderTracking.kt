/*
 * Bundles an order's tracking state: only status is required, progress defaults to step 0, and
 * markers and time estimate default to null.
 */
package domain

import app.cart3.TimeEstimation
import java.io.Serializable

data class OrderTracking(
    val title: String = "",
    val subtitle: String = "",
    val status: TrackingStatus,
    val progress: DomainOrderTrackingProgress = DomainOrderTrackingProgress(),
    val markers: DomainOrderTrackingMarkers? = null,
    val timeEstimation: TimeEstimation? = null,
): Serializable
