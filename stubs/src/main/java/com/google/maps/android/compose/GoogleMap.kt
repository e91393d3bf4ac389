/*
 * Stand-in for the part of maps-compose (com.google.maps.android:maps-compose) that the app's MapContainer calls;
 * no registry serves that library. Written from that one caller: a map area that draws the caller's content
 * (its markers) over a plain box, reports taps and long presses at the camera's target, and keeps the camera
 * position, properties and settings it is given. It draws no tiles. Creating the map initialises Maps
 * (MapsInitializer, as the real composable's MapView does), which makes CameraUpdateFactory usable.
 */
package com.google.maps.android.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    properties: MapProperties = MapProperties(),
    uiSettings: MapUiSettings = MapUiSettings(),
    onMapClick: (LatLng) -> Unit = {},
    onMapLongClick: (LatLng) -> Unit = {},
    contentPadding: PaddingValues = PaddingValues(),
    content: @Composable () -> Unit = {},
) {
    val context = LocalContext.current
    remember(context) { MapsInitializer.initialize(context) }
    Box(
        modifier = modifier
            .pointerInput(cameraPositionState) {
                detectTapGestures(
                    onTap = { onMapClick(cameraPositionState.position.target) },
                    onLongPress = { onMapLongClick(cameraPositionState.position.target) },
                )
            }
            .padding(contentPadding),
    ) {
        content()
    }
}
