package api.location

/**
 * A point on the tracking map as the API sends it, with the icon to draw there.
 */
data class ApiLocationPoint(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val icon: String? = null
)
