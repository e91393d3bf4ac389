/*
 * Groups tracking title text, status, progress, map markers and delivery into one object whose
 * fields may all be null.
 */
package api.userorder

import api.delivery.ApiDelivery

data class ApiOrderTracking(
    val title: String? = null,
    val subtitle: String? = null,
    val status: String? = null,
    val progress: ApiOrderTrackingProgress? = null,
    val markers: ApiOrderTrackingMarkers? = null,
    val delivery: ApiDelivery? = null,
)
