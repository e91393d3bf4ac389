/*
 * Finds the device's location for one bound activity. setup stores a weakly held listener, then
 * either asks for the location permissions or goes straight to startLocationUpdates. Starting
 * updates first checks the location settings through FusedLocationHelper, then asks the fused
 * client for high-accuracy fixes. Each fix is cached in CacheStore, passed to the listener and
 * posted on EventBus as a LocationEvent. The helper registers on EventBus when bound, so the
 * activity's PermissionsResultEvent reaches it. On unbind it stops updates, drops the listener and
 * unregisters.
 */
package gr.bribenor.com.clickdelivery.presentation.helper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.Manifest
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bribenor.domain.cache.CacheStore
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.services.asApiException
import gr.bribenor.com.clickdelivery.services.asResolvableApiException
import gr.bribenor.com.clickdelivery.tracker.LocationEvent
import location.Location
import logging.Logger
import java.lang.ref.WeakReference

class LocationHelper : BaseActivityHelper() {

    companion object {
        /**
         * onRequestPermissionsResultEvent matches this request code; results with any other code
         * are ignored apart from dismissing the loader.
         */
        private const val REQUEST_CODE_ACCESS_FINE_LOCATION = 100

        /**
         * Request code of the system location-settings dialog; the activity receives that dialog's
         * result.
         */
        const val LOCATION_SETTING_REQUEST = 999
    }

    /**
     * Held weakly so the helper does not keep the listener alive. A collected or null listener
     * just gets no callbacks.
     */
    private var listener: WeakReference<LocationListener>? = null
    /**
     * shouldShowLoader touches the activity's loading dialog only when this is true. Each setup
     * call sets it again.
     */
    private var withLoader = false

    /**
     * Created on first use and kept for the helper's life, so the same callback object is both
     * registered and later removed.
     */
    private val delegate by lazy {
        FusedLocationHelper { location ->
            Logger.debug("onLocationResult -> $location")
            // The fix is cached before notifying, so a listener that reads CacheStore in
            // onLocation sees the new fix.
            CacheStore.set(CacheStore.CacheKey.LOCATION, location)
            listener?.get()?.onLocation(location)
            EventBus.getDefault().post(LocationEvent(location))
            shouldShowLoader(false)
        }
    }

    /**
     * The GPS-off branch does the same as the else branch. In both, the settings check in
     * startLocationUpdates is what can prompt the user to enable location.
     */
    private fun checkAllPermissions() {
        when {
            hasLocationPermissions().not() -> {
                requestPermission(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    REQUEST_CODE_ACCESS_FINE_LOCATION
                )
            }

            hasLocationPermissions() && isGpsEnabled().not() -> {
                startLocationUpdates(true)
            }

            else -> {
                startLocationUpdates(true)
            }
        }
    }

    /**
     * True if either coarse or fine permission is granted; false when no activity is bound.
     */
    private fun hasLocationPermissions(): Boolean {
        return activity?.let {
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
        } == true
    }

    private fun isGpsEnabled(): Boolean {
        // The cast is to a nullable type, so a missing activity or service yields false.
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    private fun requestPermission(permissions: Array<String>, requestCode: Int) {
        // The answer arrives later as a PermissionsResultEvent through EventBus.
        activity?.requestPermissions(permissions, requestCode)
    }

    internal fun shouldShowLoader(show: Boolean) {
        // When withLoader is false, every call is a no-op. An activity that is not a BaseActivity
        // is also ignored.
        if(withLoader) {
            activity?.apply {
                when (show) {
                    true -> {
                        (this as? BaseActivity)?.showCancelableLoading()
                    }
                    false -> {
                        (this as? BaseActivity)?.dismissLoading()
                    }
                }
            }
        }
    }

    override fun bind(activity: AppCompatActivity) {
        super.bind(activity)

        // bind may run more than once, and registering the same subscriber twice makes EventBus
        // throw.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe
    fun onRequestPermissionsResultEvent(event: BaseActivity.PermissionsResultEvent) {
        // The loader is dismissed for every request code, including ones this helper did not send.
        shouldShowLoader(false)

        when(event.requestCode) {

            // Location
            REQUEST_CODE_ACCESS_FINE_LOCATION -> {
                activity?.run {
                    // Any granted result decides, as fine or coarse permission is enough. An
                    // empty array, as on a cancelled prompt, counts as denied.
                    if (event.grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                        // Example: fine denied and coarse granted gives [DENIED, GRANTED], so
                        // updates start.
                        startLocationUpdates(true)
                        shouldShowLoader(true)
                    } else {
                        // Reports the denial to the listener, if one is still held.
                        listener?.get()?.onLocationError()
                    }
                }
            }
        }

    }

    /**
     * Replaces any earlier listener and loader choice. With checkPermissions false, no prompt or
     * settings dialog is shown, and failures go to onLocationError instead.
     */
    fun setup(listener: WeakReference<LocationListener>, checkPermissions: Boolean, withLoader: Boolean = false) {
        this.listener = listener
        this.withLoader = withLoader

        when (checkPermissions) {
            true -> checkAllPermissions()
            else -> startLocationUpdates(false)
        }
    }

    fun startLocationUpdates(shouldRequestPermission: Boolean) {
        Logger.debug("Started location updated with request permissions $shouldRequestPermission")

        // Removes the callback first, so repeated starts do not stack registrations of the same
        // callback.
        stopLocationUpdates()

        // This return comes after stopping, so an unbound helper is left with no updates
        // requested.
        val activity = activity ?: return
        val finePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED


        // getLocationSettings also sets delegate.fusedLocationProviderClient, which the success
        // listener below reads.
        delegate.getLocationSettings(activity)?.run {
            // Check the location settings first, then request the updates
            settingsClient.checkLocationSettings(locationSettingsRequest).addOnSuccessListener {
                // Fixes are delivered on the main looper, so the fix handler runs on the main
                // thread.
                delegate.fusedLocationProviderClient?.requestLocationUpdates(
                    locationRequest,
                    delegate.locationCallback,
                    Looper.getMainLooper())
                    ?.addOnSuccessListener { shouldShowLoader(true) }
                    ?.addOnFailureListener {  exception ->
                        Logger.warn("Failure while requesting location updates")

                        // Only silent mode reports this failure; prompting mode stays quiet.
                        if (!shouldRequestPermission) {
                            listener?.get()?.onLocationError()
                        }
                    }
            }.addOnFailureListener { exception ->
                Logger.warn("OnFailure Settings do not meet targeting criteria")

                // Only a RESOLUTION_REQUIRED status can open the system dialog. Other failures go
                // straight to the report below.
                val statusCode = exception.asApiException()?.statusCode
                if (statusCode == delegate.requiresResolution()) {
                    try {
                        shouldShowLoader(false)

                        // Ask the user to change the location settings
                        val rae = exception.asResolvableApiException()
                        if (shouldRequestPermission) {
                            // The dialog opens only in prompting mode.
                            rae?.startResolutionForResult(activity, LOCATION_SETTING_REQUEST)
                        }
                    } catch (ignored: IntentSender.SendIntentException) {
                        ignored.printStackTrace()
                    }
                }

                // Silent mode reports every settings failure, whether resolvable or not.
                if (!shouldRequestPermission) {
                    listener?.get()?.onLocationError()
                }
            }
        }
    }

    fun stopLocationUpdates() {
        delegate.stopLocationUpdates()
    }

    /**
     * Undoes bind and setup: updates stop, the listener is dropped and permission results no
     * longer arrive.
     */
    override fun unbind(activity: AppCompatActivity) {
        stopLocationUpdates()
        listener = null

        EventBus.getDefault().unregister(this)

        super.unbind(activity)
    }

    /**
     * onLocationError covers a denied permission and, in silent mode, a failed settings check or
     * update request.
     */
    interface LocationListener {
        fun onLocation(location: Location)
        fun onLocationError()
    }

}
