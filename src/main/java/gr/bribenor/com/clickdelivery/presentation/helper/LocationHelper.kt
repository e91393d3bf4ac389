package gr.bribenor.com.clickdelivery.presentation.helper

import android.app.Activity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import location.Location2

/**
 * The Play services side of [LocationHelper2]: the high-accuracy request and the settings check
 * for an activity, and the callback that turns each fix into a [Location2] for [onLocation].
 */
class LocationHelper(private val onLocation: (Location2) -> Unit) {

    var fusedLocationProviderClient: FusedLocationProviderClient? = null
        private set

    val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val location = result.lastLocation ?: return
            onLocation(
                Location2(
                    lat = location.latitude,
                    long = location.longitude,
                    altitude = location.altitude,
                    accuracy = location.accuracy.toDouble()
                )
            )
        }
    }

    /** Also keeps the activity's location client for the requests that follow. */
    fun getLocationSettings(activity: Activity): LocationSettings? {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_MILLIS).build()
        return LocationSettings(
            locationRequest = locationRequest,
            locationSettingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build(),
            settingsClient = LocationServices.getSettingsClient(activity)
        )
    }

    /** The settings-check status that the user can resolve in the system dialog. */
    fun requiresResolution(): Int = LocationSettingsStatusCodes.RESOLUTION_REQUIRED

    fun stopLocationUpdates() {
        fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
    }

    companion object {
        private const val UPDATE_INTERVAL_MILLIS = 10_000L
    }
}
