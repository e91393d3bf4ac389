package gr.bribenor.com.clickdelivery.tracker

/**
 * Posted when locating the user fails on a screen; the coordinates are null when no location was
 * known.
 */
data class GeolocationFailedEvent(val screenType: String, val latitude: Double?, val longitude: Double?)
