/*
 * Immutable bundle of what is needed to draw a path on the map: corner bounds, a start point,
 * polyline options for the main route and an optional sub-route, the sub-routes themselves and a
 * heading.
 */
package map.route

import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import com.google.android.gms.maps.model.PolylineOptions

data class MapPathDescription(val northEastBound: GeoPoint,
                              val southWestBound: GeoPoint,
                              val startLocationFixed: GeoPoint,
                              val mainRoutePolylineOptions: PolylineOptions,
                              val subRoutePolylineOptions: PolylineOptions?,
                              val subRoutes: List<MapSubRoute>?,
                              val heading: Double)
