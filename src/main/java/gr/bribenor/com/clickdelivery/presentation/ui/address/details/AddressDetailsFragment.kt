/*
 * Shows a delivery-details form (phone with country code, floor, doorbell, comment, address label)
 * for an address passed in the arguments, above a small map preview of that address. The fragment
 * acts as a passive view: text watchers and clicks forward raw input to the presenter, and the
 * presenter answers through the view overrides (initView, showInputError,
 * setContinueButtonEnabled, updatePhoneNumberViews, addressSaveCompleted). Back, map-open and save
 * events go to the host through Callbacks, which is null when the context does not implement it,
 * so those events are then dropped. The embedded MapView needs its lifecycle relayed, so each
 * lifecycle override forwards to it, and init runs only after the map's onCreate.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.details

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import country.code.CountryCode
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AddressDetailsBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.AddressDetails
import gr.bribenor.com.clickdelivery.data.model.ViewPhoneNumber
import gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.CountryCodesDrawerBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification.AddressMapVerificationFragment
import gr.bribenor.com.clickdelivery.presentation.views.CustomCommentBox
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.scrollToBottom
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import address.Address
import logging.Logger
import app.ui.GoogleMapController
import javax.inject.Inject

@AndroidEntryPoint
class AddressDetailsFragment : Hilt_AddressDetailsFragment<AddressDetailsBinding, AddressDetailsView, AddressDetailsInteractorImpl, AddressDetailsPresenterImpl>(),
    AddressDetailsView, CustomSimpleToolbar.ToolbarListener,
    CountryCodesDrawerBottomSheet.CountryCodeSelectionListener {

    override fun getScreenType(): String = "address_details"

    companion object {
        private const val ARG_ADDRESS = "arg_address"
        private const val ARG_SHOW_EDIT_PIN = "arg_show_edit_pin"
        /**
         * Passed unchanged as yOffset to the map controller in setupMap.
         */
        private const val MAP_Y_AXIS_SCROLL_OFFSET = -50f

        /**
         * Arguments are stored in a Bundle rather than fields so they are restored when the system
         * recreates the fragment; parseExtras reads the same two keys back.
         */
        fun newInstance(
            address: Address,
            showEditPin: Boolean
        ): AddressDetailsFragment {
            val fragment = AddressDetailsFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_ADDRESS, address)
            bundle.putBoolean(ARG_SHOW_EDIT_PIN, showEditPin)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Injected by Hilt before the view exists, and read only by setupMap, which runs from
     * onViewCreated.
     */
    @Inject
    lateinit var checkoutMapPreviewHelper: GoogleMapController

    /**
     * Set by parseExtras; stays null when the arguments lack an address, and readers then fall
     * back to 0.0 coordinates or a null label.
     */
    private var address: Address? = null

    /**
     * Defaults to true, but parseExtras overwrites it as soon as the arguments Bundle exists.
     */
    private var showEditPin: Boolean = true

    private var callbacks: Callbacks? = null

    /**
     * Implemented by the host context and captured in onAttach; it is cleared in onDetach so the
     * fragment never calls a detached host.
     */
    interface Callbacks {
        fun onBackPressed()

        fun openMap(lat: Double, lng: Double, label: String)

        fun onAddressSaved(address: Address)
    }

    /**
     * Rebuilt from the current widget contents on every read, so each access is a fresh snapshot;
     * each field is null when the binding is gone. The country code label text goes into
     * phoneNumberFull, and every snapshot is logged.
     */
    private val viewAddressDetails: AddressDetails
        get() {

            val phoneNumber = binding?.addressDetailsViewPhoneNumber?.getText()
            val doorbell = binding?.addressDetailsViewDoorbell?.getText()
            val floor = binding?.addressDetailsViewFloor?.getText()
            val comment = binding?.addressDetailsViewComment?.getCommentText()
            val addressLabel = binding?.addressTypeSelectionView?.getSelectedAddressLabel()
            val countryCode = binding?.addressDetailsTextviewCountryCode?.text?.toString()

            val details = AddressDetails(phoneNumber, floor, doorbell, comment, phoneNumberFull = countryCode, label = addressLabel)
            Logger.log("ViewAddressDetails: " + details)
            return details
        }

    /**
     * parseExtras must run first because setupMap, setupAddressTypeSelections and the edit-pin
     * visibility all read address and showEditPin.
     */
    private fun init() {
        parseExtras()
        enableResize()
        setupStatusBar()
        setupToolbar()
        setupMap()
        setupAddressTypeSelections()
        setupListeners()
    }

    /**
     * When no address is present the host is asked to go back, presenter.init is skipped, and the
     * remaining setup still runs with address left null.
     */
    private fun parseExtras() {
        val extras = arguments
        val address = extras?.getParcelable<Address>(ARG_ADDRESS)
        if (address == null) {
            callbacks?.onBackPressed()
        } else {
            presenter?.init(address)
            this.address = address
        }
        // Bundle.getBoolean returns false for an absent key, so the true fallback applies only
        // when arguments itself is null: a Bundle without the flag hides the edit-pin button,
        // while no Bundle shows it.
        this.showEditPin = extras?.getBoolean(ARG_SHOW_EDIT_PIN) ?: true
    }

    /**
     * A null view is ignored; otherwise valid clears the error state and invalid shows it.
     */
    private fun setInputError(inputView: CustomInputView?, valid: Boolean) {
        inputView?.let {
            if (valid) {
                it.clearError()
            } else {
                it.showError()
            }
        }
    }

    override fun addressSaveCompleted(address: Address) {
        callbacks?.onAddressSaved(address)
    }

    /**
     * Only the three validated inputs are reset; the comment box and country code have no error
     * state here.
     */
    override fun clearInputErrors() {
        setInputError(binding?.addressDetailsViewPhoneNumber, true)
        setInputError(binding?.addressDetailsViewFloor, true)
        setInputError(binding?.addressDetailsViewDoorbell, true)
    }

    /**
     * The stored address is passed as is, so it may be null if the arguments lacked one.
     */
    override fun goToAddressMapVerificationFragment() {
        openFragment(AddressMapVerificationFragment.newInstance(this.address), true)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): AddressDetailsBinding {
        return AddressDetailsBinding.inflate(inflater, container, false)
    }

    /**
     * Fills the subtitle from street and number, and copies the saved phone, floor, doorbell and
     * comment into their widgets.
     */
    override fun initView(viewAddressDetails: AddressDetails) {
        binding?.run {
            addressDetailsTextviewSubtitle.text = getString(R.string.address_street_placeholder, viewAddressDetails.street, viewAddressDetails.streetNumber)
            addressDetailsViewPhoneNumber.setText(viewAddressDetails.phoneNumber)
            addressDetailsViewFloor.setText(viewAddressDetails.floor)
            addressDetailsViewDoorbell.setText(viewAddressDetails.doorbell)
            addressDetailsViewComment.setCommentText(viewAddressDetails.comment)
        }
    }

    /**
     * A safe cast: a host that does not implement Callbacks leaves callbacks null instead of
     * throwing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    override fun onCountryCodeSelected(country: CountryCode?) {
        presenter?.onCountryCodeSelected(country)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewFullScreen = true
    }

    /**
     * The MapView is destroyed before the base class tears the view down, while the binding still
     * points at it.
     */
    override fun onDestroyView() {
        binding?.mapView?.onDestroy()
        super.onDestroyView()
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onLowMemory() {
        binding?.mapView?.onLowMemory()
        super.onLowMemory()
    }

    override fun onPause() {
        binding?.mapView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        binding?.mapView?.onStart()
    }

    /**
     * The keyboard is hidden before the map stops so it does not stay open over the next screen.
     */
    override fun onStop() {
        hideKeyboard()
        binding?.mapView?.onStop()
        super.onStop()
    }

    override fun onToolbarBackPressed() {
        callbacks?.onBackPressed()
    }

    /**
     * The MapView receives onCreate with the saved state before init, so it is already created
     * when setupMap hands it to the controller.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.mapView?.onCreate(savedInstanceState)
        init()
    }

    private fun setupAddressTypeSelections() {
        binding?.addressTypeSelectionView?.setDefaultSelectedAddressLabel(address?.label)
    }

    /**
     * Focusing the comment box moves the motion layout to its end state; closing the keyboard
     * while the box has focus clears that focus so it does not linger.
     */
    private fun setupCommentBoxListeners() {
        binding?.run {
            addressDetailsViewComment.getEditTextView().onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    motionLayout.transitionToEnd()
                }
            }

            addressDetailsViewComment.setOnKeyboardStateListener(object : CustomCommentBox.KeyboardStateListener {
                override fun onStateChange(isOpen: Boolean) {
                    if (addressDetailsViewComment.hasFocus() && !isOpen) {
                        addressDetailsViewComment.clearFocus()
                    }
                }
            })
        }
    }

    /**
     * The keyboard is closed first, then a fresh viewAddressDetails snapshot is validated by the
     * presenter.
     */
    private fun setupContinueButtonListener() {
        binding?.addressDetailsButtonContinue?.setOnClickListener {
            hideKeyboard()
            presenter?.onContinueClicked(viewAddressDetails)
        }
    }

    private fun setupCountryCodeListener() {
        binding?.let {
            it.addressDetailsContainerCountryCode.singleClick {
                presenter?.onCountryCodeClicked()
            }
        }
    }

    /**
     * Each of the three watchers sends the complete triple in the fixed order phone, floor,
     * doorbell, taking the edited text from the Editable and the other two from their views;
     * typing "2" into an empty doorbell with phone "690" and floor "1" calls onInputUpdated("690",
     * "1", "2").
     */
    private fun setupDoorbellViewListener() {
        binding?.addressDetailsViewDoorbell?.getEditTextView()?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                presenter?.onInputUpdated(
                    binding?.addressDetailsViewPhoneNumber?.getText(),
                    binding?.addressDetailsViewFloor?.getText(),
                    editable?.toString()
                )
            }

            override fun beforeTextChanged(cs: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun onTextChanged(cs: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
        })
    }

    private fun setupEditAddressPinListener() {
        binding?.editPinTextView?.let {
            it.singleClick {
                presenter?.onEditAddressPinClicked()
            }
        }
    }

    /**
     * Same pattern with the floor text in the middle slot, so the presenter always sees all three
     * values after any edit.
     */
    private fun setupFloorViewListener() {
        binding?.addressDetailsViewFloor?.getEditTextView()?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                presenter?.onInputUpdated(
                    binding?.addressDetailsViewPhoneNumber?.getText(),
                    editable?.toString(),
                    binding?.addressDetailsViewDoorbell?.getText()
                )
            }

            override fun beforeTextChanged(cs: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
            override fun onTextChanged(cs: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
        })
    }

    private fun setupInputViewsListeners(){
        setupPhoneNumberViewListener()
        setupFloorViewListener()
        setupDoorbellViewListener()
    }

    private fun setupListeners() {
        setupContinueButtonListener()
        setupInputViewsListeners()
        setupCommentBoxListeners()
        setupMotionLayoutListeners()
        setupCountryCodeListener()
        setupEditAddressPinListener()

    }

    /**
     * The label is read once here, and the click lambda captures it; a tap on the preview opens
     * the full map at the address coordinates, labelled with that string, else the area name, else
     * an empty string.
     */
    private fun setupMap() {
        val addressLabel = context?.getString(R.string.checkout_map_preview_delivery_map_label)
        checkoutMapPreviewHelper.setupMap(
            mapView = binding?.mapView,
            storeLat = address?.latitude ?: 0.0,
            storeLong = address?.longitude ?: 0.0,
            yOffset = MAP_Y_AXIS_SCROLL_OFFSET
        ) {
            callbacks?.openMap(
                address?.latitude ?: 0.0,
                address?.longitude ?: 0.0,
                addressLabel ?: address?.area?.name ?: ""
            )
        }
        binding?.run {
            pinIndicatorView.visibility = View.VISIBLE
            pinIndicatorTextView.visibility = View.VISIBLE
            editPinTextView.visibility = if(showEditPin) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only a completed transition that reaches progress 1.0 while the comment field has focus
     * scrolls the form; the scroll uses the address-type view's height, or 0 when that view is
     * absent.
     */
    private fun setupMotionLayoutListeners() {
        binding?.run {
            motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
                override fun onTransitionChange(p0: MotionLayout?, p1: Int, p2: Int, p3: Float) = Unit
                override fun onTransitionStarted(p0: MotionLayout?, p1: Int, p2: Int) = Unit
                override fun onTransitionCompleted(p0: MotionLayout?, p1: Int) {
                    if(addressDetailsViewComment.getEditTextView().hasFocus()) {
                        if (p0?.progress == 1.0f) {
                            binding?.addressDetailsScrollview?.let { nestedSV ->
                                nestedSV.scrollToBottom(binding?.addressTypeSelectionView?.height?: 0)
                            }
                        }
                    }
                }

                override fun onTransitionTrigger(p0: MotionLayout?, p1: Int, p2: Boolean, p3: Float) = Unit
            })
        }
    }

    /**
     * Same pattern with the phone text in the first slot.
     */
    private fun setupPhoneNumberViewListener() {
        binding?.addressDetailsViewPhoneNumber?.getEditTextView()?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                presenter?.onInputUpdated(
                    editable?.toString(),
                    binding?.addressDetailsViewFloor?.getText(),
                    binding?.addressDetailsViewDoorbell?.getText()
                )
            }

            override fun beforeTextChanged(cs: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
            override fun onTextChanged(cs: CharSequence?, i: Int, i1: Int, i2: Int) = Unit
        })
    }

    /**
     * The placeholder height is set in both the start and end constraint sets, so it stays equal
     * to the status bar height throughout the motion transition.
     */
    private fun setupStatusBar() {
        binding?.motionLayout?.let { motionLayout ->
            motionLayout.getConstraintSet(R.id.start)?.constrainHeight(R.id.statusBarPlaceholder, getStatusBarHeight())
            motionLayout.getConstraintSet(R.id.end)?.constrainHeight(R.id.statusBarPlaceholder, getStatusBarHeight())
        }
    }

    /**
     * The toolbar back button closes the keyboard and uses the activity's back handling, unlike
     * onToolbarBackPressed, which goes through Callbacks.
     */
    private fun setupToolbar() {
        binding?.run {
            toolbarBackBtn.singleClick {
                AppUtils.closeKeyboard(activity)
                activity?.onBackPressed()
            }
        }
    }

    override fun onSubtitleClicked() {
    }

    override fun setContinueButtonEnabled(isEnabled: Boolean) {
        binding?.addressDetailsButtonContinue?.isEnabled = isEnabled
    }

    /**
     * The sheet is hosted by childFragmentManager; this fragment implements its selection
     * listener, and onCountryCodeSelected passes the pick to the presenter.
     */
    override fun showCountryCodesBottomSheet(countryCodes: List<CountryCode>) {
        val bottomSheet = CountryCodesDrawerBottomSheet.newInstance(countryCodes)
        bottomSheet.show(childFragmentManager, bottomSheet.tag)
    }

    override fun showError(titleResId: Int, messageResId: Int) {
        showErrorDialog(titleResId, messageResId)
    }

    /**
     * Only FLOOR, DOORBELL and PHONE map to a field; any other validation error leaves every input
     * unchanged.
     */
    override fun showInputError(errorType: AddressDetails.AddressValidationError) {
        when (errorType) {
            AddressDetails.AddressValidationError.FLOOR -> setInputError(binding?.addressDetailsViewFloor, false)
            AddressDetails.AddressValidationError.DOORBELL -> setInputError(binding?.addressDetailsViewDoorbell, false)
            AddressDetails.AddressValidationError.PHONE -> setInputError(binding?.addressDetailsViewPhoneNumber, false)
            else -> Unit
        }
    }

    /**
     * Each part is applied only when it is non-null, so the presenter can update the code, number
     * or flag independently without clearing the others.
     */
    override fun updatePhoneNumberViews(viewPhoneNumber: ViewPhoneNumber) {
        viewPhoneNumber.countryCode?.let { countryCode ->
            binding?.addressDetailsTextviewCountryCode?.text = countryCode
        }
        viewPhoneNumber.phoneNumber?.let { phoneNumber ->
            binding?.addressDetailsViewPhoneNumber?.setText(phoneNumber)
        }

        viewPhoneNumber.flag?.let { flag ->
            binding?.addressDetailsTextviewFlag?.text = flag
        }
    }
}
