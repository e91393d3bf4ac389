/*
 * Turns a directions response into a MapRoute for the map, using only the first route and its
 * first leg. Each required piece is checked in turn, and the first one missing ends the conversion
 * with null. The required pieces are the steps, the overview polyline, the leg distance, both
 * bound corners and at least one usable step. generateRouteSteps filters the raw steps, and its
 * first kept step supplies the route's start location. The waypoint start point is optional.
 */
package app.route

import directions.RouteResponse
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import map.route.MapRoute

abstract class RouteMapper {

    companion object {

        @JvmStatic
        fun RouteResponse.toViewMapRoute(): MapRoute? {
            val routes = routes?.firstOrNull() ?: return null
            val leg = routes.legs?.firstOrNull() ?: return null

            val steps = leg.steps ?: return null
            val overviewPolyLine = routes.overviewPolyline?.points ?: return null
            val totalDistance = leg.distance?.value ?: return null
            // A missing waypoint or coordinate only makes startPoint null and does not abort.
            val startPoint = leg.waypoint?.firstOrNull()?.location?.let {
                if (it.latitude == null || it.longitude == null) {
                    null
                } else {
                    GeoPoint(it.latitude, it.longitude)
                }
            }

            // Here return null inside let is a non-local return from toViewMapRoute, so a corner
            // with a null coordinate aborts the whole mapping.
            val northeastPoint = routes.bounds?.northeast?.let {
                if (it.latitude == null || it.longitude == null) {
                    return null
                }

                GeoPoint(it.latitude, it.longitude)
            } ?: return null

            val southwestPoint = routes.bounds?.southwest?.let {
                if (it.latitude == null || it.longitude == null) {
                    return null
                }

                GeoPoint(it.latitude, it.longitude)
            } ?: return null

            val routeSteps = generateRouteSteps(steps)
            // If generateRouteSteps kept no step, there is no start location and the function
            // returns null.
            return MapRoute(northeastPoint, southwestPoint, routeSteps, overviewPolyLine, routeSteps.firstOrNull()?.startLocation
                    ?: return null, startPoint, totalDistance, null)
        }

        // Steps without both coordinates or a distance are skipped
        @JvmStatic
        private fun generateRouteSteps(steps: List<RouteResponse.Step>): MutableList<MapRoute.ViewRouteStep> {
            val result = mutableListOf<MapRoute.ViewRouteStep>()
            // return@forEach skips only the current step and moves on to the next one.
            steps.forEach { step ->
                val startLocation = step.startLocation?.let {

                    if (it.latitude == null || it.longitude == null) {
                        return@let null
                    }

                    GeoPoint(it.latitude, it.longitude)
                } ?: return@forEach

                val endLocation = step.endLocation?.let {

                    if (it.latitude == null || it.longitude == null) {
                        return@let null
                    }

                    GeoPoint(it.latitude, it.longitude)

                } ?: return@forEach

                step.distance?.value?.let { distance ->
                    result.add(MapRoute.ViewRouteStep(startLocation, endLocation, step.distance!!.value!!))
                }
            }

            // For example, from three steps where the second lacks an end latitude, two are
            // returned, in their original order.
            return result
        }
    }
}
