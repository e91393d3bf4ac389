/*
 * Turns directions responses into drawable map paths for delivery tracking: green main polylines,
 * red rider sub-route polylines, timed sub-routes and headings. calculatePreciseRoute fetches a
 * route, optionally through a via point, and builds the path in one pass. calculateStaticRoute
 * finds a route in memory, then in the order use case's local store, then from routeService. It
 * then snaps the rider onto the stored remaining path, trims that path and saves it back so later
 * calls carry on from the rider's progress. staticMapRoute and staticSubRouteSteps persist between
 * calls on one instance, and every subscription is added to the inherited disposables.
 */
package gr.bribenor.com.clickdelivery.services.map

import android.graphics.Color
import androidx.annotation.ColorInt
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.bribenor.domain.usecase.order.OrderUseCase
import geometry.GeoDistanceUtils
import geometry.PolylineUtils
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.services.RiderLocationSnapper
import gr.bribenor.com.clickdelivery.services.toLatLng
import gr.bribenor.com.clickdelivery.services.toViewLocation
import gr.bribenor.com.clickdelivery.utils.AppUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.math.min
import logging.Logger
import app.route.mapping.toDomainMapRoute
import app.route.mapping.toMapRoute
import map.route.MapPathDescription
import map.route.MapRoute
import map.route.MapSubRoute
import app.optional.Optional
import app.route.RouteMapper.Companion.toViewMapRoute

class RouteCalculatorImpl(
    private val routeService: DirectionsService,
    private val thankYouUseCase: OrderUseCase
) : RiderLocationSnapper() {

    /**
     * Set in calculateStaticRoute's doOnSuccess; once non-null, getStaticRiderRoute returns it for
     * every later call whatever orderId is passed.
     */
    private var staticMapRoute: MapRoute? = null
    /**
     * Remaining rider path. It is seeded from the cached subRoute or the full route, then replaced
     * by each successful snap's trimmed subRoute.
     */
    private var staticSubRouteSteps: List<GeoPoint>? = null

    companion object {
        /**
         * Distance thresholds for normalizeDuration: a total under 1000 uses MIN_SPEED, 1000 to
         * under 2000 uses MAX_SPEED, and 2000 or more gets a single sub-route with
         * DEFAULT_DURATION.
         */
        private const val MIN_SPEED_DISTANCE_LIMIT = 1000
        private const val MIN_SPEED = 0.05555555555555555

        private const val MAX_SPEED_DISTANCE_LIMIT = 2000
        private const val MAX_SPEED = 0.08333333333333333

        // add a default duration for max distance
        private const val DEFAULT_DURATION = 2000.0
        /**
         * MODE goes to every getRoute call; AVOID is sent only for the static route, and the
         * precise route passes null instead.
         */
        private const val MODE = "driving"
        private const val AVOID = "tolls"
    }

    /**
     * Fire-and-forget save of the route with its subRoute replaced by the rider's remaining steps;
     * a failure is only logged.
     */
    private fun cacheRiderLocationAndSubRoute(orderId: Long, mapRoute: MapRoute, subRoute: List<GeoPoint>) {
        thankYouUseCase
            .saveRiderMapRoute(orderId, mapRoute.copy(subRoute = subRoute).toDomainMapRoute())
            .subscribeBy(
                onComplete = { Logger.log("OTP > cacheRiderLocationAndSubRoute($orderId)") },
                onError = Logger::error
            )
            .addTo(disposables)
    }

    /**
     * Returns null when mapRoute is null or decodes to no steps. With a waypoint, the red
     * sub-route is split off and the green main route starts at the sub-route's last point.
     */
    private fun generateMapPath(mapRoute: MapRoute?): MapPathDescription? {
        return mapRoute?.let {
            // generate a list with all route steps
            val routeSteps = generateRouteSteps(mapRoute).map { latLng -> latLng.toViewLocation() }
            if (routeSteps.isEmpty()) return null

            // update main route steps
            var updatedRouteSteps = routeSteps

            // generate sub-routes for rider
            var subRoutes: List<MapSubRoute>? = null
            var subRootPolylineOptions: PolylineOptions? = null

            val subRouteSteps = mapRoute.waypoint?.let { waypoint ->
                calculateSubRouteSteps(waypoint, routeSteps)
            }
            subRouteSteps?.run {
                subRoutes = normalizeDuration(generateSubRoutes(subRouteSteps))
                subRootPolylineOptions =
                    generateRoutePolylineOptions(
                        subRouteSteps,
                        Color.RED
                    )

                // Example: route [A,B,C,D] and sub-route [A,B] give [B] + [C,D] = [B,C,D]. Set
                // subtraction drops every occurrence of a sub-route point, including repeats
                // further along the route.
                updatedRouteSteps = listOf(subRouteSteps.last()) + (routeSteps - subRouteSteps.toSet())
            }

            // return the path description
            return getMapPathDescription(mapRoute, updatedRouteSteps, subRoutes, subRootPolylineOptions)
        }
    }

    /**
     * Adds the points in list order, so the polyline follows the step order.
     */
    private fun generateRoutePolylineOptions(routePoints: List<GeoPoint>, @ColorInt color: Int): PolylineOptions {
        return setupPolylineOptions(color).apply {
            routePoints.forEach { add(it.toLatLng()) }
        }
    }

    /**
     * Prefers the decoded overview polyline. Otherwise it collects each step's start and end into
     * an insertion-ordered set, so steps A→B, B→C give [A,B,C] with the shared B kept once.
     */
    private fun generateRouteSteps(mapRoute: MapRoute): List<LatLng> {
        val routeSteps: List<LatLng> = PolylineUtils.decode(mapRoute.overviewPolyline)
            .takeIf { it.isNotEmpty() }
            ?: run {
                val overviewSteps = mutableSetOf<LatLng>()
                mapRoute.steps.forEach { step ->
                    overviewSteps.add(step.startLocation.toLatLng())
                    overviewSteps.add(step.endLocation.toLatLng())
                }
                overviewSteps.toList()
            }

        return routeSteps
    }

    /**
     * The caller supplies the main route points, which are drawn green. The heading comes from the
     * inherited calculateMainRouteHeading, measured from the route's start location.
     */
    private fun getMapPathDescription(
        mapRoute: MapRoute,
        routeSteps: List<GeoPoint>,
        subRoutes: List<MapSubRoute>?,
        subRootPolylineOptions: PolylineOptions?
    ): MapPathDescription {
        // generate initial polyline options
        val routePolylineOptions = generateRoutePolylineOptions(
            routePoints = routeSteps,
            color = Color.GREEN
        )

        val startLocation = mapRoute.startLocation
        val heading = calculateMainRouteHeading(startLocation, routeSteps)

        // return the path description
        return MapPathDescription(
            mapRoute.northEastBound,
            mapRoute.southWestBound,
            startLocation,
            routePolylineOptions,
            subRootPolylineOptions,
            subRoutes,
            heading
        )
    }

    /**
     * A stored route that is absent becomes an Optional with a null value, which
     * getStaticRiderRoute treats as a cache miss.
     */
    private fun getStaticRiderLocalObservable(orderId: Long): Single<Optional<MapRoute>> {
        return thankYouUseCase.getRiderMapRoute(orderId)
            .map { Optional(it.value?.toMapRoute()) }
    }

    /**
     * Coordinates are sent as "lat,lng" strings with no via waypoint. A fetched route is not saved
     * here; handleStaticMapRoute saves it later through cacheRiderLocationAndSubRoute.
     */
    private fun getStaticRiderRemoteObservable(riderLocation: GeoPoint, orderLocation: GeoPoint): Single<Optional<MapRoute>> {
        val riderLatLong = "${riderLocation.latitude},${riderLocation.longitude}"
        val orderLatLong = "${orderLocation.latitude},${orderLocation.longitude}"

        return routeService.getRoute(MODE, "YOUR_GOOGLE_MAPS_API_KEY", riderLatLong, null, orderLatLong, AVOID)
            .map { it.toViewMapRoute().run { Optional(this) } }
    }

    /**
     * Lookup order is memory, then local store, then network; the network is only asked when the
     * local value is null.
     */
    private fun getStaticRiderRoute(orderId: Long, riderLocation: GeoPoint, orderLocation: GeoPoint): Single<Optional<MapRoute>> {
        return if (staticMapRoute != null) {
            Single.just(Optional(staticMapRoute))
        } else {
            getStaticRiderLocalObservable(orderId).flatMap { optional ->
                if (optional.value == null) {
                    getStaticRiderRemoteObservable(riderLocation, orderLocation)
                } else {
                    Single.just(optional)
                }
            }
        }
    }

    /**
     * Returns without calling completion when the route has no steps or snapping fails, so the
     * caller gets neither a path nor an error in those cases.
     */
    private fun handleStaticMapRoute(
        orderId: Long,
        mapRoute: MapRoute,
        previousRiderLocation: GeoPoint?,
        currentRiderLocation: GeoPoint,
        completion: (MapPathDescription) -> Unit
    ) {
        // generate a list with all route steps
        val routeSteps = generateRouteSteps(mapRoute).map { latLng -> latLng.toViewLocation() }
        if (routeSteps.isEmpty()) return

        // setup rider route
        if (staticSubRouteSteps == null) {
            // The first call on this instance resumes from a previously saved subRoute if the
            // cached route has one.
            staticSubRouteSteps = mapRoute.subRoute ?: routeSteps
        }

        val subRouteSteps = staticSubRouteSteps ?: return
        // Snaps the rider against the stored path, using the previous location when one is given.
        val riderSubRoute = findRiderLocationAndSubRoute(previousRiderLocation, currentRiderLocation, subRouteSteps)
            ?: return

        // Keeps the trimmed path so the next update snaps against a shorter remaining route.
        staticSubRouteSteps = riderSubRoute.subRoute

        val subRoutes = riderSubRoute.let {
            // Sub-routes start at the snapped location but are cut from the path as it was before
            // trimming.
            generateSubRoutes(calculateSubRouteSteps(it.location, subRouteSteps))
        }

        // return the path description
        val mapPathDescription = getMapPathDescription(
            mapRoute,
            routeSteps,
            normalizeDuration(subRoutes),
            null
        ).copy(startLocationFixed = riderSubRoute.location, heading = riderSubRoute.heading)

        // Persists the trimmed path so a restarted screen resumes from the same point.
        cacheRiderLocationAndSubRoute(orderId, mapRoute, staticSubRouteSteps!!)

        completion(mapPathDescription)
    }

    /**
     * Duration is distance divided by the chosen multiplier. The lower threshold wins because min
     * picks the smaller speed: a total of 800 uses MIN_SPEED, so a 300 sub-route gets 300 /
     * 0.0555… = 5400. A total of 1500 uses MAX_SPEED, so a 600 sub-route gets 7200.
     */
    private fun normalizeDuration(subRoutes: List<MapSubRoute>): List<MapSubRoute> {
        // pick the speed from the total distance; long routes get a single sub-route with a default duration
        val stepsDistance = subRoutes.sumOf { it.distance }
        val lowerSpeedMultiplier = if (stepsDistance < MIN_SPEED_DISTANCE_LIMIT) MIN_SPEED else Double.MAX_VALUE
        val upperSpeedMultiplier = if (stepsDistance < MAX_SPEED_DISTANCE_LIMIT) MAX_SPEED else Double.MAX_VALUE
        val multiplier = min(upperSpeedMultiplier, lowerSpeedMultiplier)
        // Both multipliers stay at MAX_VALUE only when the total is 2000 or more. Those sub-routes
        // collapse into one straight segment from the first point to the last.
        val newSubRoutes = if (multiplier == Double.MAX_VALUE) {
            // Empty input returns an empty list.
            val first = subRoutes.firstOrNull()?.subRoute?.first() ?: return listOf()
            val last = subRoutes.lastOrNull()?.subRoute?.last() ?: return listOf()
            val subRoute = listOf(first, last)
            listOf(
                MapSubRoute(
                    subRoute = subRoute,
                    heading = computeHeading(subRoute.first(), subRoute.last()),
                    duration = DEFAULT_DURATION,
                    distance = computeDistance(subRoute.first(), subRoute.last())
                )
            )
        } else {
            subRoutes.map { subRoute -> subRoute.copy(duration = subRoute.distance / multiplier) }
        }

        val duration = newSubRoutes.sumOf { it.duration }
        Logger.log("RouteCalculatorImpl -> total duration = $duration , total distance = $stepsDistance")

        return newSubRoutes
    }

    /**
     * Shared styling for both colours: a 4 dp width converted to pixels, with round caps and
     * joints.
     */
    private fun setupPolylineOptions(@ColorInt polylineColor: Int): PolylineOptions {
        return PolylineOptions().apply {
            color(polylineColor)
            width(AppUtils.convertDpToPixel(4f))
            startCap(RoundCap())
            endCap(RoundCap())
            jointType(JointType.ROUND)
        }
    }

    /**
     * The via point is sent with a "via:" prefix. A null path from generateMapPath is thrown as
     * IllegalStateException so it reaches onError like a network failure.
     */
    override fun calculatePreciseRoute(
        startLocation: GeoPoint,
        viaLocation: GeoPoint?,
        endLocation: GeoPoint,
        onRouteCalculated: (MapPathDescription) -> Unit,
        onError: () -> Unit
    ) {
        val startLocationLatLong = "${startLocation.latitude},${startLocation.longitude}"
        val destinationLatLong = "${endLocation.latitude},${endLocation.longitude}"
        val viaWaypointLatLong = viaLocation?.let { "via:${it.latitude},${it.longitude}" }

        routeService.getRoute(MODE, "YOUR_GOOGLE_MAPS_API_KEY", startLocationLatLong, viaWaypointLatLong, destinationLatLong, null)
            .map {
                val mapRoute = it.toViewMapRoute()
                generateMapPath(mapRoute) ?: throw IllegalStateException("Map path is null")
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.error(it, "Could not calculate route")
                    onError()
                },
                onSuccess = { onRouteCalculated(it) }
            ).addTo(disposables)
    }

    override fun calculateStaticRoute(
        orderId: Long,
        startLocation: GeoPoint,
        endLocation: GeoPoint,
        previousLocation: GeoPoint?,
        currentLocation: GeoPoint,
        onRouteCalculated: (MapPathDescription) -> Unit,
        onError: () -> Unit
    ) {
        // The fetch runs on the IO scheduler and the callbacks run on the main thread. doOnSuccess
        // caches the result even when its value is null, so an empty result does not block a later
        // lookup.
        getStaticRiderRoute(orderId, startLocation, endLocation)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { staticMapRoute = it.value }
            .subscribeBy(
                onError = {
                    Logger.error(it, "Could not calculate static route")
                    onError()
                },
                onSuccess = {
                    it.value?.run {
                        // An empty route result is reported through onError.
                        handleStaticMapRoute(orderId, this, previousLocation, currentLocation, onRouteCalculated)
                    } ?: onError()
                }
            ).addTo(disposables)
    }

    /**
     * These overrides convert GeoPoints to LatLng and delegate to the geometry utilities.
     */
    override fun computeDistance(locationA: GeoPoint, locationB: GeoPoint): Double {
        return GeoDistanceUtils.computeDistance(locationA.toLatLng(), locationB.toLatLng())
    }

    override fun computeHeading(startLocation: GeoPoint, endLocation: GeoPoint): Double {
        return GeoDistanceUtils.computeHeading(startLocation.toLatLng(), endLocation.toLatLng())
    }

    override fun isLocationOnPath(location: GeoPoint, path: List<GeoPoint>): Boolean {
        // The path check passes the fixed arguments true and 1.0 to
        // PolylineUtils.isLocationOnPath.
        return PolylineUtils.isLocationOnPath(location.toLatLng(), path.map { it.toLatLng() }, true, 1.0)
    }
}
