/*
 * Maps an order-tracking response into OrderTracking. It requires a title, a subtitle, a
 * recognised status and a valid progress block, while the markers and delivery estimate are
 * optional. Status strings are matched against the three TrackingStatus values, each map marker
 * exists only when LocationFactory returns a location for its coordinates, and the progress step
 * is shifted from one-based to zero-based.
 */
package app.mapper

import api.userorder.ApiOrderTrackingMarkers
import api.userorder.ApiOrderTrackingProgress
import app.api.ApiPayloadCResponse
import app.delivery.toDomainModel
import app.location.LocationFactory
import domain.OrderTracking
import domain.DomainOrderTrackingMarkers
import domain.DomainOrderTrackingProgress
import domain.TrackingStatus
import domain.marker.DomainMarker

fun ApiPayloadCResponse.toDomainModel(): OrderTracking? =
    if (this.data == null)
        null
    else {
        // An unrecognised or missing status becomes null here, which discards the whole tracking
        // below.
        val status = data.status.toDomainOrderTrackingStatus()
        val title = data.title
        val subtitle = data.subtitle
        val progress = data.progress?.toDomainModel()
        if (title == null || subtitle == null || status == null || progress == null)
            null
        else
            OrderTracking(
                title = title,
                subtitle = subtitle,
                status = status,
                progress = progress,
                markers = data.markers?.toDomainModel(),
                timeEstimation = data.delivery?.toDomainModel()
            )
    }

/**
 * Only InProgress, Cancelled and Delivered are recognised. Any other string, or null, gives null.
 */
private fun String?.toDomainOrderTrackingStatus() =
    when (this) {
        TrackingStatus.InProgress.value -> TrackingStatus.InProgress
        TrackingStatus.Cancelled.value -> TrackingStatus.Cancelled
        TrackingStatus.Delivered.value -> TrackingStatus.Delivered
        else -> null
    }

/**
 * Each marker is built independently with a possibly null icon, so a missing rider position leaves
 * only riderMarker null.
 */
private fun ApiOrderTrackingMarkers.toDomainModel() =
    DomainOrderTrackingMarkers(
        riderMarker = LocationFactory
            .generateDomainLocation(rider?.latitude, rider?.longitude)
            ?.let { loc -> DomainMarker(loc, rider?.icon) },
        clientMarker = LocationFactory
            .generateDomainLocation(user?.latitude, user?.longitude)
            ?.let { loc -> DomainMarker(loc, user?.icon) },
        shopMarker = LocationFactory
            .generateDomainLocation(shop?.latitude, shop?.longitude)
            ?.let { loc -> DomainMarker(loc, shop?.icon) }
    )

/**
 * A missing step, title or subtitle yields null, which discards the tracking. The step becomes
 * zero-based: step 3 of total 4 maps to 2.
 */
private fun ApiOrderTrackingProgress.toDomainModel() =
    step
        ?.let { stp ->
            if (title == null || subtitle == null)
                null
            else
                DomainOrderTrackingProgress(
                    step = stp.toInt() - 1,
                    total = total,
                    title = title,
                    subtitle = subtitle,
                    state = state
                )
        }
