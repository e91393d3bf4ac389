/*
 * Draws a Google Map in Compose from a MapConfig and turns map coordinates into GeoPoint values
 * for its callbacks. The camera starts at the config's location and zoom, and moves again whenever
 * location, zoom or padding change. The camera's moving state drives the move-started and idle
 * callbacks, and the first idle after composition is skipped. When the config has marker options,
 * one marker follows their position.
 */
package gr.bribenor.com.clickdelivery.presentation.composable

import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.CameraPosition
import gr.bribenor.com.clickdelivery.RawRes
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.services.MapAndScanServices
import gr.bribenor.com.clickdelivery.services.toLatLngZoomCameraUpdate
import gr.bribenor.com.clickdelivery.services.toViewLocation

@Composable
fun MapContainer(
    config: MapConfig,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onCameraMoveStarted: () -> Unit = {},
    onCameraIdle: () -> Unit = {},
    onPositionChanged: (position: GeoPoint) -> Unit = {},
    onMapClicked: (location: GeoPoint) -> Unit = {},
    onMapLongClicked: (location: GeoPoint) -> Unit = {},
) {
    val context = LocalContext.current

    // Chooses the raw style resource from poiEnabled and loads it again on every recomposition.
    val mapStyleOptions =
        MapStyleOptions.loadRawResourceStyle(
            context,
            if (config.poiEnabled) RawRes.mapstyle else RawRes.mapstyle_no_poi,
        )

    // Remembered so the skip-first-idle flag survives recomposition.
    var isCameraInitialized by remember { mutableStateOf(false) }

    val cameraPositionState =
        rememberCameraPositionState {
            position =
                CameraPosition
                    .fromLatLngZoom(config.location, config.zoom)
        }

    // Keyed on isMoving, so the effect runs once per change between moving and still. For example,
    // at start isMoving is false, so it only sets the flag. A drag sets it to true, which calls
    // onCameraMoveStarted. Stopping sets it back to false, which calls onCameraIdle and then
    // onPositionChanged with the camera target.
    LaunchedEffect(cameraPositionState.isMoving) {
        if (cameraPositionState.isMoving) {
            onCameraMoveStarted()
        } else {
            // The first idle after composition is the initial positioning, so it is not reported.
            if (isCameraInitialized) {
                onCameraIdle()
                onPositionChanged(cameraPositionState.position.target.toViewLocation())
            }

            isCameraInitialized = true
        }
    }

    // Never reassigned, so it only serves as the base for the copy below.
    val mapUiSettings by remember { mutableStateOf(MapUiSettings()) }

    // Also keyed on contentPadding, so the camera is moved again when the padding changes; move
    // jumps to the position without animation.
    LaunchedEffect(config.location, config.zoom, contentPadding) {
        cameraPositionState.move(config.toLatLngZoomCameraUpdate())
    }

    val mapProperties =
        MapProperties(
            mapStyleOptions = mapStyleOptions,
        )

    // Compass, rotation, tilt and scroll during rotate or zoom are always off; the other settings
    // come from the config.
    val mapUiSettingsProperties =
        mapUiSettings.copy(
            compassEnabled = false,
            myLocationButtonEnabled = config.myLocationButtonEnabled,
            rotationGesturesEnabled = false,
            scrollGesturesEnabled = config.scrollGesturesEnabled,
            scrollGesturesEnabledDuringRotateOrZoom = false,
            tiltGesturesEnabled = false,
            zoomControlsEnabled = config.zoomControlsEnabled,
            zoomGesturesEnabled = config.zoomGesturesEnabled,
        )

    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        properties = mapProperties,
        uiSettings = mapUiSettingsProperties,
        onMapClick = remember(onMapClicked) { { onMapClicked(it.toViewLocation()) } },
        onMapLongClick = remember(onMapLongClicked) { { onMapLongClicked(it.toViewLocation()) } },
        contentPadding = contentPadding,
    ) {
        val markerOptions = config.markerOptions
        if (markerOptions != null) {
            // rememberMarkerState only reads the position on first composition; the effect below
            // copies later position changes into the state.
            val markerState = rememberMarkerState(position = markerOptions.position)
            LaunchedEffect(markerOptions.position) { markerState.position = markerOptions.position }
            Marker(
                state = markerState,
                icon = MapAndScanServices.getBitmapDescriptorFromVector(LocalContext.current),
            )
        }
    }
}
