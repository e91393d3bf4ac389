package app.location

import location.Location

object LocationFactory {

    /**
     * A location only when both coordinates are given.
     */
    fun generateDomainLocation(latitude: Double?, longitude: Double?): Location? =
        if (latitude == null || longitude == null) null else Location(latitude, longitude)
}
