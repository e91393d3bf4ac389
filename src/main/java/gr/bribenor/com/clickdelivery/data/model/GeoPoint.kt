package gr.bribenor.com.clickdelivery.data.model

/** A point on the map, in degrees. */
data class GeoPoint(val latitude: Double, val longitude: Double)
