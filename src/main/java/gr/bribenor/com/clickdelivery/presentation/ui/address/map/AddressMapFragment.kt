/*
 * Shows a chosen address on a map that cannot be zoomed or rotated by gesture, with confirm and
 * edit buttons, and acts as the view that a presenter drives. The arguments carry the address and
 * a from-location flag into the presenter. The presenter then updates the screen through
 * setupAddressViews, updateMap and the save, verification and error methods. Navigation results go
 * out through AddressMapCallbacks, taken from the host activity in onAttach and cleared in
 * onDetach. The embedded MapView has its lifecycle forwarded by hand from the fragment's resume,
 * pause, low-memory and destroy-view callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.map

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.data.model.MapWrapper
import gr.bribenor.com.clickdelivery.services.MapAndScanServices
import gr.bribenor.com.clickdelivery.services.applyMapStyle
import gr.bribenor.com.clickdelivery.services.toLatLngZoomCameraUpdate
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import app.ui.binding.AddressMapBinding
import address.Address

@AndroidEntryPoint
class AddressMapFragment :
    Hilt_AddressMapFragment<AddressMapBinding, AddressMapView, AddressMapInteractorImpl, AddressMapPresenter>(),
    AddressMapView {

    private var callbacks: AddressMapCallbacks? = null

    /**
     * This is set only once getMapAsync delivers the map, and until then updateMap does nothing.
     */
    private var mapWrapper: MapWrapper? = null

    override fun getScreenType(): String = "address_map"

    /**
     * The MapView gets onCreate with the saved state before anything else uses it. The presenter
     * is initialised right after, while the map may still be loading asynchronously.
     */
    private fun init(savedInstanceState: Bundle?) {
        initializeMapView(savedInstanceState = savedInstanceState)
        parseExtras()
        setupBackButtonTopMargin()
        setupListeners()
    }

    private fun initializeMapView(savedInstanceState: Bundle?) {
        binding?.let { viewBinding ->
            viewBinding.addressMapViewMap?.let {
                it.onCreate(savedInstanceState)
                // mapWrapper is assigned before presenter.onMapReady, so any updateMap issued from
                // there has a map to use.
                it.getMapAsync { googleMap ->
                    mapWrapper = MapWrapper(map = googleMap)
                    val uiSettings = googleMap.uiSettings
                    uiSettings.isZoomGesturesEnabled = false
                    uiSettings.isRotateGesturesEnabled = false
                    googleMap.applyMapStyle(it.context)
                    presenter?.onMapReady()
                }
            }
        }
    }

    /**
     * A missing address sends the user back instead of starting the presenter, and with no
     * arguments bundle at all, neither happens. The flag reads as false when it is absent.
     */
    private fun parseExtras() {
        arguments?.let { bundle ->
            val address = bundle.getParcelable<Address>(ARG_ADDRESS)
            val isAddressFromLocation = bundle.getBoolean(ARG_ADDRESS_FROM_LOCATION)
            if (address == null) {
                callbacks?.onBackPressed()
            } else {
                presenter?.init(address, isAddressFromLocation)
            }
        }
    }

    private fun setupBackButtonListener() {
        binding?.run {
            addressMapButtonBack?.singleClick {
                callbacks?.onBackPressed()
            }
        }
    }

    private fun setupBackButtonTopMargin() {
        binding?.run {
            addressMapButtonBack?.applyStatusBarTopMargin()
        }
    }

    private fun setupConfirmButtonListener() {
        binding?.run {
            addressMapContainerBottom?.addressButtonConfirm?.setOnClickListener {
                presenter?.onAddressConfirmClicked()
            }
        }
    }

    private fun setupEditButtonListener() {
        binding?.run {
            addressMapContainerBottom?.addressButtonEdit?.setOnClickListener {
                presenter?.onEditAddressClicked()
            }
        }
    }

    private fun setupListeners() {
        setupBackButtonListener()
        setupConfirmButtonListener()
        setupEditButtonListener()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): AddressMapBinding =
        AddressMapBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? AddressMapCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is made full screen, which is why setupBackButtonTopMargin pushes the back
        // button below the status bar.
        setViewFullScreen(true)
    }

    override fun onDestroyView() {
        // The MapView is torn down before the base class's own view teardown runs.
        binding?.run {
            addressMapViewMap?.onDestroy()
        }

        super.onDestroyView()
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onLowMemory() {
        super.onLowMemory()

        binding?.run {
            addressMapViewMap?.onLowMemory()
        }
    }

    override fun onPause() {
        binding?.run {
            addressMapViewMap?.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        binding?.run {
            addressMapViewMap?.onResume()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init(savedInstanceState = savedInstanceState)
    }

    override fun setupAddressViews(
        area: String,
        city: String,
        zip: String,
        streetName: String,
        streetNumber: String
    ) {
        // Both texts come from format resources, so the order of area, city and zip, and of street
        // name and number, must match the placeholders in those resources.
        val formattedAddressArea = String.format(getString(R.string.address_area_placeholder), area, city, zip)
        binding?.addressMapContainerBottom?.addressTextViewArea?.text = formattedAddressArea

        val formattedAddressName = String.format(getString(R.string.address_street_placeholder), streetName, streetNumber)
        binding?.addressMapContainerBottom?.addressTextViewName?.text = formattedAddressName
    }

    override fun addressSaveCompleted(address: Address) {
        callbacks?.onAddressCompleted(address = address)
    }

    override fun goToAddressVerification(address: Address) {
        callbacks?.onGoToAddressVerification(address = address)
    }

    override fun showSaveError() {
        showErrorDialog(title = R.string.failure, message = R.string.address_save_failed, tag = BOTTOM_SHEET_TAG_ADDRESS_ERROR)
    }

    /**
     * Nothing happens until the map is ready. Once it is, this sets the map's bottom padding from
     * the bottom panel, adds the configured marker if there is one, and moves the camera.
     */
    override fun updateMap(mapConfig: MapConfig) {
        mapWrapper?.map?.let { googleMap ->
            binding?.let { viewBinding ->
                viewBinding.addressMapContainerBottom?.bottomView?.run {
                    // Map padding depends on the bottom panel's height, so wait for its layout
                    if (isLaidOut && !isLayoutRequested) {
                        // The bottom padding is the panel height minus the back button's bottom
                        // edge, so a 400 px panel with the button ending at 150 px gives 250 px.
                        // With no binding or button the subtraction uses 0, and the padding equals
                        // the full panel height.
                        val buttonBottom = binding?.addressMapButtonBack?.bottom ?: 0
                        googleMap.setPadding(0, 0, 0, height - buttonBottom)
                        binding?.addressMapViewMap?.let { mapView ->
                            mapView.post(GoogleLogoMarginRunnable(mapView = mapView, bottomView = this))
                        }
                    } else {
                        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // The listener is removed first so the padding is applied once for
                                // this updateMap call, not on every later layout change of the
                                // panel.
                                v.removeOnLayoutChangeListener(this)
                                val buttonBottom = binding?.addressMapButtonBack?.bottom ?: 0
                                googleMap.setPadding(0, 0, 0, v.height - buttonBottom)
                                binding?.addressMapViewMap?.let { mapView ->
                                    mapView.post(GoogleLogoMarginRunnable(mapView = mapView, bottomView = v))
                                }
                            }
                        })
                    }
                }
            }
            mapConfig.markerOptions?.let { markerOptions ->
                val marker = googleMap.addMarker(markerOptions)
                context?.let { context ->
                    marker?.apply {
                        // The marker's icon is replaced with the app's vector-based descriptor,
                        // and without a context the default marker icon stays.
                        setIcon(MapAndScanServices.getBitmapDescriptorFromVector(context = context))
                    }
                }
            }
            // The camera moves without animation, and it moves even when no marker was added.
            googleMap.moveCamera(mapConfig.toLatLngZoomCameraUpdate())
        }
    }

    interface AddressMapCallbacks {
        fun onAddressCompleted(address: Address)
        fun onBackPressed()
        fun onGoToAddressVerification(address: Address?)
    }

    companion object {

        private const val BOTTOM_SHEET_TAG_ADDRESS_ERROR = "address_error_drawer"

        private const val ARG_ADDRESS = "arg_address"
        private const val ARG_ADDRESS_FROM_LOCATION = "arg_address_from_location"

        /**
         * Both values travel in the arguments bundle, so they are kept with the fragment, and
         * parseExtras reads them back.
         */
        fun newInstance(address: Address, isFromLocation: Boolean): AddressMapFragment {
            return AddressMapFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ADDRESS, address)
                    putBoolean(ARG_ADDRESS_FROM_LOCATION, isFromLocation)
                }
            }
        }
    }
}
