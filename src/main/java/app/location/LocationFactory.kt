package app.location

import location.Location2

object LocationFactory {

    /**
     * A location only when both coordinates are given.
     */
    fun generateDomainLocation(latitude: Double?, longitude: Double?): Location2? =
        if (latitude == null || longitude == null) null else Location2(latitude, longitude)
}
