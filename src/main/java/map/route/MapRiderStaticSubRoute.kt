/*
 * Immutable pairing of a location with sub-route points and a heading.
 */
package map.route

import gr.bribenor.com.clickdelivery.data.model.GeoPoint

data class MapRiderStaticSubRoute(val location: GeoPoint, val subRoute: List<GeoPoint>, val heading: Double)
