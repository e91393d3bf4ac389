/*
 * One step of an order's route, from a start location to an end location.
 */
package maproute

import location.LocationEntity

data class RouteStepEntity(
        val orderId: Long,
        val startLocation: LocationEntity,
        val endLocation: LocationEntity,
        val distance: Int
) {
    /**
     * These are body properties, so data-class equals, hashCode and copy ignore both ids, and each
     * starts at 0.
     */
    var routeStepId = 0L
    var mapRouteId = 0L
}
