package gr.bribenor.com.clickdelivery.data.model

import C7.q_2

/**
 * Each remove calls a() on the held object and then clears the field, so a repeat call does
 * nothing.
 */
data class PolylineWrapper(
    var subRoutePolyline: q_2? = null,
    var mainRoutePolyline: q_2? = null
) {
    private fun removeMainRoutePolyline() {
        mainRoutePolyline?.a()
        mainRoutePolyline = null
    }

    fun removePolylines() {
        removeMainRoutePolyline()
        removeSubRoutePolyline()
    }

    fun removeSubRoutePolyline() {
        subRoutePolyline?.a()
        subRoutePolyline = null
    }
}
