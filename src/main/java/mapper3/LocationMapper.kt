package mapper3

import location.Location
import gr.bribenor.com.clickdelivery.data.model.GeoPoint

/**
 * Field names differ between the types: lat/long here, latitude/longitude on GeoPoint.
 */
fun Location.toViewLocation(): GeoPoint = GeoPoint(lat, long)

fun GeoPoint.toDomainLocation(): Location = Location(latitude, longitude)

/**
 * The same mappings for the callers that name the mapper.
 */
object LocationMapper {
    fun toViewLocation(location: Location): GeoPoint = location.toViewLocation()

    fun toDomainLocation(geoPoint: GeoPoint): Location = geoPoint.toDomainLocation()
}
