/*
 * Draws an order-tracking map with shop, customer and rider markers and keeps the camera framed on
 * them. The host forwards lifecycle calls. onCreate gets the map asynchronously, builds a
 * RiderMarkerController and configures the map. setViewModel stores the order state. Both paths
 * end in initializeMap, which does nothing until the map and the state are both present, so
 * whichever arrives second places the markers. Rider positions enter through updateRiderLocation
 * and are held until the map is ready. Touches and camera listeners pause automatic reframing and
 * rider updates, and a countdown reframes the map afterwards. Full screen changes the padding, the
 * button visibility and the marker size.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order_tracking

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnNextLayout
import app.ui.binding.OrderTrackingMapBinding
import com.bumptech.glide.Priority
import dagger.hilt.android.AndroidEntryPoint
import domain.order.TrackingType
import logging.Logger
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.data.model.MapWrapper
import gr.bribenor.com.clickdelivery.data.model.MarkerWrapper
import gr.bribenor.com.clickdelivery.di.module.GlideHelper
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.services.MapAndScanServices
import gr.bribenor.com.clickdelivery.services.MapController
import gr.bribenor.com.clickdelivery.services.RiderLocationSnapper
import gr.bribenor.com.clickdelivery.services.applyMapStyle
import gr.bribenor.com.clickdelivery.services.disableBuildings
import gr.bribenor.com.clickdelivery.services.map.RiderMarkerController
import gr.bribenor.com.clickdelivery.services.toLatLng
import gr.bribenor.com.clickdelivery.services.toLatLngZoomCameraUpdate
import gr.bribenor.com.clickdelivery.utils.extensions.addMapBounds
import gr.bribenor.com.clickdelivery.utils.extensions.distanceTo
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.fadeOutView
import gr.bribenor.com.clickdelivery.utils.extensions.refocusWithBounds
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.toBitmap
import gr.bribenor.com.clickdelivery.utils.extensions.updateBounds
import java.lang.ref.WeakReference
import javax.inject.Inject
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Hilt supplies routeCalculator, which onCreate hands to the marker controller and onDestroy
 * clears.
 */
@AndroidEntryPoint
class OrderTrackingMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_OrderTrackingMapView(context, attrs, defStyleAttr) {

    /**
     * The host supplies these through setViewModel; every call site uses a safe call, so before
     * that nothing is reported.
     */
    interface Callbacks {
        fun onBackButtonPressed()
        fun showTooltip(point: Point)
        fun onCustomerMarkerClicked()
        fun hideTooltip()
        fun onMapRefocused()
    }

    /**
     * setViewModel stores a copy whose bottomPadding has generic_spacing added; topPadding is
     * later added on top of the map padding dimension.
     */
    data class OrderTrackingState(
        val orderId: Long,
        val shopLocation: GeoPoint,
        val customerLocation: GeoPoint,
        val shopLogoUrl: String?,
        val topPadding: Int = 0,
        val bottomPadding: Int = 0,
        val trackingType: TrackingType,
        val isTakeaway: Boolean
    )

    companion object {
        /**
         * Delay before the refocus that follows a switch to 2D; used for every switch after the
         * first.
         */
        private const val ZOOM_DELAY = 900L
        private const val INITIAL_2D_ZOOM_DELAY = 300L
        /**
         * Serves as the initial camera zoom, the minimum zoom preference, and the value
         * saveInitialZoomLevelAndEnableZoomGestures ignores when capturing a zoom.
         */
        private const val INITIAL_MAP_ZOOM = 8f
        private const val MAX_ZOOM_LEVEL = 18f
        /**
         * Idle time after the last touch before the map reframes itself; the 1000 ms tick does
         * nothing.
         */
        private const val MAP_INTERACTION_TIMER_DURATION = 20000L
        const val RIDER_DISTANCE_THRESHOLD = 5L
    }

    private val binding: OrderTrackingMapBinding =
        OrderTrackingMapBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * A rider position received before the map or the state was ready; setupInitialMarkers
     * includes it in the first bounds and replays it.
     */
    private var riderInitialLocation: GeoPoint? = null
    /**
     * Most recent reported rider position, compared against in non-precise mode; while it is null
     * the camera-idle listener may show the shop tooltip.
     */
    private var riderRealLocation: GeoPoint? = null
    /**
     * Position last accepted for display, set by shouldUpdateRider or by the controller's
     * callback; refocusMap frames the map around it.
     */
    private var riderLastLocation: GeoPoint? = null
    private var callbacks: Callbacks? = null
    private var extendedMap: MapController? = null
    /**
     * Makes only the first to2DMode call use the shorter delay.
     */
    private var initial2D = true
    /**
     * Set on ACTION_DOWN and cleared only when the countdown finishes, so updateMapBounds skips
     * rider-driven reframing for the whole gesture plus 20 s.
     */
    private var userInteractingWithMap = false
    /**
     * Written by refocusMap after handleMarkerSize has compared against the old value.
     */
    private var isMapFullScreen = false
    /**
     * True between camera-move-start and camera-idle; while set, shouldUpdateRider rejects every
     * position.
     */
    private var isRiderLocationLocked = false
    @Inject
    lateinit var routeCalculator: RiderLocationSnapper
    /**
     * First camera-idle zoom that differs from INITIAL_MAP_ZOOM. It is captured only once and
     * restored when refocusing out of full screen in 3D.
     */
    private var zoomLevelBeforeEnteringFullScreen: Float? = null
    /**
     * Top of the padding view after its first layout; zero means not captured yet, and
     * handleFullScreenPadding then reads the view's current top.
     */
    private var mapPaddingTop: Int = 0
    private var viewModel: OrderTrackingState? = null
    private var mapWrapper: MapWrapper? = null
    /**
     * Customer and shop markers currently on the map, removed and cleared before each rebuild so
     * none are duplicated.
     */
    private val markersList: MutableList<MarkerWrapper> = mutableListOf()
    /**
     * Each addShopMarker call increments this and captures the value. A Glide result whose
     * captured value is no longer current is dropped. Example: two rebuilds give generations 1 and
     * 2; if the first image arrives last, 1 != 2 and it adds no marker.
     */
    private var shopMarkerGeneration = 0

    // Refocuses the map once the user has stopped touching it for a while
    private val countDownTimer = object : CountDownTimer(MAP_INTERACTION_TIMER_DURATION, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        // Refocuses with the current full-screen state, then clears the interaction flag so rider
        // updates may move the camera again.
        override fun onFinish() {
            refocusMap(isMapFullScreen)
            userInteractingWithMap = false
        }
    }

    /**
     * binding and countDownTimer are initialized above this block, so the listeners can use the
     * inflated views.
     */
    init {
        setupListeners()
        setupBottomPadding()
    }

    private fun setupListeners() {
        setMapRefocusListener()
        setupBackListener()
    }

    /**
     * Reads the padding view's top at once if it is already laid out; otherwise waits for its next
     * layout.
     */
    private fun setupBottomPadding() = with(binding.viewMapPadding) {
        if (isLaidOut && !isLayoutRequested) {
            mapPaddingTop = top
        } else {

            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int,
                    right: Int, bottom: Int, paddingTop: Int,
                    paddingStart: Int, oldRight: Int, paddingLeft: Int
                ) {
                    // The listener removes itself, so only the first layout sets mapPaddingTop and
                    // later layout changes leave it as it is.
                    removeOnLayoutChangeListener(this)
                    mapPaddingTop = view.top
                }
            })
        }
    }

    /**
     * Obtains the map asynchronously. In the callback it wraps the map, builds the controller with
     * a weak reference to this view, applies style, settings, initial camera and listeners, then
     * tries initializeMap. If setViewModel has not run yet, the camera starts at the resource
     * location and initializeMap returns early.
     */
    fun onCreate(bundle: Bundle?) {
        binding.viewMap.apply {
            onCreate(bundle)
            getMapAsync { map ->
                mapWrapper = MapWrapper(map).also { mapWrapper ->
                    extendedMap = RiderMarkerController(
                        WeakReference(this@OrderTrackingMapView),
                        mapWrapper = mapWrapper,
                        routeCalculator = routeCalculator
                    )
                    setupMap(
                        mapWrapper = mapWrapper,
                        customerLocation = viewModel?.customerLocation,
                        shopLocation = viewModel?.shopLocation
                    )
                    initializeMap(mapWrapper, viewModel)
                }
            }
        }
    }

    /**
     * Cancelling the timer keeps onFinish from refocusing after the map is destroyed.
     */
    fun onDestroy() {
        binding.viewMap.onDestroy()
        routeCalculator.clear()
        extendedMap?.clear()
        countDownTimer.cancel()
    }

    /**
     * ACTION_DOWN stops the refocus countdown and blocks automatic bound updates. ACTION_UP or
     * ACTION_CANCEL restarts the 20 s countdown. Returning super leaves the gestures to the map.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // A null event matches neither branch. The flag is not reset on ACTION_UP; only the
        // timer's onFinish clears it.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            userInteractingWithMap = true
            countDownTimer.cancel()
        } else if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
            countDownTimer.start()
        }
        return super.onInterceptTouchEvent(event)
    }

    fun onLowMemory() {
        binding.viewMap.onLowMemory()
    }

    fun onPause() {
        binding.viewMap.onPause()
    }

    fun onResume() {
        binding.viewMap.onResume()
    }

    fun onSaveInstanceState(outState: Bundle) {
        binding.viewMap.onSaveInstanceState(outState)
    }

    fun onStart() {
        binding.viewMap.onStart()
    }

    fun onStop() {
        binding.viewMap.onStop()
    }

    /**
     * Always refocuses in full-screen mode, which also sets isMapFullScreen and resizes the
     * markers if needed.
     */
    private fun setMapRefocusListener() = with(binding.viewMapLocationRefocusButton) {
        singleClick {
            refocusMap(true)
        }
    }

    private fun setupBackListener() = with(binding.viewMapBackButton) {
        setOnClickListener {
            callbacks?.onBackButtonPressed()
        }
    }

    /**
     * Padding and refocus are skipped until the map and the state exist, but the buttons still
     * fade in or out.
     */
    fun setFullScreenEnabled(enabled: Boolean) {
        handleFullScreenPadding(enabled)
        handleButtonsVisibility(enabled)
    }

    private fun handleFullScreenPadding(enabled: Boolean) {
        val mapWrapper = mapWrapper ?: return
        val viewModel = viewModel ?: return
        // In full screen the bottom padding reserves everything below the padding view. Example:
        // view height 2000 and padding-view top 1200 give a bottom padding of 800. Otherwise the
        // stored state's bottomPadding is used, which already includes the extra spacing.
        val bottomPadding = when (enabled) {
            true -> {
                val topPadding = if (mapPaddingTop == 0) binding.viewMapPadding.top else mapPaddingTop
                height - topPadding
            }
            false -> viewModel.bottomPadding
        }
        setupInitialPadding(
            mapWrapper = mapWrapper,
            topPadding = viewModel.topPadding,
            bottomPadding = bottomPadding
        )
        // Also records the full-screen state and swaps the markers to the matching size.
        refocusMap(enabled)
    }

    private fun handleButtonsVisibility(enabled: Boolean) = with(binding) {
        if (enabled) {
            viewMapLocationRefocusButton.fadeInView()
            viewMapBackButton.fadeInView()
        } else {
            viewMapLocationRefocusButton.fadeOutView()
            viewMapBackButton.fadeOutView()
        }
    }

    /**
     * Does nothing unless both the map and the state are present; it is called from onCreate's map
     * callback and from setViewModel.
     */
    @SuppressLint("PotentialBehaviorOverride")
    private fun initializeMap(mapWrapper: MapWrapper?, viewModel: OrderTrackingState?) {
        if (viewModel == null || mapWrapper == null) return
        setupInitialPadding(
            mapWrapper = mapWrapper, topPadding = viewModel.topPadding,
            bottomPadding = viewModel.bottomPadding
        )
        setupInitialMarkers(mapWrapper = mapWrapper, viewModel = viewModel)
    }

    /**
     * Rebuilds from scratch. It removes the old markers, adds the customer marker synchronously
     * and the shop marker once Glide delivers, then fits bounds that may include a stored rider
     * position. It then replays that position and re-registers the listeners with the state's
     * locations.
     */
    private fun setupInitialMarkers(
        mapWrapper: MapWrapper,
        viewModel: OrderTrackingState
    ) {
        markersList.forEach { wrapper ->
            wrapper.marker?.remove()
        }
        markersList.clear()
        addCustomerMarker(
            mapWrapper = mapWrapper,
            location = viewModel.customerLocation, isFullScreen = false
        )
        addShopMarker(
            mapWrapper = mapWrapper,
            shopLocation = viewModel.shopLocation,
            logoUrl = viewModel.shopLogoUrl, isFullScreen = false
        )
        extendedMap?.calculateBounds(
            viewModel.shopLocation,
            viewModel.customerLocation,
            riderInitialLocation,
            listOf(),
            true
        )?.let {
            addMapBounds(
                mapWrapper = mapWrapper,
                boundsPoints = it,
                isFullScreen = true
            )
        }
        // Passes the wrapper explicitly; once the map and the state are set, the position goes
        // through the normal update path.
        updateRiderLocation(riderLocation = riderInitialLocation, mapWrapper = mapWrapper)
        setupMapListeners(
            mapWrapper = mapWrapper,
            shopLocation = viewModel.shopLocation,
            customerLocation = viewModel.customerLocation
        )
    }

    /**
     * Until the state and the map exist, the position is only stored as riderInitialLocation for
     * setupInitialMarkers to replay. Afterwards a null position is ignored. A position that passes
     * shouldUpdateRider goes to the controller: its first callback reframes the map via
     * updateMapBounds, and its second records riderLastLocation.
     */
    fun updateRiderLocation(riderLocation: GeoPoint?, mapWrapper: MapWrapper? = null) {
        val mapWrapperLocal = mapWrapper ?: this.mapWrapper
        if (viewModel == null || mapWrapperLocal == null || mapWrapperLocal.map == null) {
            this.riderInitialLocation = riderLocation
            return
        }
        val customerLocation = viewModel?.customerLocation
        val shopLocation = viewModel?.shopLocation
        val orderId = viewModel?.orderId
        if (mapWrapperLocal == null || riderLocation == null || customerLocation == null || shopLocation == null || orderId == null) return
        extendedMap?.debugRiderLocation(riderLocation)
        val updateRider = shouldUpdateRider(riderLocation)
        Logger.log("OTP > updateRiderLocation() > updateRider > $updateRider")
        if (updateRider) {
            extendedMap?.updateRiderLocation(
                orderId,
                shopLocation,
                riderLocation,
                customerLocation,
                {
                    updateMapBounds(mapWrapper = mapWrapperLocal, bounds = it)
                },
                {
                    riderLastLocation = it
                }
            )
            // Hidden only when an update is accepted.
            callbacks?.hideTooltip()
        }
    }

    /**
     * Rejects the position while the controller is animating; in that case riderRealLocation is
     * left unchanged. Both distances are measured before riderRealLocation is overwritten, and a
     * missing reference counts as Float.MAX_VALUE, so the first position passes unless the camera
     * lock is set. Example with threshold 5: a reference 3 away gives false, 7 away gives true.
     */
    private fun shouldUpdateRider(riderRealLocation: GeoPoint): Boolean {
        if (extendedMap?.isAnimating() == true) return false
        val riderDistanceThreshold = RemoteConfigFlags.getInstance().getRiderDistanceThreshold()
        val distanceToPreviousValue =
            riderLastLocation?.distanceTo(riderRealLocation) ?: Float.MAX_VALUE
        val distanceToRealValue =
            this@OrderTrackingMapView.riderRealLocation?.distanceTo(riderRealLocation)
                ?: Float.MAX_VALUE
        this@OrderTrackingMapView.riderRealLocation = riderRealLocation
        return when (isRiderLocationLocked) {
            true -> {
                false
            }
            false -> {
                // In precise-route mode the new position always replaces riderLastLocation and is
                // measured against the previous one. In the other mode riderLastLocation is only
                // seeded when empty, and the position is measured against the previous real
                // position.
                if (getPreciseRoute() || riderLastLocation == null) {
                    riderLastLocation = riderRealLocation
                }
                when {
                    getPreciseRoute() -> {
                        distanceToPreviousValue > riderDistanceThreshold
                    }
                    else -> {
                        distanceToRealValue > riderDistanceThreshold
                    }
                }
            }
        }
    }

    /**
     * Read from remote config on every call rather than cached.
     */
    private fun getPreciseRoute() =
        RemoteConfigFlags.getInstance().getOrderTrackingConfig().preciseRoute

    fun to3DMode() {
        extendedMap?.switchMapTo3D()
    }

    /**
     * Posts a refocus on the main looper after 300 ms the first time and 900 ms afterwards;
     * initial2D is cleared as soon as the first refocus is posted.
     */
    fun to2DMode() {
        extendedMap?.run {
            switchMapTo2D()
            val zoomDelay = if (initial2D) INITIAL_2D_ZOOM_DELAY else ZOOM_DELAY
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    refocusMap(isMapFullScreen)
                },
                zoomDelay
            )
            initial2D = false
        }
    }

    /**
     * Skipped while the user interacts. With 3D support and at most one point, the camera follows
     * that first point, deferred to the next layout if needed. Otherwise all points are fitted.
     */
    private fun updateMapBounds(mapWrapper: MapWrapper, bounds: List<GeoPoint>) {
        if (userInteractingWithMap) return
        if (MapAndScanServices.is3DSupported() && bounds.size <= 1) {
            when {
                isLaidOut && !isLayoutRequested -> mapWrapper.updateBounds(bounds.first())
                else -> doOnNextLayout {
                    mapWrapper.updateBounds(bounds.first())
                }
            }
        } else {
            addMapBounds(
                mapWrapper = mapWrapper,
                boundsPoints = bounds,
                isFullScreen = false
            )
        }
    }

    /**
     * Rebuilds both markers only when the requested size differs from the current full-screen
     * state. The shop marker appears later, when its image loads.
     */
    private fun handleMarkerSize(enabled: Boolean) {
        if (isMapFullScreen != enabled) {
            markersList.forEach { wrapper ->
                wrapper.marker?.remove()
            }
            markersList.clear()
            mapWrapper?.let { mapWrapper ->
                viewModel?.let { viewModel ->
                    addShopMarker(
                        mapWrapper = mapWrapper,
                        shopLocation = viewModel.shopLocation,
                        logoUrl = viewModel.shopLogoUrl,
                        isFullScreen = enabled
                    )
                    addCustomerMarker(
                        mapWrapper = mapWrapper,
                        location = viewModel.customerLocation,
                        isFullScreen = enabled
                    )
                }
            }
        }
    }

    /**
     * The copy adds the spacing to the passed value, so repeated calls do not accumulate it.
     * Example: bottomPadding 300 and spacing 16 store 316. If the map is not ready yet,
     * initializeMap returns and onCreate's callback does the setup later.
     */
    fun setViewModel(viewModel: OrderTrackingState, callbacks: Callbacks) {
        this.callbacks = callbacks
        // Add some extra padding to the bottom of the map
        val extraSpace =
            resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
        val extraBottomSpace = viewModel.bottomPadding + extraSpace
        this.viewModel = viewModel.copy(
            bottomPadding = extraBottomSpace
        )
        initializeMap(mapWrapper = mapWrapper, viewModel = this.viewModel)
    }

    /**
     * Resizes the markers before storing the new full-screen state, and stores it even when the
     * map or the state is missing. In 3D mode, leaving full screen restores the saved zoom and
     * full screen passes null. In 2D mode the points are fitted to the measured size.
     */
    private fun refocusMap(isFullScreen: Boolean) {
        handleMarkerSize(isFullScreen)
        this.isMapFullScreen = isFullScreen
        val mapWrapper = mapWrapper ?: return
        val shopLocation = viewModel?.shopLocation ?: return
        val customerLocation = viewModel?.customerLocation ?: return

        extendedMap?.calculateBounds(
            shopLocation,
            customerLocation,
            riderLastLocation,
            listOf(),
            true
        )?.let { list ->
            when (extendedMap?.in3DMode() == true) {
                true -> when (isFullScreen) {
                    false -> mapWrapper.refocusWithBounds(
                        list,
                        zoomLevelBeforeEnteringFullScreen
                    )
                    true -> mapWrapper.refocusWithBounds(
                        list,
                        null
                    )
                }
                false -> mapWrapper.addMapBounds(
                    list,
                    measuredWidth, measuredHeight
                )
            }
        }
    }

    /**
     * The dimension pads start, end and top; topPadding is added on top, and bottomPadding is used
     * alone. Example: dimension 24, top 100, bottom 316 gives (24, 124, 24, 316).
     */
    private fun setupInitialPadding(mapWrapper: MapWrapper, topPadding: Int, bottomPadding: Int) {
        val padding = resources.getDimensionPixelSize(DimensionResourceIds.order_tracking_map_padding)
        val topMapPadding = padding + topPadding
        val endMapPadding = padding
        val startMapPadding = padding
        val bottomMapPadding = bottomPadding
        mapWrapper.map.setPadding(startMapPadding, topMapPadding, endMapPadding, bottomMapPadding)
    }

    /**
     * Runs once per map instance from onCreate; locations may still be null, and
     * setupInitialMarkers re-registers the listeners later.
     */
    private fun setupMap(
        mapWrapper: MapWrapper, customerLocation: GeoPoint?,
        shopLocation: GeoPoint?
    ) {
        extendedMap?.setupMapLogo()
        val map = mapWrapper.map
        map.applyMapStyle(context, false)
        map.disableBuildings()
        setupMapSettings(mapWrapper)
        setupInitialMapLocation(mapWrapper, customerLocation)
        setupMapListeners(mapWrapper, shopLocation, customerLocation)
    }

    /**
     * Called on every camera idle. It stores the zoom once, the first time it differs from 8, and
     * enables the zoom gestures that setupMapSettings turned off, so users can pinch only after
     * the first idle.
     */
    private fun saveInitialZoomLevelAndEnableZoomGestures(mapWrapper: MapWrapper) {
        if (mapWrapper.map.cameraPosition.zoom != INITIAL_MAP_ZOOM && zoomLevelBeforeEnteringFullScreen == null) {
            zoomLevelBeforeEnteringFullScreen = mapWrapper.map.cameraPosition.zoom
        }
        if (!mapWrapper.map.uiSettings.isZoomGesturesEnabled) {
            mapWrapper.map.uiSettings.isZoomGesturesEnabled = true
        }
    }

    /**
     * Each setter replaces the map's previous listener of that kind, so calling this again does
     * not stack handlers.
     */
    @SuppressLint("PotentialBehaviorOverride")
    private fun setupMapListeners(
        mapWrapper: MapWrapper, shopLocation: GeoPoint?,
        customerLocation: GeoPoint?
    ) {
        setupOnCameraIdleListener(mapWrapper, shopLocation)
        setupOnCameraMoveStartedListener(mapWrapper)
        setupOnMapClickListener(mapWrapper)
        setupOnMarkerClickListener(mapWrapper, customerLocation)
    }

    private fun setupOnMapClickListener(mapWrapper: MapWrapper) = mapWrapper.map.setOnMapClickListener {
        Logger.log("OTP > setOnMapClickListener() > location > ${it}")
    }

    /**
     * Only a marker exactly at the customer location is consumed; for any other marker, returning
     * false leaves the map's default handling.
     */
    @SuppressLint("PotentialBehaviorOverride")
    private fun setupOnMarkerClickListener(
        mapWrapper: MapWrapper,
        customerLocation: GeoPoint?
    ) = mapWrapper.map.setOnMarkerClickListener { marker ->
        when (marker.position == customerLocation?.toLatLng()) {
            true -> {
                callbacks?.onCustomerMarkerClicked()
                true
            }
            false -> false
        }
    }

    /**
     * Blocks rider updates for as long as the camera moves.
     */
    private fun setupOnCameraMoveStartedListener(mapWrapper: MapWrapper) =
        mapWrapper.map.setOnCameraMoveStartedListener {
            isRiderLocationLocked = true
            callbacks?.hideTooltip()
        }

    /**
     * Releases the lock. While no rider position has been reported and the map is full screen, it
     * shows the tooltip at the shop's current screen point.
     */
    private fun setupOnCameraIdleListener(mapWrapper: MapWrapper, shopLocation: GeoPoint?) =
        mapWrapper.map.setOnCameraIdleListener {
            isRiderLocationLocked = false
            saveInitialZoomLevelAndEnableZoomGestures(mapWrapper)
            if (riderRealLocation == null && shopLocation != null) {
                val markerLatLng = shopLocation.toLatLng()
                val callbacks = callbacks
                if (markerLatLng != null &&
                    isMapFullScreen
                ) {
                    callbacks?.showTooltip(mapWrapper.map.projection.toScreenLocation(markerLatLng))
                }
            }
        }

    /**
     * Zoom is limited to the 8–18 range; all gestures start off, and zoom is re-enabled on the
     * first camera idle.
     */
    private fun setupMapSettings(mapWrapper: MapWrapper) {
        mapWrapper.map.run {
            setMinZoomPreference(INITIAL_MAP_ZOOM)
            setMaxZoomPreference(MAX_ZOOM_LEVEL)
            with(uiSettings) {
                isCompassEnabled = false
                isIndoorLevelPickerEnabled = false
                isMapToolbarEnabled = false
                isMyLocationButtonEnabled = false
                isRotateGesturesEnabled = false
                isTiltGesturesEnabled = false
                isZoomGesturesEnabled = false
            }
        }
    }

    /**
     * Centers on the customer if known; otherwise on the latitude and longitude from resources, at
     * zoom 8.
     */
    private fun setupInitialMapLocation(mapWrapper: MapWrapper, location: GeoPoint?) {
        val initialLat = ResourcesCompat.getFloat(
            resources, DimensionResourceIds.order_tracking_map_initial_latitude
        )
        val initialLng = ResourcesCompat.getFloat(
            resources, DimensionResourceIds.order_tracking_map_initial_longitude
        )
        val initialGeoPoint = GeoPoint(latitude = initialLat.toDouble(), longitude = initialLng.toDouble())
        val cameraUpdate =
            (location ?: initialGeoPoint).toLatLngZoomCameraUpdate(zoom = INITIAL_MAP_ZOOM)
        with(mapWrapper.map) {
            moveCamera(cameraUpdate)
        }
    }

    /**
     * Fits the points immediately if laid out, otherwise after the next layout, reading the
     * measured size at that time; a null list does nothing.
     */
    private fun addMapBounds(
        mapWrapper: MapWrapper,
        boundsPoints: List<GeoPoint>?,
        isFullScreen: Boolean = false
    ) {
        when {
            isLaidOut && !isLayoutRequested -> boundsPoints?.let {
                mapWrapper.addMapBounds(it, measuredWidth, measuredHeight)
            }
            else -> doOnNextLayout {
                boundsPoints?.let {
                    mapWrapper.addMapBounds(it, measuredWidth, measuredHeight)
                }
            }
        }
    }

    /**
     * Added synchronously; if the drawable resource cannot be loaded, no customer marker is
     * placed.
     */
    private fun addCustomerMarker(
        mapWrapper: MapWrapper,
        location: GeoPoint,
        isFullScreen: Boolean = false
    ) {
        val placeholderDrawable =
            ContextCompat.getDrawable(context, Drawables.ic_order_tracking_marker_customer)
        placeholderDrawable?.let { drawable -> mergeMarkerIconWithPlaceholder(mapWrapper, drawable, location, isFullScreen)  }
    }

    /**
     * Loads the logo at the large or small marker size with a circle crop and immediate priority.
     * The marker is added only from onResourceReady, and only if no later shop request has
     * started.
     */
    private fun addShopMarker(
        mapWrapper: MapWrapper,
        shopLocation: GeoPoint,
        logoUrl: String?,
        isFullScreen: Boolean = false
    ) {
        val markerIconSize = when (isFullScreen) {
            true ->
                resources.getDimensionPixelSize(DimensionResourceIds.map_marker_image_large_size)
            false ->
                resources.getDimensionPixelSize(DimensionResourceIds.map_marker_image_small_size)
        }
        val generation = ++shopMarkerGeneration
        GlideHelper.with(context).load(logoUrl).error(
            ContextCompat.getDrawable(context, Drawables.ic_order_tracking_marker_shop)
        ).override(markerIconSize, markerIconSize).transform(CircleCrop())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.IMMEDIATE).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    if (generation != shopMarkerGeneration) return
                    mergeMarkerIconWithPlaceholder(mapWrapper, resource, shopLocation, isFullScreen)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Renders the drawable inside a marker view to a bitmap, adds a marker with that icon at the
     * given location, and tracks it for later removal. It is used for both the shop and the
     * customer marker.
     */
    private fun mergeMarkerIconWithPlaceholder(
        mapWrapper: MapWrapper,
        resource: Drawable,
        shopLocation: GeoPoint,
        isFullScreen: Boolean = false
    ) {
        val markerPlaceHolderView = getMarkerPlaceHolderView(resource, isFullScreen)
        val bitmap = markerPlaceHolderView.toBitmap()
        val options = MapAndScanServices.getMarkerOptionsWithIconAndZIndex(
            bitmapDescriptor = MapAndScanServices.getBitmapDescriptor(bitmap),
            location = shopLocation
        )
        val marker = mapWrapper.map.addMarker(options)
        markersList.add(MarkerWrapper(marker))
    }

    /**
     * Wraps the drawable in a MapMarkerView with wrap_content layout params, passing the
     * full-screen flag to setDrawable.
     */
    private fun getMarkerPlaceHolderView(resource: Drawable, isFullScreen: Boolean): ConstraintLayout =
        MapMarkerView(context).also { view ->
            view.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            view.setDrawable(resource, isFullScreen)
        }
}
