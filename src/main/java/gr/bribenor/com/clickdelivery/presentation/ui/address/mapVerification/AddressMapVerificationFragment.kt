/*
 * Shows a full-screen map centred on an address so the user can pan it to the exact spot and
 * confirm it, reporting results to a host that implements Callbacks. The address comes in through
 * the arguments and is passed to the presenter. Once the map arrives asynchronously, the presenter
 * is told and sends a MapConfig back through updateMap. The confirm button reads the camera target
 * at click time and passes it to the presenter, which answers through addressSaveCompleted or
 * showErrorDialog. The embedded MapView has its lifecycle events forwarded by hand from the
 * fragment's callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.FragmentAddressMapVerificationBinding
import gr.bribenor.com.clickdelivery.data.model.Address.AddressError
import gr.bribenor.com.clickdelivery.data.model.GeoPoint
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.data.model.MapWrapper
import gr.bribenor.com.clickdelivery.tracker.EmptyPayloadEvent
import gr.bribenor.com.clickdelivery.services.applyMapStyle
import gr.bribenor.com.clickdelivery.services.toLatLngZoomCameraUpdate
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.getGoogleLogoView
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import kotlin.jvm.internal.Ref
import address.Address
import com.google.android.gms.maps.GoogleMap
import org.greenrobot.eventbus.EventBus

class AddressMapVerificationFragment :
    Hilt_AddressMapVerificationFragment<FragmentAddressMapVerificationBinding, AddressMapVerificationView, AddressVerificationInteractor, MapVerificationPresenter>(),
    AddressMapVerificationView {
    /**
     * Host for completion and back navigation, set in onAttach and cleared in onDetach; calls made
     * while it is null are dropped silently.
     */
    private var callbacks: Callbacks? = null
    /**
     * Set only when getMapAsync delivers the map; until then updateMap returns early.
     */
    private var mapWrapper: MapWrapper? = null

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAddressMapVerificationBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewFullScreen(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
        // A parent fragment that implements Callbacks takes precedence over the activity, because
        // it is assigned after the context cast.
        if (parentFragment is Callbacks) {
            callbacks = parentFragment as? Callbacks
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(savedInstanceState)
        (view.rootView as? ViewGroup)?.clearFocus()
    }

    /**
     * Only a failed save is shown, as a bottom sheet using the error's own title and message
     * resources; every other AddressError is ignored.
     */
    override fun showErrorDialog(errorType: AddressError) {
        when (errorType) {
            is AddressError.AddressSaveFailedError -> {
                showErrorDialog(
                    title = errorType.errorTitleRes,
                    message = errorType.errorMessageRes,
                    tag = TAG_BOTTOM_SHEET_ADDRESS_SAVE_FAILED
                )
            }

            else -> {
                // No action needed for other types
            }
        }
    }

    override fun updateMap(mapConfig: MapConfig) {
        // Ignores the config if the map has not been delivered yet.
        val map = mapWrapper?.map ?: return
        
        binding?.let {
            val confirmButton: View? = it.confirmButton
            if (confirmButton != null) {
                // The padding depends on the button's measured height, which is only valid after
                // layout, so otherwise the update waits for the next layout pass.
                if (confirmButton.isLaidOut && !confirmButton.isLayoutRequested) {
                    // When layout is ready, update padding and position
                    updateMapPaddingAndPosition(map, confirmButton)
                } else {
                    // Wait for layout to happen before updating padding
                    confirmButton.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        // Removes itself on the first call so the padding is applied once, not on
                        // every later relayout.
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Remove this layout change listener as it's no longer needed
                            view.removeOnLayoutChangeListener(this)

                            // Apply padding and update position after layout change
                            updateMapPaddingAndPosition(map, view)
                        }
                    })
                }
            }
        }

        // Set camera
        val camera =
            mapConfig.toLatLngZoomCameraUpdate()
        map.animateCamera(camera)
        
        // Setup map listeners for tooltip visibility
        val hasSentStartEvent = Ref.BooleanRef()
        // A reason of 1 is the Maps SDK gesture reason, so the event is posted only for the first
        // user drag after this updateMap call; the flag is local, so a later updateMap call
        // re-arms it. The tooltip hides on any camera move, including animations.
        map.setOnCameraMoveStartedListener { reason ->
            if (reason == 1) {
                if (!hasSentStartEvent.element) {
                    EventBus.getDefault().post(EmptyPayloadEvent())
                    hasSentStartEvent.element = true
                }
            }
            toggleTooltipVisibility(false)
        }
        // Shows the tooltip again whenever the camera settles, including after the animateCamera
        // above.
        map.setOnCameraIdleListener {
            toggleTooltipVisibility(true)
        }
    }

    override fun getScreenType(): String = "address_map_verification"

    /**
     * MapView needs the host's lifecycle callbacks forwarded manually; each is skipped once the
     * binding is gone.
     */
    override fun onResume() {
        binding?.addressMapViewMap?.onResume()
        super.onResume()
    }

    override fun onPause() {
        binding?.addressMapViewMap?.onPause()
        super.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding?.addressMapViewMap?.onLowMemory()
    }

    override fun onDestroyView() {
        binding?.addressMapViewMap?.onDestroy()
        super.onDestroyView()
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    private fun init(savedInstanceState: Bundle?) {
        initializeMapView(savedInstanceState)
        parseExtras()
        setupBackButtonTopMargin()
        setupListeners()
    }

    private fun initializeMapView(savedInstanceState: Bundle?) {
        binding?.let { bind ->
            // Initialize the map view
            bind.addressMapViewMap?.let {
                it.onCreate(savedInstanceState)
                // Zoom and rotate gestures are turned off so the user can only pan. mapWrapper is
                // set before the presenter is notified, so a resulting updateMap call finds the
                // map.
                it.getMapAsync { map ->
                    mapWrapper = MapWrapper(map)
                    val uiSettings = map.uiSettings
                    uiSettings.isZoomGesturesEnabled = false
                    uiSettings.isRotateGesturesEnabled = false
                    
                    map.applyMapStyle(it.context)
                    presenter?.onMapReady()
                }
            }
        }
    }

    private fun parseExtras() {
        // Without an address argument, as with newInstance(null), the host's back handler closes
        // the screen and the presenter is not initialised.
        arguments?.getParcelable<Address>(ARG_ADDRESS)
            ?.let { address ->
                presenter?.init(address)
            }
            ?: callbacks?.onBackPressed()
    }

    private fun setupBackButtonListener() {
        binding?.addressMapButtonBack?.singleClick {
            callbacks?.onBackPressed()
        }
    }

    private fun setupBackButtonTopMargin() {
        binding?.addressMapButtonBack?.let { backButton ->
            backButton.applyStatusBarTopMargin()
        }
    }

    private fun setupConfirmButtonListener() {
        // The click listener is attached only once the map is ready, so earlier taps do nothing.
        // The location sent is the point the camera is centred on when the click happens.
        binding?.addressMapViewMap?.getMapAsync { map ->
            binding?.confirmButton?.setOnClickListener {
                val currentLocation = GeoPoint(
                    map.cameraPosition.target.latitude,
                    map.cameraPosition.target.longitude
                )
                presenter?.onConfirmClicked(currentLocation)
            }
        }
    }

    private fun setupListeners() {
        setupBackButtonListener()
        setupConfirmButtonListener()
    }

    private fun updateMapPaddingAndPosition(
        map: GoogleMap,
        confirmButton: View
    ) {
        // Bottom padding is the confirm button's height minus the back button's bottom edge: a 200
        // px button and a back button ending at 120 px give 80 px. Without a back button, the full
        // height is used.
        val topPadding = binding?.addressMapButtonBack?.bottom ?: 0
        val buttonHeight = confirmButton.height
        map.setPadding(0, 0, 0, buttonHeight - topPadding)
        
        binding?.addressMapViewMap?.let { mapView ->
            mapView.post {
                val layoutGoogle = mapView.getGoogleLogoView()
                layoutGoogle?.setMargins(0, 0, 0, -confirmButton.height)
            }
        }
    }

    private fun toggleTooltipVisibility(isVisible: Boolean) {
        binding?.tooltipContainerView?.isVisible = isVisible
        binding?.arrowDownImage?.isVisible = isVisible
    }

    override fun addressSaveCompleted(address: Address) {
        callbacks?.onAddressCompleted(address)
    }

    companion object {
        private const val ARG_ADDRESS = "arg_address"
        /**
         * A null address leaves the bundle empty, so parseExtras closes the screen.
         */
        fun newInstance(address: Address? = null): AddressMapVerificationFragment {
            return AddressMapVerificationFragment().apply {
                arguments = Bundle().apply {
                    address?.also { putParcelable(ARG_ADDRESS, it) }
                }
            }
        }
        
        private const val TAG_BOTTOM_SHEET_ADDRESS_SAVE_FAILED =
            "tag_ address_save_failed_drawer"
    }

    /**
     * Implemented by the hosting activity or parent fragment; onAttach decides which one is used.
     */
    interface Callbacks {
        fun onAddressCompleted(address: Address)
        fun onBackPressed()
    }
}
