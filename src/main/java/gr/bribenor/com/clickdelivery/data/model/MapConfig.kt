/*
 * Default Google map settings: centred on the configured country location at zoom 6, points of
 * interest and gestures on, zoom buttons and my-location button off, and no marker unless given.
 */
package gr.bribenor.com.clickdelivery.data.model

import com.google.android.gms.maps.model.LatLng
import gr.bribenor.com.clickdelivery.AppConfig
import gr.bribenor.com.clickdelivery.services.toLatLng
import com.google.android.gms.maps.model.MarkerOptions

data class MapConfig(
    val location: LatLng = AppConfig.GET_COUNTRY_MAP_CENTER_LOCATION().toLatLng(),
    val zoom: Float = 6.0f,
    val markerOptions: MarkerOptions? = null,
    val poiEnabled: Boolean = true,
    val zoomControlsEnabled: Boolean = false,
    val zoomGesturesEnabled: Boolean = true,
    val myLocationButtonEnabled: Boolean = false,
    val scrollGesturesEnabled: Boolean = true
)
