/*
 * Extension helpers build and apply Google Maps camera updates for GeoPoint, LatLng, MapConfig and
 * LatLngBounds.Builder values. The 2D and 3D switches toggle buildings and animate only the tilt,
 * keeping the current target, bearing and zoom. refocusWithBounds takes the midpoint and
 * half-distance of two points and passes them to toBoundsWithTiltUpdate. That function turns the
 * radius into a zoom through a short-lived invisible circle and getZoomLevel. applyMapStyle
 * reports whether a raw-resource style was applied, and the remaining helpers convert between
 * GeoPoint and LatLng.
 */
package gr.bribenor.com.clickdelivery.services

import android.content.Context
import android.content.res.Resources
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import gr.bribenor.com.clickdelivery.ColorRes
import gr.bribenor.com.clickdelivery.RawRes
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.utils.extensions.distanceTo
import kotlin.math.ln
import logging.Logger

/**
 * A flat view with buildings off; getTiltCameraUpdate keeps target, bearing and zoom, so only the
 * tilt animates.
 */
fun GoogleMap.to2DMode() {
  this.disableBuildings()
  this.animateCamera(this.getTiltCameraUpdate(tilt = 0f))
}

/**
 * A 60 degree tilt with buildings on; position and zoom stay as they are.
 */
fun GoogleMap.to3DMode() {
  this.enableBuildings()
  this.animateCamera(this.getTiltCameraUpdate(tilt = 60f))
}

fun GoogleMap.enableBuildings() = setBuildingsEnabled(true)

fun GoogleMap.disableBuildings() = setBuildingsEnabled(false)

/**
 * Returns setMapStyle's result, or false when the context is null or the style resource is
 * missing; loadPOI picks the style with points of interest or the one without.
 */
fun GoogleMap.applyMapStyle(
  context: Context?,
  loadPOI: Boolean = true,
): Boolean =
  context?.let { ctx ->
    try {
      this.setMapStyle(
        MapStyleOptions.loadRawResourceStyle(
          /* context = */ ctx,
          /* resId = */ if (loadPOI) RawRes.mapstyle else RawRes.mapstyle_no_poi,
        ),
      )
    } catch (exception: Resources.NotFoundException) {
      // Only Resources.NotFoundException is caught here; any other exception reaches the caller.
      Logger.error(exception, "Could not load map style. Default will be used instead.")
      false
    }
  } ?: false

fun Exception.asApiException(): ApiException? = this as? ApiException

fun Exception.asResolvableApiException(): ResolvableApiException? = this as? ResolvableApiException

/**
 * Only locations[0] and locations[1] are read; with fewer than two, the index access throws and
 * the catch logs it without moving the camera.
 */
fun GoogleMap.refocusWithBounds(
  locations: List<GeoPoint>,
  zoomLevel: Float? = null,
) {
  try {
    // Plain average of coordinates, e.g. (38, 23) and (40, 25) give (39, 24).
    val center =
      GeoPoint(
        (locations[0].latitude + locations[1].latitude) / 2,
        (locations[0].longitude + locations[1].longitude) / 2,
      )
    // Half the distance between the two points becomes the circle radius, so both points sit near
    // the circle's edge.
    val distanceToCenter = locations[1].distanceTo(locations[0]) / 2f
    this.animateCamera(toBoundsWithTiltUpdate(center.toLatLng(), distanceToCenter.toDouble(), zoomLevel))
  } catch (e: Exception) {
    Logger.error(e, "Could not update map bounds")
  }
}

fun GoogleMap.scrollBy(xPixel: Float, yPixel: Float) {
  this.moveCamera(CameraUpdateFactory.scrollBy(xPixel, yPixel))
}

/**
 * Rebuilds the current camera position with just the tilt replaced.
 */
private fun GoogleMap.getTiltCameraUpdate(tilt: Float): CameraUpdate =
  CameraUpdateFactory.newCameraPosition(
    CameraPosition.Builder()
      .target(this.cameraPosition.target)
      .bearing(this.cameraPosition.bearing)
      .tilt(tilt)
      .zoom(this.cameraPosition.zoom)
      .build(),
  )

/**
 * Adds a hidden circle to the map on every call and removes it once the zoom is computed. Its
 * radius sets the zoom unless an override is given. Tilt stays as it currently is.
 */
fun GoogleMap.toBoundsWithTiltUpdate(
  center: LatLng,
  radius: Double,
  zoomLevelOverride: Float? = null,
): CameraUpdate {
  val circleOptions =
    CircleOptions()
      .center(center)
      .radius(radius)
      .strokeColor(ColorRes.transparent)
      .strokeWidth(0f)
  val circle = this.addCircle(circleOptions)
  circle.isVisible = false

  // With an override the radius is ignored, but the circle is still added and then removed before
  // returning.
  val zoomLevel = zoomLevelOverride ?: circle.getZoomLevel()
  circle.remove()
  return CameraUpdateFactory.newCameraPosition(
    CameraPosition.Builder()
      .target(center)
      .tilt(this.cameraPosition.tilt)
      .zoom(zoomLevel)
      .build(),
  )
}

/**
 * Zoom is 16 minus log2(radius / 500), minus 0.6: radius 500 gives 15.4, and radius 1000 gives
 * 14.4, so each doubling of the radius drops one zoom level; a null circle yields 14.4.
 */
private fun Circle?.getZoomLevel(): Float {
  var zoomLevel = 15f
  this?.let {
    val radius = it.radius
    val scale = radius / 500
    val value = (16 - ln(scale.toDouble()) / ln(2.0)).toFloat()
    zoomLevel = value
  }

  // Fixed zoom-out applied on top of the computed level
  val customZoomOut = 0.6f
  return zoomLevel - customZoomOut
}

fun MapConfig.toLatLngZoomCameraUpdate(): CameraUpdate = CameraUpdateFactory.newLatLngZoom(location, zoom)

fun LatLng.toViewLocation() = GeoPoint(latitude = latitude, longitude = longitude)

/**
 * Zero padding; this overload needs the map to have been laid out already, which the width/height
 * overload does not.
 */
fun LatLngBounds.Builder.toBoundsCameraUpdate(): CameraUpdate = CameraUpdateFactory.newLatLngBounds(this.build(), 0)

fun LatLngBounds.Builder.toBoundsCameraUpdate(
  width: Int,
  height: Int,
): CameraUpdate = CameraUpdateFactory.newLatLngBounds(this.build(), width, height, 0)

fun GeoPoint.toLatLngZoomCameraUpdate(zoom: Float): CameraUpdate = CameraUpdateFactory.newLatLngZoom(this.toLatLng(), zoom)

fun GeoPoint.toLatLng() = LatLng(latitude, longitude)
