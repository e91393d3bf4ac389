/*
 * Shows the take-away checkout screen: the store's name, logo and address, a map preview centred
 * on the store, and a comment box prefilled with the user's address details. The store and the
 * address arrive as parcelables in the arguments and are read in onViewCreated before init builds
 * the views. Continue copies the address with the edited comment and passes it to the presenter.
 * When the presenter reports onAddressUpdated, the updated address is posted on EventBus and the
 * screen goes back. Map taps reach the attached context through Callbacks, and the MapView
 * receives the fragment's lifecycle calls.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway

import address.Address
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentTakeawayBinding
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment
import gr.bribenor.com.clickdelivery.presentation.views.CustomCommentBox
import gr.bribenor.com.clickdelivery.tracker.AddressScreenEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import javax.inject.Inject
import app.lifecycle.Detachable
import app.ui.GoogleMapController
import app.cart4.Shop

@AndroidEntryPoint
class TakeAwayFragment : Hilt_TakeAwayFragment<FragmentTakeawayBinding, TakeAwayView, Detachable, CheckoutAddressPresenter>(),
    TakeAwayView, CustomCommentBox.FocusChangeListener {

    /**
     * Continue replaces this with the copy carrying the edited details, so onAddressUpdated posts
     * the updated address rather than the original.
     */
    private var selectedAddressModel: Address? = null
    private var shopModel: Shop? = null

    private var callbacks: Callbacks? = null

    interface Callbacks {
        fun openMap(lat: Double, lng: Double, title: String)
    }

    companion object {
        private const val MAP_Y_AXIS_SCROLL_OFFSET = -140f
        const val STORE_ADDRESS = "key_store_address"
        const val USER_ADDRESS = "key_store_user_address"

        fun newInstance(store: Shop?, address: Address?): TakeAwayFragment {
            val args = Bundle().apply {
                putParcelable(STORE_ADDRESS, store)
                putParcelable(USER_ADDRESS, address)
            }
            return TakeAwayFragment().apply {
                arguments = args
            }
        }
    }

    override fun getScreenType(): String {
        return "takeaway_map"
    }

    @Inject
    lateinit var checkoutMapPreviewHelper: GoogleMapController

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTakeawayBinding {
        return FragmentTakeawayBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Callbacks is set only when the attached context implements it. Otherwise, and after
        // onDetach, a map tap calls nothing.
        callbacks = if (context is Callbacks) {
            context
        } else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewFullScreen(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableResize()
        // Both arguments are read before init(), because setUpView, initToolbar and setupMap all
        // read these fields.
        selectedAddressModel = arguments?.getParcelable(USER_ADDRESS)
        shopModel = arguments?.getParcelable(STORE_ADDRESS)
        // The MapView is given onCreate with the saved state before setupMap uses it. Its other
        // lifecycle calls are forwarded in the overrides below.
        binding?.mapView?.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setupStatusBar()
        initToolbar()
        setUpView()
        setupListeners()
        setupMap()
    }

    private fun initToolbar() {
        // Returns early if the view binding is null, leaving the toolbar unset.
        with(binding ?: return) {
            toolbarTitle.text = shopModel?.name
            toolbarBackBtn.singleClick {
                AppUtils.closeKeyboard(binding?.commentView)
                activity?.onBackPressed()
            }
        }
    }

    private fun setUpView() {
        with(binding ?: return) {
            storeTitleTextView.text = shopModel?.name
            storeLogoImageView.loadCircleImage(shopModel?.logo)
            descriptionAddressTextView.text = shopModel?.address?.description
        }
        // The comment box is prefilled and given the focus listener only when an address was
        // passed. Without one, focus never starts the transition and Continue does nothing.
        selectedAddressModel?.let { address ->
            binding?.commentView?.let { commentView ->
                commentView.setCommentText(address.details)
                commentView.setOnFocusChangeListener(this)
            }
        }
    }

    private fun setupListeners() {
        binding?.continueButton?.setOnClickListener {
            selectedAddressModel?.let {
                // Only details changes; every other address field is kept by copy. A null comment
                // text becomes an empty string, so clearing the box stores "" as the details.
                val updatedAddress = it.copy(details = binding?.commentView?.getCommentText() ?: "")
                selectedAddressModel = updatedAddress
                presenter?.updateAddress(updatedAddress)
            }
        }
    }

    private fun setupMap() {
        // Missing store coordinates fall back to 0.0 for both the map centre and the openMap call.
        // A missing name is passed as an empty title.
        checkoutMapPreviewHelper.setupMap(
            mapView = binding?.mapView,
            storeLat = shopModel?.address?.latitude ?: 0.0,
            storeLong = shopModel?.address?.longitude ?: 0.0,
            yOffset = MAP_Y_AXIS_SCROLL_OFFSET,
            onMapClicked = {
                callbacks?.openMap(
                    shopModel?.address?.latitude ?: 0.0,
                    shopModel?.address?.longitude ?: 0.0,
                    shopModel?.name ?: ""
                )
            }
        )
        binding?.let {
            it.pinIndicatorView.visibility = View.VISIBLE
            it.pinIndicatorTextView.visibility = View.VISIBLE
        }
    }

    private fun setupStatusBar() {
        with(binding ?: return) {
            // motionLayout is nullable here, so the status bar sizing is skipped when the layout
            // has none.
            motionLayout?.apply {
                // Applies the status bar height to the placeholder in both the start and end constraint sets
                getConstraintSet(ViewIds.start)?.constrainHeight(
                    ViewIds.statusBarPlaceholder,
                    getStatusBarHeight(),
                )
                getConstraintSet(ViewIds.end)?.constrainHeight(
                    ViewIds.statusBarPlaceholder,
                    getStatusBarHeight(),
                )
            }
        }
    }

    override fun onError(errorMessage: String) {
        // No-op
    }

    override fun onAddressUpdated() {
        // By this point selectedAddressModel holds the copy made in the Continue listener.
        // Listeners receive it together with this screen's type.
        EventBus.getDefault().post(AddressScreenEvent(selectedAddressModel, getScreenType()))

        // The keyboard is closed before navigating back, just as the toolbar back button does.
        AppUtils.closeKeyboard(binding?.commentView)
        activity?.onBackPressed()
    }

    override fun onFocusChange(hasFocus: Boolean) {
        // Losing focus does nothing, so the layout stays at its end state once reached.
        if (hasFocus) {
            // Runs the motion layout transition once the comment box gains focus
            binding?.motionLayout?.transitionToEnd()
        }
    }

    override fun onLowMemory() {
        // The MapView is notified before the base class handles low memory.
        binding?.mapView?.onLowMemory()
        super.onLowMemory()
    }

    override fun onDestroyView() {
        // The MapView is destroyed while the binding can still reach it, before the base class
        // tears down the view.
        binding?.mapView?.onDestroy()
        super.onDestroyView()
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onPause() {
        // Pause reaches the MapView before the fragment's own pause. Resume runs in the reverse
        // order, fragment first and then the map.
        binding?.mapView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
    }
}
