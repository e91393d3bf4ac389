/*
 * Shows a screen where the user checks and edits the fields of an address before it is saved. The
 * fragment forwards every user action to the presenter, which answers through the view methods.
 * The optional address passed to newInstance travels through the arguments bundle to
 * presenter.init, and initView fills the inputs from it. City and area taps lead to
 * goToRegionSelect on the host, and the host's choice comes back through onRegionSelect. Confirm
 * gathers the inputs into an Address, and the presenter responds with field errors, an error
 * dialog or addressSaveCompleted.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.verification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.text.parseAsHtml
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AddressVerificationBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.Address
import gr.bribenor.com.clickdelivery.data.model.AreaType
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar

@AndroidEntryPoint
class AddressVerificationFragment :
    Hilt_AddressVerificationFragment<AddressVerificationBinding, AddressVerificationView, AddressVerificationInteractorImpl, AddressVerificationPresenterImpl>(),
    AddressVerificationView,
    CustomSimpleToolbar.ToolbarListener {

    /**
     * Implemented by the host so this screen can hand off navigation: the map step after saving,
     * going back, and picking a city or area from a list.
     */
    interface AddressVerificationCallbacks {
        fun onGoToAddressMapVerification(address: address.Address)
        fun onBackPressed()
        fun onGoToRegionSelect(type: AreaType, regions: List<String>)
    }

    /**
     * Set only between onAttach and onDetach, and every use goes through ?., so any event outside
     * that window is silently dropped.
     */
    private var callbacks: AddressVerificationCallbacks? = null

    /**
     * Shared by the area click and the delayed post in updateCity. It reads the city text when it
     * runs, so the presenter always gets the city shown at that moment.
     */
    private val areaClickListener: () -> Unit = {
        hideKeyboard()
        presenter?.onAreaViewClicked(binding?.addressVerificationViewCity?.getText())
    }

    companion object {

        // Argument key holding the address to verify.
        private const val ARG_ADDRESS = "arg_address"
        /**
         * Tags that tell the two bottom-sheet error dialogs apart.
         */
        private const val TAG_BOTTOM_SHEET_MISSING_CITY = "tag_missing_city_drawer"
        private const val TAG_BOTTOM_SHEET_ADDRESS_SAVE_FAILED = "tag_ address_save_failed_drawer"
        /**
         * Milliseconds to wait after a city change before the area list opens.
         */
        private const val AREA_CALLBACK_DELAY = 300L

        /**
         * With a null address, nothing is put in the bundle, so parseExtras reads null and passes
         * it on to presenter.init.
         */
        fun newInstance(address: address.Address? = null): AddressVerificationFragment {
            return AddressVerificationFragment().apply {
                arguments = Bundle().apply {
                    address?.let {
                        this.putParcelable(ARG_ADDRESS, address)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity's implementation is taken first, and it is null if the activity does
        // not implement the interface.
        callbacks = context as? AddressVerificationCallbacks
        // When this check holds, the parent fragment's cast result replaces the activity's, and it
        // becomes null if the parent does not implement the interface.
        if ((this.parentFragment as Any?) is Context) {
            callbacks = parentFragment as? AddressVerificationCallbacks
        }
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = AddressVerificationBinding.inflate(inflater, container, false)

    override fun getScreenType(): String = "address_verification"

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The presenter is initialised before any listener is attached, so taps reach a presenter that
     * already holds the starting address.
     */
    private fun init() {
        enableResize()
        parseExtras()
        setupInfoText()
        setupToolbar()
        setupListeners()
    }

    private fun parseExtras() {
        val address = arguments?.getParcelable(ARG_ADDRESS) as? address.Address
        presenter?.init(address)
    }

    /**
     * Preselects the address type from the label as well as filling the text inputs.
     */
    override fun initView(viewModel: Address) {
        binding?.run {
            addressVerificationViewStreet.setText(viewModel.street)
            addressVerificationViewNumber.setText(viewModel.streetNumber)
            addressVerificationViewCity.setText(viewModel.city)
            addressVerificationViewArea.setText(viewModel.area)
            addressVerificationViewZip.setText(viewModel.zip)
            addressTypeSelectionView.setDefaultSelectedAddressLabel(viewModel.label)
        }
    }

    /**
     * The area is cleared because the old one belongs to the previous city. The area picker then
     * opens on its own after AREA_CALLBACK_DELAY, so the user chooses an area within the new city.
     */
    override fun updateCity(updatedCity: String) {
        binding?.run {
            addressVerificationViewCity.setText(updatedCity)
            addressVerificationViewArea.apply {
                setText("")
                // Opens the area selection shortly after the city has changed.
                postDelayed(areaClickListener, AREA_CALLBACK_DELAY)
            }
        }
    }

    override fun updateArea(updatedArea: String) {
        binding?.run {
            addressVerificationViewArea?.setText(updatedArea)
        }
    }

    override fun onToolbarBackPressed() {
        hideKeyboard()
        callbacks?.onBackPressed()
    }

    override fun onSubtitleClicked() {}

    private fun setupInfoText() {
        binding?.addressVerificationViewInfo?.let {
            // parseAsHtml turns any markup in the string resource into styled text.
            it.text = resources.getString(StringResources.address_more_details_later).parseAsHtml()
        }
    }

    private fun setupToolbar() {
        binding?.addressVerificationToolbar?.run {
            setToolBarTitle(StringResources.new_address_title)
            setToolBarTitleVisibility(true)
            // Routes the toolbar's back and subtitle events to this fragment and links the scroll
            // view to the toolbar.
            listener = (this@AddressVerificationFragment)
            binding?.addressVerificationScrollView?.run {
                setScrollView(this)
            }
        }
    }

    private fun setupListeners() {
        setupConfirmButtonListener()
        setupCityViewClickListener()
        setupAreaViewClickListener()
        setupZipViewEditorActionListener()
    }

    private fun setupAreaViewClickListener() {
        binding?.run {
            addressVerificationViewArea?.setOnClickListener { areaClickListener() }
        }
    }

    private fun setupCityViewClickListener() {
        binding?.run {
            addressVerificationViewCity.setOnClickListener {
                hideKeyboard()
                presenter?.onCityViewClicked()
            }
        }
    }

    private fun setupConfirmButtonListener() {
        binding?.run {
            addressVerificationButtonConfirm.setOnClickListener {
                hideKeyboard()
                presenter?.onConfirmClicked(getViewAddressVerification())
            }
        }
    }

    /**
     * Pressing Done on the zip keyboard clicks Confirm, so it runs the same keyboard-hiding and
     * presenter path as a tap. Returning true consumes the action, while other actions return
     * false and keep their default handling.
     */
    private fun setupZipViewEditorActionListener() {
        binding?.run {
            addressVerificationViewZip.getEditTextView()
                .setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            binding?.addressVerificationButtonConfirm?.performClick()
                            true
                        }
                        else -> false
                    }
                }
        }
    }

    /**
     * Each setFieldError call with true clears its field and also hides the shared error banner.
     * The last line hides the banner once more explicitly.
     */
    override fun clearFieldErrors() {
        binding?.run {
            setFieldError(addressVerificationViewStreet, true)
            setFieldError(addressVerificationViewNumber, true)
            setFieldError(addressVerificationViewCity, true)
            setFieldError(addressVerificationViewArea, true)
            setFieldError(addressVerificationViewZip, true)
            addressVerificationViewError.isVisible = false
        }
    }

    /**
     * Marks the single input that matches the error. AreaRequiredDialog marks the city input, and
     * AddressSaveFailedError changes no input because it is shown as a dialog instead.
     */
    override fun showFieldError(errorType: Address.AddressError) {
        when {
            errorType == Address.AddressError.StreetFieldError -> setFieldError(
                binding?.addressVerificationViewStreet,
                false
            )
            errorType == Address.AddressError.NumberFieldError -> setFieldError(
                binding?.addressVerificationViewNumber,
                false
            )
            errorType is Address.AddressError.AreaRequiredDialog -> setFieldError(
                binding?.addressVerificationViewCity,
                false
            )
            errorType == Address.AddressError.AreaFieldError -> setFieldError(
                binding?.addressVerificationViewArea,
                false
            )
            errorType == Address.AddressError.ZipFieldError -> setFieldError(
                binding?.addressVerificationViewZip,
                false
            )
            errorType is Address.AddressError.AddressSaveFailedError -> {
            }
        }
    }

    /**
     * Only these two error kinds open a bottom sheet, each under its own tag. They pass their
     * title and message resources to the three-argument showErrorDialog.
     */
    override fun showErrorDialog(errorType: Address.AddressError) {
        when (errorType) {
            is Address.AddressError.AreaRequiredDialog -> showErrorDialog(
                errorType.errorTitleRes,
                errorType.errorMessageRes,
                TAG_BOTTOM_SHEET_MISSING_CITY
            )
            is Address.AddressError.AddressSaveFailedError -> {
                showErrorDialog(
                    errorType.errorTitleRes,
                    errorType.errorMessageRes,
                    TAG_BOTTOM_SHEET_ADDRESS_SAVE_FAILED
                )
            }

            else -> {
                // Other errors have no dialog
            }
        }
    }

    override fun addressSaveCompleted(address: address.Address) {
        callbacks?.onGoToAddressMapVerification(address)
    }

    /**
     * Reads the current text of every input plus the selected label. If binding is null, every
     * field of the built Address is null.
     */
    private fun getViewAddressVerification(): Address {
        return with(binding) {
            val city = this?.addressVerificationViewCity?.getText()
            val area = this?.addressVerificationViewArea?.getText()
            val street = this?.addressVerificationViewStreet?.getText()
            val number = this?.addressVerificationViewNumber?.getText()
            val zip = this?.addressVerificationViewZip?.getText()
            val label = this?.addressTypeSelectionView?.getSelectedAddressLabel()
            Address(
                city = city,
                area = area,
                street = street,
                streetNumber = number,
                zip = zip,
                label = label
            )
        }
    }

    /**
     * Called by the host once a region has been picked. The current city text goes with it, so the
     * presenter knows which city an area choice refers to.
     */
    fun onRegionSelect(action: AreaType, selectedItem: String) {
        presenter?.onRegionSelect(action, binding?.addressVerificationViewCity?.getText(), selectedItem)
    }

    override fun goToRegionSelect(type: AreaType, items: List<String>) {
        callbacks?.onGoToRegionSelect(type, items)
    }

    /**
     * The shared banner follows the most recent call: true clears the field's error and hides it,
     * false shows the field's error and shows it. The banner text is announced for accessibility
     * on every call, even when the banner is being hidden.
     */
    private fun setFieldError(view: CustomInputView?, wasValid: Boolean) {
        binding?.run {
            val showError = if (wasValid) {
                view?.clearError()
                false
            } else {
                view?.showError()
                true
            }
            addressVerificationViewError.isVisible = showError
            addressVerificationViewError.announceForAccessibility(addressVerificationViewError.text)
        }
    }
}
