/*
 * Groups a location request, its settings request and the settings client into one value, so they
 * travel together.
 */
package gr.bribenor.com.clickdelivery.presentation.helper

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
data class LocationSettings(
    val locationRequest: LocationRequest,
    val locationSettingsRequest: LocationSettingsRequest,
    val settingsClient: SettingsClient
)
