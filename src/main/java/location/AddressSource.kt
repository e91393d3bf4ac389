package location

/**
 * The result of one location lookup for the address flow: the device location, or null when none
 * could be had.
 */
data class AddressSource(val location: Location2?)
