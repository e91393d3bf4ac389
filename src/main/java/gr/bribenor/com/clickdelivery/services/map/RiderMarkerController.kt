/*
 * Drives the rider's marker on a Google Map during order tracking. Each rider update either moves
 * the marker in a straight line with a short animation, or asks RiderLocationSnapper for a precise
 * or static route and animates the marker leg by leg along its sub-routes. In 2D the marker is a
 * flat icon rotated to the heading. In 3D it stays unrotated and shows one frame cropped from a
 * horizontal sprite sheet inside an ImageView, rendered to a bitmap. in3DMode, cachedRotation and
 * the cached icon descriptors are shared by every path, so a mode switch can rebuild the icon for
 * the last known heading. Camera framing is reported back through the onBoundsUpdated callbacks.
 */
package gr.bribenor.com.clickdelivery.services.map

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import domain.OrderTrackingConfig

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.MapWrapper
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.data.model.AngleFrameMapper
import gr.bribenor.com.clickdelivery.data.model.PolylineWrapper
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.LocationInterpolator
import gr.bribenor.com.clickdelivery.services.MapController
import gr.bribenor.com.clickdelivery.services.RiderLocationSnapper
import gr.bribenor.com.clickdelivery.services.MapAndScanServices
import gr.bribenor.com.clickdelivery.services.toLatLng
import gr.bribenor.com.clickdelivery.services.toViewLocation
import gr.bribenor.com.clickdelivery.services.to2DMode
import gr.bribenor.com.clickdelivery.services.to3DMode
import gr.bribenor.com.clickdelivery.utils.extensions.getGoogleLogoView
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.distanceTo
import gr.bribenor.com.clickdelivery.utils.extensions.animator
import gr.bribenor.com.clickdelivery.utils.extensions.toBitmap
import map.route.MapPathDescription
import map.route.MapSubRoute

import java.lang.ref.WeakReference

import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap as drawableToBitmap

import logging.Logger

/**
 * The view is held weakly, so every use goes through view.get() and does nothing once it is gone.
 * A null routeCalculator sends route updates down the straight-line fallback path.
 */
class RiderMarkerController(
    private val view: WeakReference<View>,
    private val mapWrapper: MapWrapper?,
    private val routeCalculator: RiderLocationSnapper?,
) : MapController {

    /**
     * Selects the icon and rotation scheme for every marker update; only switchMapTo2D and
     * switchMapTo3D change it.
     */
    private var in3DMode = false
    private var debugMarker: Marker? = null
    private var riderMarker: Marker? = null
    private var rider3DImageView: ImageView? = null
    /**
     * Built lazily and reused. apply3DImageViewToMarker replaces this on each frame change, so it
     * holds the frame last drawn.
     */
    private var cached3DMarkerBitmapDescriptor: BitmapDescriptor? = null
    private var cached2DMarkerBitmapDescriptor: BitmapDescriptor? = null
    /**
     * Last heading seen by any path. get3DBitmapDescriptor cannot build an icon until this is set,
     * and switchMapTo2D restores the rotation from it.
     */
    private var cachedRotation: Double? = null
    /**
     * Set at the start of each sub-route animation and reset when the whole chain ends; reported
     * by isAnimating.
     */
    private var animating: Boolean = false
    /**
     * Maps a heading to one of the MARKER_3D_FRAMES sprite frames.
     */
    private val framedMarker3D = AngleFrameMapper(MARKER_3D_FRAMES)
    private val polylineWrapper = PolylineWrapper()

    init {
        // Looked up once. If the view is already gone this stays null, and no 3D icon can be
        // produced.
        rider3DImageView = view.get()?.findViewById(ViewIds.marker3DImageView)
    }

    private fun addRiderMarker(mapWrapper: MapWrapper?, riderLocation: GeoPoint, heading: Double) {
        // Only one marker is ever created; later calls are ignored until clear drops the
        // reference.
        if (riderMarker != null) return

        val markerOptions = if (in3DMode) {
            get3DMarkerOptions(riderLocation, heading)
        } else {
            get2DMarkerOptions(riderLocation, heading)
        }

        // Options are null when the context or drawable is unavailable, or, in 3D, when no heading
        // or image view exists. No marker is added then, and a later update tries again.
        if (markerOptions != null) {
            riderMarker = mapWrapper?.map?.addMarker(markerOptions)
        }
    }

    /**
     * Fallback animation used when the rider is updated without a route.
     * Interpolates between the current marker position and the new location
     * in 500ms, setting the rotation on every frame.
     */
    private fun animateRiderMarkerFallback(
        riderMarker: Marker,
        newUpdate: GeoPoint,
        heading: Double,
        onEnd: () -> Unit,
    ) {
        // If setting up the animator throws, the catch branch jumps the marker straight to the
        // target.
        try {
            // Starts from where the marker is drawn, not the last reported point, so a new update
            // continues smoothly from a half-finished move.
            val startValue = GeoPoint(riderMarker.position.latitude, riderMarker.position.longitude)
            val newUpdateLatLngInterpolator = LocationInterpolator.LinearLocationInterpolator()

            val valueAnimator = ValueAnimator()
            valueAnimator.addUpdateListener { animation ->
                val nextLocation = newUpdateLatLngInterpolator.interpolate(
                    animation.animatedFraction,
                    startValue,
                    newUpdate,
                )
                riderMarker.setPosition(nextLocation.toLatLng())
                // The heading is constant for the whole move; in 3D mode the caller passes 0.
                riderMarker.setRotation(heading.toFloat())
            }
            valueAnimator.duration = MARKER_ANIMATION_DURATION_FALLBACK
            // The fraction runs 0 to 1 and is used for linear interpolation, so at fraction 0.5
            // the marker sits midway between start and target.
            valueAnimator.setFloatValues(0f, 1f)
            // onEnd runs only when the animator finishes; the catch branch does not call it.
            valueAnimator.doOnEnd { onEnd() }
            valueAnimator.start()
        } catch (e: Exception) {
            riderMarker.setPosition(newUpdate.toLatLng())
            riderMarker.setRotation(heading.toFloat())
        }
    }

    /**
     * Chains one ValueAnimator per sub-route to animate the rider marker along them.
     *
     * For each sub-route:
     * - Animates from the first to the last point of the sub-route
     * - Sets marker rotation (or the 3D frame) from the sub-route's heading
     * - Clears the sub-route polyline once all animations have ended
     */
    private fun animateRiderMarkerSubRoutes(
        riderMarker: Marker,
        subRoutes: List<MapSubRoute>,
        onStart: (List<GeoPoint>) -> Unit = {},
        onEnd: () -> Unit = {},
    ) {
        // With no sub-routes nothing starts, so neither callback fires and animating is left
        // unchanged.
        if (subRoutes.isEmpty()) return

        val animators = ArrayList<ValueAnimator>(subRoutes.size)

        // Each leg animates only from its first to its last point; points in between are not
        // followed.
        subRoutes.forEach { route ->
            val animator = (route.subRoute.first() to route.subRoute.last()).animator(
                duration = route.duration.toLong(),
                onLocationUpdated = { location -> riderMarker.setPosition(location.toLatLng()) },
                onStart = {
                    cachedRotation = route.heading
                    if (in3DMode) {
                        // In 3D the heading is shown by changing the sprite frame instead of
                        // rotating the marker.
                        updateMarker3D(
                            marker = riderMarker,
                            heading = route.heading,
                        )
                    } else {
                        riderMarker.setRotation(route.heading.toFloat())
                    }
                    onStart(route.subRoute)
                },
            )

            animators.add(animator)
        }

        val chainedAnimator = AnimatorSet()
        // Each leg starts when the previous one ends, so three legs of 1000 ms each take 3 s in
        // total.
        chainedAnimator.playSequentially(*animators.toTypedArray())

        // The listener sits on the whole set, so cleanup and onEnd run once after the last leg
        // rather than per leg.
        chainedAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                // Polylines are left alone when the host view is detached, but onEnd is still
                // called.
                if (view.get()?.isAttachedToWindow == true) {
                    polylineWrapper.removeSubRoutePolyline()
                }
                onEnd()
            }
        })

        chainedAnimator.start()
    }

    private fun apply3DImageViewToMarker(
        marker: Marker,
        imageView: ImageView,
    ) {
        // The snapshot includes the ImageView's current imageMatrix, i.e. the selected frame.
        val bitmap: Bitmap = imageView.toBitmap()

        try {
            val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
            marker.setRotation(0f) // the heading is shown by the selected frame of the 3D image
            marker.setIcon(descriptor)
            cached3DMarkerBitmapDescriptor = descriptor
        } catch (e: Exception) {
            // On failure the marker keeps its previous icon and the cached descriptor is not
            // replaced.
            Logger.error(e, "Could not update 3D marker")
        } finally {
            // Runs on success and failure alike.
            bitmap.recycle()
        }
    }

    private fun calculatePreciseRoute(
        mapWrapper: MapWrapper,
        shopLocation: GeoPoint,
        startLocation: GeoPoint,
        waypoint: GeoPoint?,
        customerLocation: GeoPoint,
        onBoundsUpdated: (bounds: List<GeoPoint>) -> Unit,
    ) {
        // The fallback moves straight to the newly reported location (the waypoint when present)
        // with no route.
        val errorCall: () -> Unit = {
            fallbackRouteUpdate(
                location = waypoint ?: startLocation,
                customerLocation = customerLocation,
                onBoundsUpdated = onBoundsUpdated,
            )
        }
        // With no routeCalculator the safe call yields null and the elvis runs errorCall at once.
        routeCalculator?.calculatePreciseRoute(
            startLocation = startLocation,
            viaLocation = waypoint,
            endLocation = customerLocation,
            onRouteCalculated = { routeDescription ->
                onRouteCalculated(
                    mapWrapper = mapWrapper,
                    shopLocation = shopLocation,
                    customerLocation = customerLocation,
                    riderLocation = waypoint ?: startLocation,
                    routeDescription = routeDescription,
                    onBoundsUpdated = onBoundsUpdated,
                )
            },
            onError = errorCall,
        ) ?: errorCall()
    }

    private fun calculateStaticRoute(
        lastEvent: Long,
        mapWrapper: MapWrapper,
        shopLocation: GeoPoint,
        customerLocation: GeoPoint,
        staticCustomerLocation: GeoPoint?,
        riderLocation: GeoPoint,
        onBoundsUpdated: (bounds: List<GeoPoint>) -> Unit,
        onLocationInterpolated: (location: GeoPoint) -> Unit,
    ) {
        // lastEvent is passed as orderId. onError is empty, so a failed static calculation leaves
        // the marker as it is; only a null routeCalculator reaches the fallback.
        routeCalculator?.calculateStaticRoute(
            orderId = lastEvent,
            startLocation = shopLocation,
            endLocation = customerLocation,
            previousLocation = staticCustomerLocation,
            currentLocation = riderLocation,
            onRouteCalculated = {
                onRouteCalculated(
                    mapWrapper = mapWrapper,
                    shopLocation = shopLocation,
                    customerLocation = customerLocation,
                    riderLocation = it.startLocationFixed,
                    routeDescription = it,
                    onBoundsUpdated = onBoundsUpdated,
                )
                onLocationInterpolated(it.startLocationFixed)
            },
            onError = {},
        ) ?: fallbackRouteUpdate(
            location = riderLocation,
            customerLocation = customerLocation,
            onBoundsUpdated = onBoundsUpdated,
        )
    }

    /**
     * Clears any drawn route before the straight-line move so no stale route stays on the map.
     */
    private fun fallbackRouteUpdate(
        location: GeoPoint,
        customerLocation: GeoPoint?,
        onBoundsUpdated: (bounds: List<GeoPoint>) -> Unit,
    ) {
        polylineWrapper.removePolylines()

        handleRiderUpdateWithoutRoute(
            location = location,
            customerLocation = customerLocation,
            onBoundsUpdated = onBoundsUpdated,
        )
    }

    private fun get2DBitmapDescriptor(): BitmapDescriptor? {
        // Nothing is cached when the view or drawable is unavailable, so later calls retry.
        return cached2DMarkerBitmapDescriptor ?: run {
            val ctx = view.get()?.context ?: return null
            val drawable: Drawable =
                ContextCompat.getDrawable(ctx, Drawables.ic_order_tracking_marker_rider)
                    ?: return null
            val bitmap = drawable.drawableToBitmap()
            val descriptor = MapAndScanServices.getBitmapDescriptor(bitmap)
            cached2DMarkerBitmapDescriptor = descriptor
            descriptor
        }
    }

    private fun get2DMarkerOptions(riderLocation: GeoPoint, heading: Double): MarkerOptions? {
        // The heading is recorded even when no icon can be built.
        cachedRotation = heading
        val bitmapDescriptor = get2DBitmapDescriptor() ?: return null
        return MapAndScanServices.getMarkerOptionsWithIconAndZIndex(
            bitmapDescriptor = bitmapDescriptor,
            location = riderLocation,
            rotation = heading.toFloat(),
            zIndex = 1f,
        ).flat(true)
    }

    private fun get3DBitmapDescriptor(): BitmapDescriptor? {
        return cached3DMarkerBitmapDescriptor ?: run {
            // No 3D icon can exist before a heading is known.
            val heading = cachedRotation ?: return null
            val imageView = rider3DImageView ?: return null

            setupMarker3DImageView(imageView, heading)

            val descriptor = MapAndScanServices.getBitmapDescriptor(imageView.toBitmap())

            cached3DMarkerBitmapDescriptor = descriptor
            descriptor
        }
    }

    private fun get3DMarkerOptions(riderLocation: GeoPoint, heading: Double): MarkerOptions? {
        // Must be set before get3DBitmapDescriptor, which reads it. When a cached descriptor
        // already exists, it is returned whatever this heading is.
        cachedRotation = heading
        val bitmapDescriptor = get3DBitmapDescriptor() ?: return null
        return MapAndScanServices.getMarkerOptionsWithIconAndZIndex(
            bitmapDescriptor = bitmapDescriptor,
            location = riderLocation,
            rotation = 0f,
            zIndex = 1f,
        )
    }

    /**
     * Returns false, so handlePolylines draws nothing and debugRiderLocation returns immediately.
     */
    private fun getDebugMode(): Boolean {
        return false
    }

    private fun getOrderTrackingConfig(): OrderTrackingConfig {
        return RemoteConfigFlags.getInstance().getOrderTrackingConfig()
    }

    private fun handlePolylines(
        mapWrapper: MapWrapper,
        routeDescription: MapPathDescription,
        debugMode: Boolean,
    ) {
        // Route polylines are drawn only in debug mode; otherwise the route only drives marker
        // animation.
        if (!debugMode) return

        // Replaces earlier polylines rather than stacking them.
        polylineWrapper.removePolylines()

        val mainRoutePolyline = mapWrapper.map.addPolyline(routeDescription.mainRoutePolylineOptions)
        polylineWrapper.mainRoutePolyline = mainRoutePolyline

        routeDescription.subRoutePolylineOptions?.let {
            val subRoutePolyline = mapWrapper.map.addPolyline(it)
            polylineWrapper.subRoutePolyline = subRoutePolyline
        }
    }

    private fun handleRiderCustomerCloseDistanceBounds(
        customerLocation: GeoPoint,
        onBoundsUpdated: (bounds: List<GeoPoint>) -> Unit,
    ) {
        riderMarker?.let {
            val riderViewLocation = it.position.toViewLocation()

            // Uses the drawn marker position, not the reported one. At a distance of 25 or less in
            // distanceTo's units, the bounds shrink to the rider alone.
            if (riderViewLocation.distanceTo(customerLocation) <= RIDER_NEAR_CUSTOMER_DISTANCE) {
                // The rider is close to the client. It is vital to place him in the visible region of the screen
                onBoundsUpdated(listOf(riderViewLocation))
            }
        }
    }

    private fun handleRiderUpdateWithoutRoute(
        location: GeoPoint,
        customerLocation: GeoPoint?,
        onBoundsUpdated: (bounds: List<GeoPoint>) -> Unit,
    ) {
        // Shadows the nullable field; nothing happens without a map.
        val mapWrapper = mapWrapper ?: return
        // The heading points toward the customer. It is 0.0 when there is no customer location or
        // no routeCalculator.
        val heading = customerLocation?.let { routeCalculator?.computeHeading(location, it) } ?: 0.0
        cachedRotation = heading

        riderMarker?.let {
            // An unchanged position returns from the whole method, so onBoundsUpdated is not
            // called either.
            if (location == it.position.toViewLocation()) return

            // In 3D the marker stays unrotated while moving, and its frame is redrawn with the
            // real heading when the move ends.
            val newRotation = if (in3DMode) {
                0.0
            } else {
                heading
            }

            animateRiderMarkerFallback(
                riderMarker = it,
                newUpdate = location,
                heading = newRotation,
                onEnd = {
                    if (in3DMode) {
                        updateMarker3D(
                            marker = it,
                            heading = heading,
                        )
                    }
                },
            )
        } ?: addRiderMarker(mapWrapper, location, heading)

        // Frames only the reported location.
        onBoundsUpdated(listOf(location))
    }

    private fun handleRiderUpdateWithRoute(
        lastEvent: Long,
        shopLocation: GeoPoint,
        customerLocation: GeoPoint,
        riderLocation: GeoPoint,
        onBoundsUpdated: (bounds: List<GeoPoint>) -> Unit,
        onLocationInterpolated: (location: GeoPoint) -> Unit,
    ) {
        val mapWrapper = mapWrapper ?: return

        // The route starts from where the marker is drawn, so the animation continues from the
        // on-screen position.
        val riderLocationOnView = riderMarker?.position?.toViewLocation()

        val currentLocation = riderLocationOnView ?: riderLocation
        // With a marker at A and a new report B, the precise route runs from A via B to the
        // customer. With no marker, it starts at B with no waypoint.
        val staticCustomerLocation = when (riderLocationOnView) {
            null -> null
            else -> riderLocation
        }

        // The remote config decides between precise and static routing.
        if (getOrderTrackingConfig().preciseRoute) {
            calculatePreciseRoute(
                mapWrapper = mapWrapper,
                shopLocation = shopLocation,
                startLocation = currentLocation,
                waypoint = staticCustomerLocation,
                customerLocation = customerLocation,
                onBoundsUpdated = onBoundsUpdated,
            )
        } else {
            calculateStaticRoute(
                lastEvent = lastEvent,
                mapWrapper = mapWrapper,
                shopLocation = shopLocation,
                customerLocation = customerLocation,
                staticCustomerLocation = riderLocationOnView,
                riderLocation = riderLocation,
                onBoundsUpdated = onBoundsUpdated,
                onLocationInterpolated = onLocationInterpolated,
            )
        }
    }

    private fun isRouteApiDisabled(): Boolean {
        return RemoteConfigFlags.getInstance().isRouteApiDisabled()
    }

    override fun calculateBounds(
        shopLocation: GeoPoint,
        customerLocation: GeoPoint,
        riderLocation: GeoPoint?,
        pathBounds: List<GeoPoint>,
        showOnlyCustomerBounds: Boolean,
    ): List<GeoPoint> {
        // Before any rider location exists, only the customer and shop are framed.
        if (riderLocation == null) {
            return listOf(customerLocation, shopLocation)
        }

        // In 3D, focus on the end of the current path, or on the rider when pathBounds is empty.
        if (in3DMode) {
            return listOf(pathBounds.lastOrNull() ?: riderLocation)
        }

        val riderCustomerDistance = riderLocation.distanceTo(customerLocation)

        // For example, at a distance of 100 with showOnlyCustomerBounds true, the result is just
        // the customer, because 100 is within 120.
        if (riderCustomerDistance <= RIDER_APPROACHING_CUSTOMER_DISTANCE && showOnlyCustomerBounds) {
            // The rider is very close to customer, focus only on customer
            return listOf(customerLocation)
        }

        // riderDistance comes from remote config. With riderDistance 500 and a distance of 300,
        // the result is rider, customer and path points; at 800 the shop is added first.
        return if (riderCustomerDistance <= getOrderTrackingConfig().riderDistance) {
            // Close, Zoom Map only on Rider and Client
            listOf(riderLocation, customerLocation) + pathBounds
        } else {
            // The rider is farther than the configured rider distance, so the shop is included too
            listOf(shopLocation, customerLocation, riderLocation) + pathBounds
        }
    }

    /**
     * Only drops references held here; nothing is removed from the map. cachedRotation and
     * in3DMode are kept, and the next update creates a new marker.
     */
    override fun clear() {
        rider3DImageView = null
        riderMarker = null
        debugMarker = null
        cached3DMarkerBitmapDescriptor = null
        cached2DMarkerBitmapDescriptor = null
        animating = false
    }

    override fun debugRiderLocation(location: GeoPoint?) {
        if (!getDebugMode() || location == null) return

        // setPosition returns Unit, so the run block executes only when no debug marker exists
        // yet.
        debugMarker?.setPosition(location.toLatLng())?:run {
            val ctx = view.get()?.context?:return
            val drawable: Drawable =
                ContextCompat.getDrawable(ctx, Drawables.ic_rider) ?: return
            val bitmap = drawable.drawableToBitmap()

            val markerOptions = MapAndScanServices.getMarkerOptionsWithIconAndZIndex(
                bitmapDescriptor = MapAndScanServices.getBitmapDescriptor(bitmap),
                location = location
            )

            debugMarker = mapWrapper?.map?.addMarker(markerOptions)
        }
    }

    override fun in3DMode(): Boolean = in3DMode

    override fun isAnimating(): Boolean = animating

    private fun onRouteCalculated(
        mapWrapper: MapWrapper,
        shopLocation: GeoPoint,
        customerLocation: GeoPoint,
        riderLocation: GeoPoint,
        routeDescription: MapPathDescription,
        onBoundsUpdated: (bounds: List<GeoPoint>) -> Unit,
    ) {
        handlePolylines(
            mapWrapper = mapWrapper,
            routeDescription = routeDescription,
            debugMode = getDebugMode(),
        )

        val subRoutes = routeDescription.subRoutes
        // Without sub-routes, or before any marker exists, the marker is placed at the snapped
        // start without animation. If a marker already exists, addRiderMarker returns at its guard
        // and the marker stays where it is.
        if (subRoutes == null || riderMarker == null) {
            addRiderMarker(
                mapWrapper = mapWrapper,
                riderLocation = routeDescription.startLocationFixed,
                heading = routeDescription.heading,
            )
            handleRiderCustomerCloseDistanceBounds(customerLocation, onBoundsUpdated)
            return
        }

        animateRiderMarkerSubRoutes(
            riderMarker = riderMarker!!,
            subRoutes = subRoutes,
            onStart = {
                animating = true
                val subsequentBounds = calculateBounds(
                    shopLocation = shopLocation,
                    customerLocation = customerLocation,
                    riderLocation = riderLocation,
                    pathBounds = it,
                    showOnlyCustomerBounds = false,
                )
                onBoundsUpdated(subsequentBounds)
            },
            onEnd = {
                animating = false
                handleRiderCustomerCloseDistanceBounds(customerLocation, onBoundsUpdated)
            },
        )
    }

    override fun setupMapLogo() {
        // Despite its name, this holds the View. The offset is the sum of the two dimension values
        // in pixels.
        val context = view.get() ?: return
        val pd = context.resources.getDimensionPixelSize(
            DimensionResourceIds.order_tracking_progress_bottom_container_radius,
        ) + context.resources.getDimensionPixelSize(
            DimensionResourceIds.order_tracking_progress_view_padding_top,
        )

        // Posted so the map has been laid out and its logo view can be found. The negative bottom
        // margin moves the logo down by that offset.
        context.post {
            if (context.isAttachedToWindow) {
                context.getGoogleLogoView()?.setMargins(0, 0, 0, -pd)
            }
        }
    }

    /**
     * The icon is swapped only when a marker, a 2D descriptor and a heading all exist; otherwise
     * only the camera mode changes.
     */
    override fun switchMapTo2D() {
        in3DMode = false
        mapWrapper?.map?.to2DMode()
        val marker = riderMarker
        val descriptor = get2DBitmapDescriptor()
        val heading = cachedRotation
        if (marker != null && descriptor != null && heading != null) {
            marker.setIcon(descriptor)
            marker.setRotation(heading.toFloat())
        }
    }

    override fun switchMapTo3D() {
        in3DMode = true
        mapWrapper?.map?.to3DMode()
        val marker = riderMarker
        // Returns the cached 3D descriptor when present, showing the last drawn frame rather than
        // recomputing it from cachedRotation.
        val descriptor = get3DBitmapDescriptor()
        if (marker != null && descriptor != null) {
            marker.setIcon(descriptor)
            marker.setRotation(0f)
        }
    }

    override fun updateRiderLocation(
        lastEvent: Long,
        shopLocation: GeoPoint,
        newRiderLocation: GeoPoint,
        customerLocation: GeoPoint,
        onBoundsUpdated: (bounds: List<GeoPoint>) -> Unit,
        onLocationInterpolated: (location: GeoPoint) -> Unit,
    ) {
        // With the route API disabled, every update is a straight-line move toward the reported
        // location.
        if (isRouteApiDisabled()) {
            handleRiderUpdateWithoutRoute(newRiderLocation, customerLocation, onBoundsUpdated)
            return
        }

        handleRiderUpdateWithRoute(
            lastEvent = lastEvent,
            shopLocation = shopLocation,
            customerLocation = customerLocation,
            riderLocation = newRiderLocation,
            onBoundsUpdated = onBoundsUpdated,
            onLocationInterpolated = onLocationInterpolated,
        )
    }

    /**
     * Chooses a frame by translating the image horizontally instead of cropping a bitmap.
     */
    private fun setupMarker3DImageView(imageView: ImageView, heading: Double) {
        val drawable = ContextCompat.getDrawable(
            imageView.context,
            Drawables.rider_3d_horizontal_146,
        ) ?: return
        // The sprite sheet holds 16 frames side by side. For a 1600 px wide drawable, cropWidth is
        // 100, so frame 3 gives translateX -300.
        val cropWidth = drawable.intrinsicWidth.toFloat() / MARKER_3D_FRAMES
        val frameIndex = framedMarker3D.getFrame(heading.toFloat())
        val translateX = -(frameIndex * cropWidth)
        // The vertical offset shifts the image up by the configured dimension.
        val translateY = -imageView.context.resources.getDimensionPixelOffset(
            DimensionResourceIds.order_tracking_marker_3d_offset,
        ).toFloat()
        val matrix = Matrix()
        matrix.setTranslate(translateX, translateY)

        imageView.imageMatrix = matrix
    }

    private fun updateMarker3D(marker: Marker, heading: Double) {
        // Without the image view, the marker keeps its current 3D frame.
        val imageView = rider3DImageView ?: return

        setupMarker3DImageView(imageView, heading)

        apply3DImageViewToMarker(marker, imageView)
    }

    companion object {
        /**
         * Compared with distanceTo results, in whatever units it returns.
         */
        private const val RIDER_APPROACHING_CUSTOMER_DISTANCE = 120
        private const val RIDER_NEAR_CUSTOMER_DISTANCE = 25
        /**
         * Milliseconds, as used for the fallback ValueAnimator duration.
         */
        private const val MARKER_ANIMATION_DURATION_FALLBACK = 500L
        private const val MARKER_3D_FRAMES = 16
    }
}
