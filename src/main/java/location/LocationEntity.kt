/*
 * Holds a latitude and longitude pair, compared by value.
 */
package location

data class LocationEntity(val latitude: Double, val longitude: Double)
