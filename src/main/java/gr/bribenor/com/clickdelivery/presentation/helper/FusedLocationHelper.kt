package gr.bribenor.com.clickdelivery.presentation.helper

import android.app.Activity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import location.Location

/**
 * The play-services side of LocationHelper: the request and the settings check it runs, the fused
 * client that delivers fixes, and the callback that hands each fix on as a Location.
 */
class FusedLocationHelper(private val onLocation: (Location) -> Unit) {

    var fusedLocationProviderClient: FusedLocationProviderClient? = null
        private set

    val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val location = result.lastLocation ?: return
            onLocation(Location(location.latitude, location.longitude, location.altitude, location.accuracy.toDouble()))
        }
    }

    /** The high-accuracy request, the settings request built on it and the activity's settings client. */
    fun getLocationSettings(activity: Activity): LocationSettings? {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
        @Suppress("DEPRECATION")
        val locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        return LocationSettings(locationRequest, settingsRequest, LocationServices.getSettingsClient(activity))
    }

    /** The settings-check status that the system settings dialog can resolve. */
    fun requiresResolution(): Int = LocationSettingsStatusCodes.RESOLUTION_REQUIRED

    fun stopLocationUpdates() {
        fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
    }
}
