package domain

import location.Location

/**
 * Bounds are the route's north-east and south-west corners; waypoint and subRoute may be null.
 */
data class MapRoute(
    val northEastBound: Location,
    val southWestBound: Location,
    val steps: List<RouteStep>,
    val overviewPolyline: String,
    val startLocation: Location,
    val waypoint: Location?,
    val distance: Int,
    val subRoute: List<Location>?
) {
    data class RouteStep(
        val startLocation: Location,
        val endLocation: Location,
        val distance: Int
    )
}
