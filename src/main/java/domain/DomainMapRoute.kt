package domain

import location.Location

/**
 * Bounds are the route's north-east and south-west corners; waypoint and subRoute may be null.
 */
data class DomainMapRoute(
    val northEastBound: Location,
    val southWestBound: Location,
    val steps: List<DomainRouteStep>,
    val overviewPolyline: String,
    val startLocation: Location,
    val waypoint: Location?,
    val distance: Int,
    val subRoute: List<Location>?
) {
    data class DomainRouteStep(
        val startLocation: Location,
        val endLocation: Location,
        val distance: Int
    )
}
