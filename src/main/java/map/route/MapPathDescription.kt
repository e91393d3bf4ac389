package map.route

import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import maps.RouteLineOptions

/**
 * The bounds are two opposite corners. The sub-route line options and the sub-route list can each
 * be null independently.
 */
data class MapPathDescription(val northEastBound: GeoPoint,
                              val southWestBound: GeoPoint,
                              val startLocationFixed: GeoPoint,
                              val mainRoutePolylineOptions: RouteLineOptions,
                              val subRoutePolylineOptions: RouteLineOptions?,
                              val subRoutes: List<MapSubRoute>?,
                              val heading: Double)
