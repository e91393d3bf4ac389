/*
 * A stateless singleton that puts Google Play services, ML Kit and Firebase calls behind plain
 * functions: capability flags, map marker and bitmap descriptor builders, a QR scan launcher with
 * a module availability check, advertising ID lookup and push token registration. The marker
 * builders convert a GeoPoint with toLatLng and return MarkerOptions for the caller to add to a
 * map. The asynchronous functions return nothing and report through callbacks attached to Task
 * listeners, so results arrive after the call returns.
 */
package gr.bribenor.com.clickdelivery.services

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import di.accessors.ServiceAccessors
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.presentation.global.MessagingService
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.signIn.google.GoogleSignInDelegate
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventHandler
import gr.bribenor.com.clickdelivery.utils.VectorBitmapUtils
import push.PushProvider

object MapAndScanServices {

    /**
     * Returns a fixed true and checks nothing on the device.
     */
    fun is3DSupported(): Boolean {
        return true
    }

    fun areHmsServicesAvailable(context: Context): Boolean {
        return false
    }

    fun getGoogleSocialDelegate(baseActivity: BaseActivity): GoogleSignInDelegate {
        // isHybrid() is constantly false here, so the delegate is always built in its non-hybrid
        // mode.
        return GoogleSignInDelegate(baseActivity, isHybrid())
    }

    /**
     * The inferred return type is Nothing?, so this always yields null.
     */
    fun getHuaweiSocialDelegate(baseActivity: BaseActivity) = null;

    fun getHiAnalyticsWrapper(context: Context): FirebaseEventHandler? {
        return null
    }

    fun isHmsFlavor(): Boolean {
        return false
    }

    fun isHybrid(): Boolean {
        return false
    }

    /**
     * onSuccess is called once, when the availability Task completes: on success with the response
     * flag, on failure with false.
     */
    fun areCameraScanModulesAvailable(context: Context, onSuccess: (isAvailable: Boolean) -> Unit) {
        val client = ModuleInstall
            .getClient(context)

        client
            .areModulesAvailable(GmsBarcodeScanning.getClient(context))
            .addOnSuccessListener { response ->
                onSuccess.invoke(response.areModulesAvailable())
            }
            .addOnFailureListener {
                // Any failure of the availability query counts as the modules being unavailable.
                onSuccess.invoke(false)
            }
    }

    /**
     * The vector resource is turned into a Bitmap by VectorBitmapUtils, then wrapped; without
     * iconRes the default marker drawable is used.
     */
    fun getBitmapDescriptorFromVector(
        context: Context,
        @DrawableRes iconRes: Int = Drawables.ic_map_marker
    ): BitmapDescriptor {
        return BitmapDescriptorFactory.fromBitmap(
            VectorBitmapUtils.getBitmapFromVectorDrawable(
                context,
                iconRes
            )
        )
    }

    fun getBitmapDescriptor(bitmap: Bitmap): BitmapDescriptor {
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * getAdvertisingIdInfo blocks, so call this off the main thread; a null id becomes "" through
     * orEmpty.
     */
    fun getAdvertisingId(context: Context): String {
        return try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id.orEmpty()
        } catch (e: Exception) {
            // Every exception is recorded in Crashlytics and mapped to an empty string, so callers
            // never see a throw.
            FirebaseCrashlytics.getInstance().recordException(e)
            kotlin.run {
                ""
            }
        }
    }

    /**
     * A new builder is returned on each call; build() on it throws if no point was included first.
     */
    fun getBoundsBuilder(): LatLngBounds.Builder {
        return LatLngBounds.Builder()
    }

    /**
     * A null location yields null options rather than a marker at a default position.
     */
    fun getMarkerOptions(location: GeoPoint?): MarkerOptions? {
        return if (location != null) MarkerOptions().position(location.toLatLng()) else null
    }

    fun getMarkerOptionsWithIcon(
        context: Context,
        location: GeoPoint
    ): MarkerOptions {
        // Uses the default marker drawable, since no iconRes is passed.
        val icon = getBitmapDescriptorFromVector(context)
        val latLng = location.toLatLng()
        return MarkerOptions()
            .position(latLng)
            .icon(icon)
    }

    /**
     * rotation is in degrees and, like zIndex, defaults to 0; a higher zIndex draws the marker
     * above overlapping ones.
     */
    fun getMarkerOptionsWithIconAndZIndex(
        bitmapDescriptor: BitmapDescriptor,
        location: GeoPoint,
        rotation: Float = 0f,
        zIndex: Float = 0f,
        anchorCenter: Boolean = false
    ): MarkerOptions {
        val latLng = location.toLatLng()
        val markerOptions = MarkerOptions()
            .position(latLng)
            .zIndex(zIndex)
            .icon(bitmapDescriptor)
            .rotation(rotation)

        // anchor(.5f, .5f) is applied only when anchorCenter is true; otherwise the builder keeps
        // its own default.
        if (anchorCenter) {
            // With a centered anchor the icon's middle sits on the coordinate and rotation pivots
            // there, e.g. rotation 90f turns the icon about its own center.
            markerOptions.anchor(.5f, .5f)
        }
        return markerOptions
    }

    fun openCameraScan(
        context: Context,
        onSuccess: (barcodeValue: String?) -> Unit,
        onFailure: ((t: Throwable) -> Unit) = {}
    ) {
        // Only QR codes are accepted and auto zoom is on; onSuccess gets rawValue, which can be
        // null, and onFailure gets the Task's exception.
        GmsBarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .enableAutoZoom()
            .build()
            .let { gmsConfiguration ->
                GmsBarcodeScanning
                    .getClient(context, gmsConfiguration)
                    .startScan()
                    .addOnSuccessListener { barcode ->
                        onSuccess.invoke(barcode.rawValue)
                    }
                    .addOnFailureListener { t ->
                        onFailure.invoke(t)
                    }
            }
    }

    fun getMessagingServicesComponentName(context: Context): ComponentName {
        // The application context is used so the component name does not hold an activity.
        return ComponentName(context.applicationContext, MessagingService::class.java)
    }

    @SuppressLint("CheckResult")
    fun trackUser() {
        val firebaseMessaging = FirebaseMessaging.getInstance()
        // The token arrives asynchronously; there is no failure listener, so a failed fetch sends
        // nothing.
        firebaseMessaging
            .token
            .addOnSuccessListener { token: String? ->
                token?.let {
                    // A non-null token is sent to the push use case tagged as GMS; a null token is
                    // skipped.
                    ServiceAccessors.pushNotificationUseCaseAccessor.updateToken(
                        it,
                        PushProvider.GMS
                    )
                }
            }
    }
}
