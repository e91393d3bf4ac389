package location

/**
 * A position on the map as the app keeps it: latitude and longitude in degrees, with the altitude
 * (meters) and accuracy (meters) of a device fix when known.
 */
data class Location(
    val lat: Double,
    val long: Double,
    val altitude: Double? = null,
    val accuracy: Double? = null
)
