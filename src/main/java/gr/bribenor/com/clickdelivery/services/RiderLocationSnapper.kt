/*
 * Snaps a rider's reported location onto a route polyline and returns the snapped point, the
 * remaining route steps and a heading. Subclasses supply route calculation and the geometry
 * primitives for the on-path test, heading and distance. The base class splits routes into
 * overlapping two-point chunks and tries three placements in order: the location itself on a
 * chunk, a distance-based placement when inside the customer radius, then the nearest projection.
 * Every candidate goes through verifyNewRiderLocation, which rejects repeated, off-segment and
 * backtracking positions. Subclasses add subscriptions to disposables, and clear() disposes them.
 */
package gr.bribenor.com.clickdelivery.services

import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.math.pow
import kotlin.math.roundToInt
import logging.Logger
import map.route.MapPathDescription
import map.route.MapRiderStaticSubRoute
import map.route.MapSubRoute

abstract class RiderLocationSnapper {

  /**
   * After clear() disposes this container, anything added to it is disposed at once.
   */
  protected var disposables = CompositeDisposable()

  /**
   * A snapped point together with the route segment it was projected onto.
   */
  data class Projection(val point: GeoPoint, val segment: Pair<GeoPoint, GeoPoint>)

  abstract fun calculateStaticRoute(
    orderId: Long,
    startLocation: GeoPoint,
    endLocation: GeoPoint,
    previousLocation: GeoPoint?,
    currentLocation: GeoPoint,
    onRouteCalculated: (MapPathDescription) -> Unit,
    onError: () -> Unit,
  )

  abstract fun calculatePreciseRoute(
    startLocation: GeoPoint,
    viaLocation: GeoPoint?,
    endLocation: GeoPoint,
    onRouteCalculated: (MapPathDescription) -> Unit,
    onError: () -> Unit,
  )

  abstract fun isLocationOnPath(location: GeoPoint, path: List<GeoPoint>): Boolean
  abstract fun computeHeading(start: GeoPoint, end: GeoPoint): Double
  abstract fun computeDistance(start: GeoPoint, end: GeoPoint): Double

  /**
   * Fewer than two steps give a heading of 0.0; otherwise it is the heading from the first step to
   * the second.
   */
  protected fun calculateMainRouteHeading(startLocation: GeoPoint, routeSteps: List<GeoPoint>): Double {
    if (routeSteps.size < 2) return 0.0

    return computeHeading(
      routeSteps.getOrNull(0) ?: startLocation,
      routeSteps.getOrNull(1) ?: startLocation,
    )
  }

  /**
   * Keeps the route up to the first chunk containing the waypoint and ends it at the waypoint. For
   * steps A,B,C,D with W on B–C, the chunks [A,B],[B,C] flatten to A,B,B,C, then become A,B,B,W
   * and dedupe to A,B,W. No matching chunk gives an empty list.
   */
  protected fun calculateSubRouteSteps(waypoint: GeoPoint, steps: List<GeoPoint>): List<GeoPoint> {
    val chunks = chunkRouteSteps(steps)
    val chunkIndex = chunks.indexOfFirst { chunk ->
      isLocationOnPath(waypoint, chunk)
    }

    return if (chunkIndex >= 0) {
      chunks.slice(0..chunkIndex)
        .flatten()
        .toMutableList()
        .apply {
          this[this.lastIndex] = waypoint
        }
        .toSet()
        .toList()
    } else {
      emptyList()
    }
  }

  /**
   * Generate static rider sub routes from the given route steps
   *
   * @param subRouteSteps rider steps to delivery location
   */
  protected fun generateSubRoutes(subRouteSteps: List<GeoPoint>): List<MapSubRoute> {
    // One sub-route per consecutive pair of steps, with duration fixed at 0.0.
    return chunkRouteSteps(subRouteSteps).map { step ->
      MapSubRoute(
        subRoute = step,
        heading = computeHeading(
          start = step.first(),
          end = step.last(),
        ),
        duration = 0.0,
        distance = computeDistance(
          start = step.first(),
          end = step.last(),
        ),
      )
    }
  }

  /**
   * Overlapping pairs: [A,B,C] becomes [[A,B],[B,C]]; a list with fewer than two points gives no
   * chunks.
   */
  private fun chunkRouteSteps(routes: List<GeoPoint>) =
    routes.mapIndexedNotNull { index, _ ->
      val nextIndex = index + 1
      if (nextIndex <= routes.lastIndex) {
        listOf(routes[index], routes[nextIndex])
      } else {
        null
      }
    }

  /**
   * Returns null when no strategy yields a verified location. The route needs at least one point,
   * because route.last() is read once the direct match fails.
   */
  fun findRiderLocationAndSubRoute(
    oldRiderLocation: GeoPoint?,
    newRiderLocation: GeoPoint,
    route: List<GeoPoint>,
  ): MapRiderStaticSubRoute? {
    val subRouteChunks = chunkRouteSteps(route)
    // The raw location is passed as both real and snapped position, so this succeeds only if the
    // rider already lies on a chunk.
    val routeLocationInfo =
      isLocationAlreadyOnRoute(
        oldRiderLocation,
        newRiderLocation,
        newRiderLocation,
        route,
        subRouteChunks,
      )

    return if (routeLocationInfo != null) {
      routeLocationInfo
    } else {
      val deliveryLocation = route.last()
      val riderDeliveryDistance = computeDistance(newRiderLocation, deliveryLocation)

      // Inside the customer radius, the rider is placed by distance to the delivery point rather
      // than by geometric projection.
      if (riderDeliveryDistance < customerRadius) {
        // With no previous location, MAX_VALUE lets the closer-than-before check pass.
        val oldRiderNewDeliveryDistance = oldRiderLocation?.let {
          computeDistance(it, deliveryLocation)
        } ?: Double.MAX_VALUE

        // Not closer to the delivery location than the previous location
        if (riderDeliveryDistance >= oldRiderNewDeliveryDistance) return null

        findStaticRouteBasedOnDistance(
          riderDeliveryDistance,
          oldRiderLocation, newRiderLocation, subRouteChunks,
          route,
        )
      } else {
        null
      }
        ?: run {
          // Reached when the radius branch is skipped or yields null: the projection onto the
          // nearest chunk.
          var projection = findProjection(subRouteChunks, newRiderLocation)
          projection?.point?.let {
            val projectionDeliveryDistance = computeDistance(it, deliveryLocation)
            val riderRealDeliveryDistance = computeDistance(newRiderLocation, deliveryLocation)

            // A projection that lands inside the customer radius is dropped while the real
            // location is still outside it.
            if (projectionDeliveryDistance < customerRadius &&
              riderRealDeliveryDistance > customerRadius
            ) {
              projection = null
            }
          }

          projection?.let {
            verifyNewRiderLocation(
              oldRiderLocation,
              it.point,
              newRiderLocation,
              route,
              it.segment,
            )
          }
        }
    }
  }

  private fun findProjection(
    subRouteChunks: List<List<GeoPoint>>,
    riderRealLocation: GeoPoint,
  ): Projection? {
    // Keeps the projection with the smallest distance to the rider; on a tie the earlier segment
    // wins, and no chunks gives null.
    return subRouteChunks.fold(
      Pair(
        null as Projection?,
        Double.MAX_VALUE,
      ),
    ) { result, segment ->
      val pair = Pair(segment[0], segment[1])
      val projectedLocation =
        findProjectionOnSegment(riderRealLocation, pair)
      val distance =
        computeDistance(projectedLocation, riderRealLocation)
      if (distance < result.second) {
        Pair(Projection(projectedLocation, pair), distance)
      } else {
        result
      }
    }.first
  }

  /**
   * Planar projection treating latitude as x and longitude as y, clamped to the segment. For
   * segment (0,0)–(0,2) and point (1,1): dot product 2, squared length 4, parameter 0.5, result
   * (0,1). A zero-length segment returns its first point.
   */
  private fun findProjectionOnSegment(
    location: GeoPoint,
    segment: Pair<GeoPoint, GeoPoint>,
  ): GeoPoint {
    val (first, second) = segment
    val deltaX = second.latitude - first.latitude
    val deltaY = second.longitude - first.longitude

    val dotProduct =
      (location.latitude - first.latitude) * deltaX +
        (location.longitude - first.longitude) * deltaY
    val segmentLengthSquared = deltaX.pow(2) + deltaY.pow(2)

    return if (segmentLengthSquared == 0.0) {
      first
    } else {
      val parameter = dotProduct / segmentLengthSquared
      when {
        parameter <= 0 -> first
        parameter >= 1 -> second
        else ->
          GeoPoint(
            first.latitude + parameter * deltaX,
            first.longitude + parameter * deltaY,
          )
      }
    }
  }

  /**
   * Chunks are tried from the route start; the first one that verifies wins.
   */
  private fun isLocationAlreadyOnRoute(
    oldRiderLocation: GeoPoint?,
    riderRealLocation: GeoPoint,
    riderLocation: GeoPoint,
    subRouteSteps: List<GeoPoint>,
    subRouteChunks: List<List<GeoPoint>>,
  ): MapRiderStaticSubRoute? {
    return subRouteChunks.firstNotNullOfOrNull {
      verifyNewRiderLocation(
        oldRiderLocation,
        riderLocation,
        riderRealLocation,
        subRouteSteps,
        Pair(it[0], it[1]),
      )
    }
  }

  /**
   * Walks chunks backward from the delivery end, summing their lengths until the rounded sum
   * reaches the rider's delivery distance, then places the rider on that segment. With last-chunk
   * lengths 30 and 40 and distance 50, the sums are 30 and then 70, so the loop stops on the
   * 40-long chunk with a delta of 20.
   */
  private fun findStaticRouteBasedOnDistance(
    oldRiderNewDeliveryDistance: Double,
    oldRiderLocation: GeoPoint?,
    riderRealLocation: GeoPoint,
    subRouteChunks: List<List<GeoPoint>>,
    subRouteSteps: List<GeoPoint>,
  ): MapRiderStaticSubRoute? {
    var currentDistance = 0.0
    var currentChunkIndex = subRouteChunks.lastIndex
    var segment: Pair<GeoPoint, GeoPoint>? = null
    var chunk: List<GeoPoint>

    while (currentChunkIndex >= 0) {
      chunk = subRouteChunks[currentChunkIndex]
      segment = Pair(chunk.first(), chunk.last())
      currentDistance += computeDistance(segment.first, segment.second)

      // Never steps past chunk 0, so the sum can stay short of the distance and leave a negative
      // delta.
      if (oldRiderNewDeliveryDistance.roundToInt() > currentDistance.roundToInt() &&
        currentChunkIndex - 1 >= 0
      ) {
        currentChunkIndex--
      } else {
        break
      }
    }

    return segment?.let {
      val segmentDeltaToDelivery = (currentDistance - oldRiderNewDeliveryDistance).roundToInt()
      val newRiderLocation =
        when {
          // The summed length matches the distance, so the rider sits at the segment start.
          segmentDeltaToDelivery == 0 -> it.first
          else -> {
            val fixedSegmentDeltaDistance =
              computeDistance(it.first, it.second)
            // The distance from segment.second back toward the rider: in the example, 40 - 20 =
            // 20, which interpolates to the segment midpoint.
            val newDistance = fixedSegmentDeltaDistance - segmentDeltaToDelivery
            if (newDistance.roundToInt() == fixedSegmentDeltaDistance.roundToInt()) {
              it.second
            } else {
              interpolateLocation(newDistance, it)
            }
          }
        }

      // Null when the target falls beyond the segment, as a negative delta makes it.
      newRiderLocation?.let { location ->
        verifyNewRiderLocation(
          oldRiderLocation,
          location,
          riderRealLocation,
          subRouteSteps,
          it,
        )
      }
    }
  }

  /**
   * Linear point targetDistance from second toward first: distance 20 on a 40-long segment gives
   * the midpoint. Zero length or zero target returns first, and a target beyond the length returns
   * null.
   */
  private fun interpolateLocation(
    targetDistance: Double,
    segment: Pair<GeoPoint, GeoPoint>,
  ): GeoPoint? {
    val (first, second) = segment
    val totalDistance = computeDistance(first, second)

    return when {
      totalDistance == 0.0 || targetDistance == 0.0 -> first
      targetDistance > totalDistance -> null
      else -> {
        val unitVector = targetDistance / totalDistance

        GeoPoint(
          second.latitude + unitVector * (first.latitude - second.latitude),
          second.longitude + unitVector * (first.longitude - second.longitude),
        )
      }
    }
  }

  private fun verifyNewRiderLocation(
    oldRiderLocation: GeoPoint?,
    riderLocation: GeoPoint,
    riderRealLocation: GeoPoint,
    subRouteSteps: List<GeoPoint>,
    segment: Pair<GeoPoint, GeoPoint>,
  ): MapRiderStaticSubRoute? {
    // An unchanged snapped point produces no update.
    if (oldRiderLocation == riderLocation) {
      // Same location as before
      return null
    }

    if (!isLocationOnPath(riderLocation, segment.toList())) {
      // Location is not on the segment
      return null
    }

    // Matching uses indexOf, so a step repeated in the route resolves to its first occurrence.
    val chunkEndIndex =
      if (riderLocation == segment.second) {
        subRouteSteps.indexOf(segment.second)
      } else {
        subRouteSteps.indexOf(segment.first)
      }
    if (chunkEndIndex == -1) return null

    // The previous path runs up to the step before the current segment, or to its start when the
    // rider sits on segment.second. It then ends with a point 0.001 degrees south-west of the
    // rider.
    val previousPath =
      subRouteSteps.subList(0, chunkEndIndex) + riderLocation.copy(
        riderLocation.latitude - 0.001,
        riderLocation.longitude - 0.001,
      )
    val isBackTracking = isBackTracking(
      oldRiderLocation,
      riderLocation,
      previousPath,
      segment.second,
    )
    logLocations(oldRiderLocation, riderRealLocation, riderLocation, isBackTracking)
    if (isBackTracking) {
      // Backtracking
      return null
    }

    // Remaining steps start at segment.first only when the rider is exactly on it, otherwise at
    // segment.second, with the rider prepended. toSet drops the duplicate when the rider equals
    // that step.
    val currentChunkIndex =
      if (riderLocation == segment.first) {
        subRouteSteps.indexOf(segment.first)
      } else {
        subRouteSteps.indexOf(segment.second)
      }
    val routeSteps =
      (mutableListOf(riderLocation) + subRouteSteps.subList(currentChunkIndex, subRouteSteps.size))
        .toSet()
        .toList()

    // Calculate the heading based on the current position and the next step
    val stepOrientation =
      routeSteps.getOrNull(0).let { start ->
        routeSteps.getOrNull(1)?.let { end ->
          computeHeading(start!!, end)
        }
      }
        ?: computeHeading(segment.first, segment.second)

    return MapRiderStaticSubRoute(riderLocation, routeSteps, stepOrientation)
  }

  /**
   * Never counts as backtracking without a previous location. Otherwise it is backtracking when
   * the point lies on the already-travelled path, or when it is farther than the old location from
   * the given end point (segment.second at the call site).
   */
  private fun isBackTracking(
    oldRiderLocation: GeoPoint?,
    newRiderLocation: GeoPoint,
    previousPath: List<GeoPoint>,
    deliveryLocation: GeoPoint,
  ): Boolean =
    if (oldRiderLocation == null) {
      false
    } else {
      when {
        isLocationOnPath(newRiderLocation, previousPath) -> {
          true
        }

        else -> {
          val oldRiderDeliveryDistance =
            computeDistance(
              deliveryLocation,
              oldRiderLocation,
            )
          val newRiderDeliveryDistance =
            computeDistance(
              deliveryLocation,
              newRiderLocation,
            )

          newRiderDeliveryDistance > oldRiderDeliveryDistance
        }
      }
    }

  private fun logLocations(
    oldRiderLocation: GeoPoint?,
    riderRealLocation: GeoPoint,
    newRiderLocation: GeoPoint,
    wrongSegment: Boolean,
  ) {
    Logger.debug("OTP > ------------------ Static Route Locations ------------------")
    Logger.debug("OTP > previous: \t$oldRiderLocation")
    Logger.debug("OTP > real:\t\t\t$riderRealLocation")
    Logger.debug("OTP > new: \t\t\t$newRiderLocation")
    Logger.debug("OTP > backtracking: $wrongSegment")
    Logger.debug("OTP > ------------------------------------------------------------")
  }

  /**
   * Read from remote config on every access, so updated values apply without a new instance.
   */
  private val customerRadius
    get() = RemoteConfigFlags.getInstance().getOrderTrackingConfig().customerRadius

  fun clear() {
    disposables.dispose()
  }
}
