/*
 * Converts map routes in both directions between the stored entity form and the domain form.
 * Reading turns a MapRouteRelation, meaning its route entity plus its step list, into one
 * MapRoute. Writing with MapRoute.toEntity(id) splits a route back into a MapRouteEntity and
 * RouteStepEntity rows. A nullable waypoint or subRoute stays null on either side.
 */
package app.mapping

import location.Location
import domain.MapRoute
import location.LocationEntity
import maproute.MapRouteEntity
import maproute.MapRouteRelation
import maproute.RouteStepEntity

fun LocationEntity.toDomainLocation() = Location(latitude, longitude)

fun MapRouteRelation.toDomainMapRoute() = MapRoute(
    northEastBound = mapRouteEntity.northEastBound.toDomainLocation(),
    southWestBound = mapRouteEntity.southWestBound.toDomainLocation(),
    steps = steps.map { routStep -> routStep.toDomainRouteStep() },
    overviewPolyline = mapRouteEntity.overViewPolyline,
    startLocation = mapRouteEntity.startLocation.toDomainLocation(),
    waypoint = mapRouteEntity.waypoint?.toDomainLocation(),
    distance = mapRouteEntity.distance,
    subRoute = mapRouteEntity.subRoute?.map {
        it.toDomainLocation()
    }
)

private fun RouteStepEntity.toDomainRouteStep() = MapRoute.RouteStep(
    startLocation = startLocation.toDomainLocation(),
    endLocation = endLocation.toDomainLocation(),
    distance = distance
)

fun Location.toEntity() = LocationEntity(lat, long)

/**
 * The timestamp comes from the clock at conversion time, so it records when the route was written,
 * not when it was computed; reading back drops it.
 */
private fun MapRoute.toMapRouteEntity(id: Long) = MapRouteEntity(
    orderId = id,
    northEastBound = northEastBound.toEntity(),
    southWestBound = southWestBound.toEntity(),
    startLocation = startLocation.toEntity(),
    waypoint = waypoint?.toEntity(),
    overViewPolyline = overviewPolyline,
    timestamp = System.currentTimeMillis(),
    distance = distance,
    subRoute = subRoute?.map { it.toEntity() }
)

private fun MapRoute.RouteStep.toRouteStepEntity(id: Long) = RouteStepEntity(
    orderId = id,
    startLocation = startLocation.toEntity(),
    endLocation = endLocation.toEntity(),
    distance = distance
)

/**
 * The same id becomes the orderId of the route entity and of every step, which is what links the
 * rows together.
 */
fun MapRoute.toEntity(id: Long) = MapRouteRelation(
    mapRouteEntity = toMapRouteEntity(id),
    steps = steps.map { step -> step.toRouteStepEntity(id) }
)
