/*
 * Immutable sub-route: its points with heading, duration and distance.
 */
package map.route

import gr.bribenor.com.clickdelivery.data.model.GeoPoint

data class MapSubRoute(val subRoute: List<GeoPoint>, val heading: Double, val duration: Double, val distance: Double)
