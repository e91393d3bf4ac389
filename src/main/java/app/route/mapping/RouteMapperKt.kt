/*
 * Converts routes both ways between the map-layer MapRoute and the domain MapRoute, passing every
 * location through LocationMapper. It also turns order tracking into the progress view model. The
 * two route directions mirror each other field by field, so a field added to one needs adding to
 * the other.
 */
package app.route.mapping

import domain.MapRoute as DomainMapRoute
import domain.OrderTracking
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingProgressView
import map.route.MapRoute
import mapper3.LocationMapper

/**
 * Waypoint and subRoute stay null when absent rather than becoming empty; steps is always mapped,
 * keeping its order and count.
 */
fun MapRoute.toDomainMapRoute(): DomainMapRoute {
    return DomainMapRoute(
        northEastBound = LocationMapper.toDomainLocation(northEastBound),
        southWestBound = LocationMapper.toDomainLocation(southWestBound),
        overviewPolyline = overviewPolyline,
        startLocation = LocationMapper.toDomainLocation(startLocation),
        waypoint = this.waypoint?.let {
            LocationMapper.toDomainLocation(it)
        },
        distance = this.distance,
        steps = steps.map {
            it.toDomainViewRouteStep()
        },
        subRoute = this.subRoute?.map {
            LocationMapper.toDomainLocation(it)
        },
    )
}

/**
 * Only the two endpoints are converted; distance is copied unchanged.
 */
private fun MapRoute.ViewRouteStep.toDomainViewRouteStep(): DomainMapRoute.RouteStep {
    return DomainMapRoute.RouteStep(
        LocationMapper.toDomainLocation(startLocation),
        LocationMapper.toDomainLocation(endLocation),
        distance
    )
}

fun DomainMapRoute.toMapRoute() = MapRoute(
    northEastBound = LocationMapper.toViewLocation(northEastBound),
    southWestBound = LocationMapper.toViewLocation(southWestBound),
    overviewPolyline = overviewPolyline,
    startLocation = LocationMapper.toViewLocation(startLocation),
    waypoint = this.waypoint?.let {
        LocationMapper.toViewLocation(it)
    },
    distance = distance,
    subRoute = subRoute?.map {
        LocationMapper.toViewLocation(it)
    },
    steps = steps.map {
        it.toViewRouteStep()
    },
)

private fun DomainMapRoute.RouteStep.toViewRouteStep() = MapRoute.ViewRouteStep(
    startLocation = LocationMapper.toViewLocation(startLocation),
    endLocation = LocationMapper.toViewLocation(endLocation),
    distance = distance,
)

/**
 * Step, title, subtitle and total come from the nested progress object, while the description
 * texts come from the tracking itself.
 */
fun OrderTracking.toViewModel() = OrderTrackingProgressView.OrderTrackingViewModel(
    progressStep = this.progress.step,
    progressTitle = this.progress.title,
    progressSubtitle = this.progress.subtitle,
    descriptionTitle = this.title,
    descriptionSubtitle = this.subtitle,
    total = this.progress.total,
)
