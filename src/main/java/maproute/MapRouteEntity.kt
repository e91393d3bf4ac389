/*
 * Stored map route for one order, made of bounding-box corners, a start point, an optional
 * waypoint, an overview polyline string, a distance and an optional sub-route.
 */
package maproute

import location.LocationEntity

data class MapRouteEntity constructor(
        val orderId: Long,
        val northEastBound: LocationEntity,
        val southWestBound: LocationEntity,
        val startLocation: LocationEntity,
        val waypoint: LocationEntity?,
        val overViewPolyline: String,
        val timestamp: Long,
        val distance: Int,
        val subRoute: List<LocationEntity>?
)
