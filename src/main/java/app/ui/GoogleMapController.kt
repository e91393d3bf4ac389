/*
 * Shows one store marker on a CommonMapView, with zoom gestures, rotate gestures and the compass
 * turned off. setupMap first stores the vertical offset and then requests the GoogleMap
 * asynchronously. In the callback it wraps the map, applies settings, click listeners, Google logo
 * margins and the map style. Marker placement and camera movement are posted to the main looper
 * and run in a later message. The wrapper is saved in mapWrapper only after that work is queued.
 * The stored yOffset is read when the camera is moved, so a later setupMap call can change the
 * value a pending move uses.
 */
package app.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.data.model.MapWrapper
import gr.bribenor.com.clickdelivery.presentation.views.CommonMapView
import gr.bribenor.com.clickdelivery.services.MapAndScanServices
import gr.bribenor.com.clickdelivery.services.applyMapStyle
import gr.bribenor.com.clickdelivery.services.scrollBy
import gr.bribenor.com.clickdelivery.services.toLatLngZoomCameraUpdate
import gr.bribenor.com.clickdelivery.utils.extensions.getGoogleLogoView
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins

class GoogleMapController() {
    /**
     * Vertical amount passed to scrollBy after the camera is centred on the marker. It is
     * overwritten on each setupMap call.
     */
    private var yOffset = 0F
    /**
     * Assigned only inside the getMapAsync callback, so it stays null until the map is ready.
     */
    private var mapWrapper: MapWrapper? = null

    companion object {
        const val MAP_ZOOM_VALUE = 18F
    }

    fun setupMap(
        mapView: CommonMapView?,
        storeLat: Double,
        storeLong: Double,
        yOffset: Float,
        onMapClicked: () -> Unit
    ) {

        // With no view or no context, nothing is set up and onMapClicked is never registered.
        if (mapView == null || mapView.context == null) {
            return
        }

        this.yOffset = yOffset
        val activityContext = mapView.context
        mapView.getMapAsync { googleMap ->
            val mapWrapper = MapWrapper(googleMap).also { mapWrapper ->
                setupSettings(mapWrapper)
                setupListeners(mapWrapper, onMapClicked)
                setupGoogleLogo(activityContext, mapView)
            }
            googleMap.applyMapStyle(activityContext)
            // The marker and camera work runs in a later main-thread message rather than inside
            // this callback.
            Handler(Looper.getMainLooper()).post {
                addMarkers(activityContext, mapWrapper, storeLat, storeLong)
            }
            this.mapWrapper = mapWrapper
        }
    }

    private fun setupSettings(mapWrapper: MapWrapper) {
        // Switch off the map's UI settings flags
        val uiSettings = mapWrapper.map.uiSettings
        uiSettings.isZoomGesturesEnabled = false
        uiSettings.isRotateGesturesEnabled = false
        uiSettings.isCompassEnabled = false
    }

    private fun setupListeners(mapWrapper: MapWrapper, onMapClicked: () -> Unit) {
        // Returning true from the marker listener stops the map's default marker handling, such as
        // showing an info window or moving the camera.
        with(mapWrapper.map) {
            // Consume marker clicks
            setOnMarkerClickListener { true }
            // Forward map clicks
            setOnMapClickListener { onMapClicked.invoke() }
        }
    }

    private fun setupGoogleLogo(context: Context?, mapView: CommonMapView?) {
        // Both dimensions are null when the context is null, and that skips the logo adjustment.
        val bottomCardRadius = context?.resources?.getDimensionPixelSize(R.dimen.order_tracking_progress_bottom_container_radius)
        val paddingTop = context?.resources?.getDimensionPixelSize(R.dimen.order_tracking_progress_view_padding_top)

        if (bottomCardRadius != null && paddingTop != null && mapView != null) {
            // For example, a radius of 16 and a top padding of 8 give a totalHeight of 24, so the
            // last setMargins argument becomes -24.
            val totalHeight = bottomCardRadius + paddingTop
            val googleLogo = mapView.getGoogleLogoView()
            googleLogo?.setMargins(0, 0, 0, -totalHeight)
        }
    }

    private fun addMarkers(context: Context?, mapWrapper: MapWrapper?, latitude: Double, longitude: Double) {
        if (mapWrapper == null) {
            return
        }

        val geoPoint = GeoPoint(latitude, longitude)
        addMarker(context, mapWrapper, geoPoint)
        moveCameraToMarker(mapWrapper, geoPoint)
    }

    private fun addMarker(context: Context?, mapWrapper: MapWrapper, geoPoint: GeoPoint) {
        // With a null context no marker is added, but addMarkers still moves the camera to the
        // point.
        context?.let {
            // Add the marker to the map
            mapWrapper.map.addMarker(MapAndScanServices.getMarkerOptionsWithIcon(context, geoPoint))
        }
    }

    private fun moveCameraToMarker(mapWrapper: MapWrapper, geoPoint: GeoPoint) {
        // The camera is centred at zoom 18 first and then scrollBy applies yOffset, so the offset
        // is measured from the marker's position.
        val location = geoPoint.toLatLngZoomCameraUpdate(MAP_ZOOM_VALUE)
        val map = mapWrapper.map
        // Move the camera onto the marker
        map.moveCamera(location)
        map.scrollBy(0F, yOffset)
    }
}
