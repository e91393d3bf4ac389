/*
 * Pairs a stored map route with its list of route steps.
 */
package maproute

data class MapRouteRelation(
        val mapRouteEntity: MapRouteEntity,
        val steps: List<RouteStepEntity>
)
