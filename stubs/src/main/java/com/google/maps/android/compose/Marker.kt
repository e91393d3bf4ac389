/*
 * Stand-in for maps-compose's marker (see GoogleMap.kt): the state holds the marker's position; the marker
 * itself draws nothing, as the stand-in map draws no tiles.
 */
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
}

@Composable
fun rememberMarkerState(position: LatLng = LatLng(0.0, 0.0)): MarkerState = remember { MarkerState(position) }

@Composable
fun Marker(state: MarkerState = rememberMarkerState(), icon: BitmapDescriptor? = null) {
}
