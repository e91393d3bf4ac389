/*
 * Holds the sub-route and main-route polylines drawn on a Google map and takes them off it.
 */
package gr.bribenor.com.clickdelivery.data.model

import com.google.android.gms.maps.model.Polyline
data class PolylineWrapper(
    var subRoutePolyline: Polyline? = null,
    var mainRoutePolyline: Polyline? = null
) {
    private fun removeMainRoutePolyline() {
        mainRoutePolyline?.remove()
        // Clearing the reference makes a repeated call do nothing.
        mainRoutePolyline = null
    }

    fun removePolylines() {
        removeMainRoutePolyline()
        removeSubRoutePolyline()
    }

    fun removeSubRoutePolyline() {
        subRoutePolyline?.remove()
        subRoutePolyline = null
    }
}
