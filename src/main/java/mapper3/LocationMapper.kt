package mapper3

import location.Location2
import gr.bribenor.com.clickdelivery.data.model.GeoPoint

/**
 * Field names differ between the types: lat/long here, latitude/longitude on GeoPoint.
 */
fun Location2.toViewLocation(): GeoPoint = GeoPoint(lat, long)

fun GeoPoint.toDomainLocation(): Location2 = Location2(latitude, longitude)
