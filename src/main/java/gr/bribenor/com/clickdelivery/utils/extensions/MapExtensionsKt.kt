/*
 * Camera and animation helpers for a wrapped map. They fit the camera to several geo points, move
 * it to a single point, or build a linear animator between two points. A single point always gets
 * zoom 18, while several points go through a bounds builder sized to the given width and height.
 * Camera errors in addMapBounds and updateBounds are logged, not thrown.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import com.google.android.gms.maps.CameraUpdate
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import logging.Logger
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.data.model.MapWrapper
import gr.bribenor.com.clickdelivery.services.MapAndScanServices
import gr.bribenor.com.clickdelivery.services.refocusWithBounds
import gr.bribenor.com.clickdelivery.services.toBoundsCameraUpdate
import gr.bribenor.com.clickdelivery.services.toLatLng
import gr.bribenor.com.clickdelivery.services.toLatLngZoomCameraUpdate

fun MapWrapper.addMapBounds(
    locations: List<GeoPoint>,
    width: Int,
    height: Int,
    animate: Boolean = false
) {
    val mapWrapper = this.map
    try {
        val cameraUpdate : CameraUpdate =
            if (locations.size == 1) {
                locations.first().toLatLngZoomCameraUpdate(18f)
            } else {
                MapAndScanServices
                    .getBoundsBuilder()
                    .apply { locations.map { it.toLatLng() }.forEach { include(it) } }
                    .toBoundsCameraUpdate(width, height)
            }
        // animate chooses a smooth camera animation over an instant jump.
        if (animate) {
            mapWrapper.animateCamera(cameraUpdate)
        } else {
            mapWrapper.moveCamera(cameraUpdate)
        }
    } catch (e: Exception) {
        Logger.error(e, "Could not setup initial map bounds")
    }
}

/**
 * The fraction runs linearly from 0 to 1, so each reported point lies on the straight lat/lng line
 * between the pair. From (0,0) to (10,20), a fraction of 0.5 gives (5,10). The animator is
 * returned without being started.
 */
fun Pair<GeoPoint, GeoPoint>.animator(
    duration: Long,
    onLocationUpdated: (GeoPoint) -> Unit,
    onStart: () -> Unit = {},
    onEnd: () -> Unit = {},
) = ValueAnimator().apply {
    interpolator = LinearInterpolator()

    addUpdateListener {
        val lat = (second.latitude - first.latitude) * it.animatedFraction + first.latitude
        val lng = (second.longitude - first.longitude) * it.animatedFraction + first.longitude
        onLocationUpdated(GeoPoint(lat, lng))
    }

    setDuration(duration)
    setFloatValues(0f, 1f)
    // onStart and onEnd are wired through two separate listeners. A cancelled ValueAnimator also
    // calls onAnimationEnd, so onEnd runs after a cancel too.
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            onStart()
        }

        override fun onAnimationCancel(animation: Animator) {
            // do nothing
        }

        override fun onAnimationEnd(animation: Animator) {
            // do nothing
        }

        override fun onAnimationRepeat(animation: Animator) {
            // do nothing
        }
    })

    addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            onEnd()
        }

        override fun onAnimationCancel(animation: Animator) {
            // do nothing
        }

        override fun onAnimationRepeat(animation: Animator) {
            // do nothing
        }

        override fun onAnimationStart(animation: Animator) {
            // do nothing
        }

    })
}

/**
 * Two or more points go to the map's own refocus with optional padding. One point goes to
 * updateBounds, and an empty list leaves the camera as it is.
 */
fun MapWrapper.refocusWithBounds(locations: List<GeoPoint>, padding: Float? = null) {
    if (locations.size > 1) {
        map.refocusWithBounds(locations, padding)
    } else {
        updateBounds(locations.firstOrNull())
    }
}

/**
 * A null point leaves the camera unchanged. Otherwise the camera jumps to the point at zoom 18
 * without animation.
 */
fun MapWrapper.updateBounds(point: GeoPoint?) {
    val map = this.map
    try {
        point?.let { map.moveCamera(point.toLatLngZoomCameraUpdate(18f)) }
    } catch (e: Exception) {
        Logger.error(e, "Could not update map bounds")
    }
}

/**
 * The Google logo that the Maps SDK draws inside a map view, found by the tag the SDK gives it;
 * null when the map has not drawn it.
 */
fun View.getGoogleLogoView(): View? = findViewWithTag("GoogleWatermark")
