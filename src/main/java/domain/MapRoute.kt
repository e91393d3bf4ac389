package domain

import location.Location2

/**
 * Bounds are the route's north-east and south-west corners; waypoint and subRoute may be null.
 */
data class MapRoute(
    val northEastBound: Location2,
    val southWestBound: Location2,
    val steps: List<RouteStep>,
    val overviewPolyline: String,
    val startLocation: Location2,
    val waypoint: Location2?,
    val distance: Int,
    val subRoute: List<Location2>?
) {
    data class RouteStep(
        val startLocation: Location2,
        val endLocation: Location2,
        val distance: Int
    )
}
