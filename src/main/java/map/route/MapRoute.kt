/*
 * Immutable route data: corner bounds, ordered steps, an overview polyline held as a String, a
 * start point, an optional waypoint, a total distance and an optional sub-route.
 */
package map.route

import gr.bribenor.com.clickdelivery.data.model.GeoPoint

data class MapRoute(val northEastBound: GeoPoint,
                    val southWestBound: GeoPoint,
                    val steps: List<ViewRouteStep>,
                    val overviewPolyline: String,
                    val startLocation: GeoPoint,
                    val waypoint: GeoPoint?,
                    val distance: Int,
                    val subRoute: List<GeoPoint>?) {

    /**
     * One step of the route between two points, with its own distance.
     */
    data class ViewRouteStep(val startLocation: GeoPoint,
                             val endLocation: GeoPoint,
                             val distance: Int)
}
