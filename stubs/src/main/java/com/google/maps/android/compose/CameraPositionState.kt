/*
 * Stand-in for maps-compose's camera state (see GoogleMap.kt): the position the caller sets and whether the
 * camera moves. A CameraUpdate is opaque outside the maps SDK, so move() leaves the position as the caller set
 * it; with no map drawn the camera never moves.
 */
package com.google.maps.android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {

    var position: CameraPosition by mutableStateOf(position)

    val isMoving: Boolean by mutableStateOf(false)

    suspend fun move(update: CameraUpdate) {
    }
}

@Composable
inline fun rememberCameraPositionState(crossinline init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember { CameraPositionState().apply(init) }
