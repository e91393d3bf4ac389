package gr.bribenor.com.clickdelivery.presentation.helper

import com.google.android.gms.location.LocationRequest
import z7.j_2
import z7.o_2

/**
 * Holds what startLocationUpdates needs to check settings and then request updates.
 */
data class LocationSettings(
    val locationRequest: LocationRequest,
    val locationSettingsRequest: j_2,
    val settingsClient: o_2
)
