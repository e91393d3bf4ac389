package location

/** Where the address comes from: the device's location fix, or none when it could not be had. */
data class AddressSource(val location: Location?)
