package mapper3

import location.Location2
import gr.bribenor.com.clickdelivery.data.model.GeoPoint

/**
 * Field names differ between the types: lat/long here, latitude/longitude on GeoPoint.
 */
fun Location2.toViewLocation(): GeoPoint = GeoPoint(lat, long)

fun GeoPoint.toDomainLocation(): Location2 = Location2(latitude, longitude)

/**
 * The same mappings for the callers that name the mapper.
 */
object LocationMapper {
    fun toViewLocation(location: Location2): GeoPoint = location.toViewLocation()

    fun toDomainLocation(geoPoint: GeoPoint): Location2 = geoPoint.toDomainLocation()
}
