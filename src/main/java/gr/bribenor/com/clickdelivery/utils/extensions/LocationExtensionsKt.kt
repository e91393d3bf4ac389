/*
 * Measures the distance in metres between two geo points. Each point is copied into an Android
 * Location, and Location.distanceTo does the measuring.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.location.Location
import gr.bribenor.com.clickdelivery.data.model.GeoPoint

fun GeoPoint.distanceTo(anotherViewLocation: GeoPoint): Float {
    val locationA = Location("locationA")

    locationA.setLatitude(latitude)
    locationA.setLongitude(longitude)

    val locationB = Location("locationB")

    locationB.setLatitude(anotherViewLocation.latitude)
    locationB.setLongitude(anotherViewLocation.longitude)

    return locationA.distanceTo(locationB)
}
