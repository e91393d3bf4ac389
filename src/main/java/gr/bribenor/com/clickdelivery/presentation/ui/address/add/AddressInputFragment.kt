/*
 * Runs the address search screen: a non-hideable bottom sheet holding a title, subtitle, search
 * view, detect-location button and suggestion list, laid over a Lottie animation. Typed text goes
 * to the presenter only while the search field has focus. The presenter returns predictions
 * through updateAddressPredictions and routes a chosen address back through goToAddressMap or
 * goToAddressVerification, which are forwarded to the host's Callbacks. Focusing the search
 * expands the sheet, and back or the search back button collapses it. Location requests go out
 * through the host, and the fix or error returns via onLocation or onLocationError. Callbacks are
 * resolved in onAttach and cleared in onDetach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.add

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewTreeObserver
import android.widget.ImageView.ScaleType.CENTER_CROP
import android.widget.ImageView.ScaleType.FIT_XY
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AddressInputBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper
import gr.bribenor.com.clickdelivery.presentation.ui.address.add.adapter.AddressSuggestionAdapter
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.fadeOutView
import gr.bribenor.com.clickdelivery.utils.extensions.dpToPx
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.lang.ref.WeakReference
import assets.LottieAssets
import location.Location
import address.Address

class AddressInputFragment : Hilt_AddressInputFragment<AddressInputBinding, AddressInputView, AddressInteractorImpl, AddressAddPresenter>(),
    AddressInputView,
    CustomSearchView.CustomSearchViewListener,
    LocationHelper.LocationListener,
    AddressSuggestionAdapter.Listener {

    /**
     * Contract the host activity or parent fragment implements for navigation and for running the
     * location helper; onAttach finds the implementor.
     */
    interface Callbacks {
        fun onBackPressed()
        fun onUserProfileClicked()
        /**
         * Called to go to map screen to fill address details
         * @param address Address search result
         */
        fun onGoToAddressMap(address: Address?, selected: Boolean)

        /**
         * Called to go to add address verification screen
         * @param address Address search result, if not null
         */
        fun onGoToAddressVerification(address: Address?)

        /**
         * Called to execute the location helper request
         * @param listener Listener that receives the location result
         */
        fun onLocationHelperSetup(listener: WeakReference<LocationHelper.LocationListener>?, checkPermission: Boolean, fetchLocation: Boolean)
    }

    /**
     * Null before onAttach, after onDetach, or when no host implements Callbacks; every host call
     * uses ?. so it is then skipped.
     */
    private var callbacks: Callbacks? = null

    /**
     * Created once on first use and kept for the fragment's life, so refreshContentAndResources
     * reattaches this same adapter with its data; it holds this fragment only weakly as its
     * listener.
     */
    private val addressAdapter by lazy { AddressSuggestionAdapter(WeakReference(this)) }

    override fun getScreenType(): String = "address_search"

    /**
     * Sets up the correct back button behaviour
     */
    private fun addOnBackPressedCallback() {
        // Tied to viewLifecycleOwner, so it is removed with the view. An expanded sheet is
        // collapsed and the press consumed; otherwise the callback disables itself before
        // re-dispatching, since an enabled callback would receive that same press again.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            val currentBottomSheetState = bottomSheetBehavior?.state

            // Collapsed, dragging or settling states fall through to the leave branch.
            if (currentBottomSheetState != null && currentBottomSheetState == BottomSheetBehavior.STATE_EXPANDED) {
                transitionToCollapsedState()
            } else if (isEnabled) {
                isEnabled = false
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Looked up on each access; BottomSheetBehavior.from throws when the view's params carry no
     * BottomSheetBehavior, and the catch turns that into null so callers skip the sheet.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>?
        get() {
        return try {
            binding?.addAddressInfoScrollview?.let { BottomSheetBehavior.from(it) }
        } catch (e: Exception) {
            null
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): AddressInputBinding {
        return AddressInputBinding.inflate(inflater, container, false)
    }

    /**
     * Disabling takes effect at once, but re-enabling waits 1000 ms, so taps in the second after a
     * location attempt ends are ignored.
     */
    override fun setLocationEnabled(enabled: Boolean) {
        binding?.addressInputContainerFindLocation?.layoutFindLocationContainer?.apply {
            if (!enabled)
                isClickable = false
            else {
                val fadeOutDelay = 1000L
                postDelayed({ isClickable = true }, fadeOutDelay)
            }
        }
    }

    /**
     * The host checks permission and fetches a fix, answering through onLocation or
     * onLocationError; it gets only a weak reference to this fragment.
     */
    override fun setupLocationHelper() {
        callbacks?.onLocationHelperSetup(WeakReference(this), checkPermission = true, fetchLocation = true)
    }

    /**
     * Both error dialogs share BOTTOM_SHEET_TAG_ON_ERROR and differ only in title and message
     * resources.
     */
    override fun showErrorDialog() {
        showErrorDialog(
                title = StringResources.failure,
                message = StringResources.map_address_convert_failed,
                tag = BOTTOM_SHEET_TAG_ON_ERROR
        )
    }

    override fun showGeolocationErrorDialog() {
        showErrorDialog(
                title = StringResources.deep_link_unknown_web_uri_title,
                message = StringResources.geolocation_failure_message,
                tag = BOTTOM_SHEET_TAG_ON_ERROR
        )
    }

    override fun updateAddressPredictions(predictions: List<Address>) {
        // toMutableList hands the adapter a new list rather than the presenter's own.
        addressAdapter.setNotOptional(predictions.toMutableList())
    }

    /**
     * Checks for the action icon placeholder set up
     * It is either in the back button mode or in the account mode
     */
    private fun setupActionIconPlaceholder(hasBackButton: Boolean) {
        // hasBackButton comes from ARG_SHOW_BACK_BUTTON, read in onViewCreated.
        if (hasBackButton) {
            setupBackButton()
        } else {
            setupUserAccountButton()
        }
    }

    /**
     * Once laid out, sizes the animation view and the bottom sheet peek height from the measured header views
     */
    private fun setupBottomSheetHeightCalculationListener() {
        // Sizes need measured views, so this waits for a global layout pass and removes itself
        // after one full run. If the root is missing it returns early, stays registered and
        // retries on the next layout.
        binding?.addAddressInfoScrollview?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val addressInputTitleHeight = binding?.addressInputTitle?.run { height } ?: 0
                val addressInputSubtitleHeight = binding?.addressInputSubtitle?.run { height } ?: 0
                val addressInputViewSearchHeight = binding?.addressInputViewSearch?.run { height } ?: 0
                val detectLocationButtonHeight = binding?.detectLocationButton?.run { height } ?: 0

                // Pixel height of the header plus spacing that must stay visible when collapsed,
                // later used as the peek height.
                val heightToKeep =
                        addressInputTitleHeight +
                            addressInputSubtitleHeight +
                            addressInputViewSearchHeight +
                            detectLocationButtonHeight +
                            resources.getDimensionPixelSize(DimensionResourceIds.generic_extra_big_vertical_spacing) +
                            resources.getDimensionPixelSize(DimensionResourceIds.generic_extra_small_spacing) +
                            resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing) +
                            resources.getDimensionPixelSize(DimensionResourceIds.generic_medium_spacing) +
                            resources.getDimensionPixelSize(DimensionResourceIds.generic_extra_big_vertical_spacing)

                // For example, header heights 60+40+56+48 = 204 plus spacings of 32+4+16+24+32 =
                // 312 in total; with a 1800 px root the animation gets 1800-312+16 = 1504 px.
                val lottieViewHeight = binding?.root?.height?.minus(heightToKeep)?.let {
                    it + resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
                } ?: return
                val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, lottieViewHeight)
                binding?.lottieAnimationView?.layoutParams = layoutParams

                // Compared in pixels against 1000: 1504 keeps CENTER_CROP, while a 900 px view
                // switches to FIT_XY and is stretched to fill.
                binding?.lottieAnimationView?.scaleType= if(lottieViewHeight < LOTTIE_ANIMATION_MIN_HEIGHT){
                    FIT_XY
                }else{
                    CENTER_CROP
                }
                // Peek height equals heightToKeep, so the collapsed sheet shows exactly the header
                // views.
                setupBottomSheetBehavior(peekHeight = heightToKeep)

                // Collapses only after the new behavior is installed, so the state lands on the
                // behavior carrying the computed peek height.
                transitionToCollapsedState()

                binding?.addAddressInfoScrollview?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * The height listener is registered last, after the search, location and toolbar listeners are
     * in place.
     */
    private fun setupListeners(hasBackButton: Boolean) {
        setupAddressSearchListener()
        setupFindLocationButtonListener()
        setupFindLocationTextListener()
        setupActionIconPlaceholder(hasBackButton = hasBackButton)
        setupBottomSheetHeightCalculationListener()
    }

    /**
     * Only a collapsed sheet gaining focus expands; losing focus changes nothing and isFromUser is
     * ignored.
     */
    override fun onFocusChange(hasFocus: Boolean, isFromUser: Boolean) {
        if (hasFocus) bottomSheetBehavior?.state?.let {
            if (it == BottomSheetBehavior.STATE_COLLAPSED) transitionToExpandedState()
        }
    }

    private fun setupAddressSearchView() {
        binding?.addressInputViewSearch?.showBackButton(false)
    }

    /**
     * Builds a new behavior on every call. isHideable false keeps the sheet from being swiped
     * away. isFitToContents false lets expansion take the full parent height. Without an argument,
     * peek falls back to 305 dp.
     */
    private fun setupBottomSheetBehavior(peekHeight: Int? = null) {
        binding?.addAddressInfoScrollview?.apply {
            val customBottomSheetBehavior = BottomSheetBehavior<View>(context, null).apply {
                isHideable = false
                isFitToContents = false
            }

            (layoutParams as? CoordinatorLayout.LayoutParams?)?.apply {
                binding?.root?.run {
                    // Peek is set at once only if the root is laid out with no pending layout and
                    // has height; otherwise a one-shot layout listener sets it after the next
                    // layout, still only when the height is positive.
                    if (isLaidOut && !isLayoutRequested) {
                        if (height > 0) {
                            customBottomSheetBehavior.peekHeight = peekHeight ?: dpToPx(BOTTOM_SHEET_MIN_HEIGHT)
                        }
                    } else {
                        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                                view.removeOnLayoutChangeListener(this)
                                if (view.height > 0) {
                                    customBottomSheetBehavior.peekHeight = peekHeight ?: dpToPx(BOTTOM_SHEET_MIN_HEIGHT)
                                }
                            }
                        })
                    }
                }
                // The behavior is attached even when the peek height is still pending.
                this.behavior = customBottomSheetBehavior
            }
            // Scrolls the sheet content back to the top over 300 ms.
            this.smoothScrollTo(0, 0, 300)
        }
    }

    private fun setupAddressSearchListener() {
        // Text changes reach onAfterTextChanged after the SEARCH_DEBOUNCE delay of 300 ms.
        binding?.addressInputViewSearch?.init(
                maxLen = 6,
                delay = SEARCH_DEBOUNCE,
                callback = this
        )
    }

    /**
     * Back mode: the toolbar icon forwards to the host's onBackPressed, not to the dispatcher
     * callback above.
     */
    private fun setupBackButton() {
        binding?.toolbarIconPlaceholder?.apply {

            // add status bar height to set drawable at the correct position
            setMarginTop(getStatusBarHeight() + resources.getDimensionPixelSize(DimensionResourceIds.spacing_normal))

            contentDescription = getString(StringResources.back)
            setImageResource(Drawables.ic_back_button)
            singleClick {
                callbacks?.onBackPressed()
            }
        }
    }

    private fun setupFindLocationButtonListener() {
        // Plain click listener, while the find-location row below uses singleClick and also hides
        // the keyboard, since it is shown only in the expanded, typing state.
        binding?.detectLocationButton?.setOnClickListener { presenter?.onFindLocationClicked() }
    }

    private fun setupFindLocationTextListener() {
        binding?.addressInputContainerFindLocation?.layoutFindLocationContainer?.singleClick {
            hideKeyboard()
            presenter?.onFindLocationClicked()
        }
    }

    private fun setupLottieView() {
        binding?.lottieAnimationView?.apply {
            setAnimation(LottieAssets.ADDRESS_RIDER_LOTTIE)
            playAnimation()
        }
    }

    private fun setupRecyclerView() {
        // Layout is rebuilt on each call, and refreshContentAndResources calls this again.
        binding?.addressInputRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = addressAdapter
        }
    }

    /**
     * Initializes the user account button
     */
    private fun setupUserAccountButton() {
        binding?.toolbarIconPlaceholder?.apply {

            // add status bar height to set drawable at the correct position
            setMarginTop(getStatusBarHeight() + resources.getDimensionPixelSize(DimensionResourceIds.spacing_normal))

            contentDescription = getString(StringResources.drawer_toolbar_title)
            setImageResource(Drawables.ic_profile)
            singleClick { callbacks?.onUserProfileClicked() }
        }
    }

    /**
     * Rereads all texts from resources; refreshContentAndResources calls it again so the labels
     * follow a resource change.
     */
    private fun setupViews() {
        binding?.apply {
            addressInputTitle.text = resources.getString(StringResources.home_delivery_without_selected_address)
            addressInputSubtitle.text = resources.getString(StringResources.initial_address_info_subtitle)
            addressInputViewSearch.setHint(StringResources.address_search_placeholder)
            detectLocationButton.setText(StringResources.find_location)
            addressInputContainerFindLocation.textView.text = resources.getString(StringResources.find_location)
        }
    }

    /**
     * Focus is cleared here so that tapping the search again gains focus and onFocusChange can
     * re-expand. Header views fade in, the search margin returns to normal spacing, and the
     * suggestion list and find-location row fade out.
     */
    private fun transitionToCollapsedState() {
        binding?.addAddressInfoScrollview?.let {
            binding?.addressInputViewSearch?.clearSearchFocus()
            binding?.addressInputViewSearch?.showBackButton(false)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            binding?.addressInputTitle?.fadeInView(duration = 100L)
            binding?.addressInputSubtitle?.fadeInView(duration = 100L)
            binding?.detectLocationButton?.fadeInView(duration = 100L)
            binding?.addressInputViewSearch?.setMarginTop(
                resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
            )
            binding?.addressInputContainerFindLocation?.layoutFindLocationContainer?.fadeOutView(100L)
            binding?.addressInputRecyclerView?.fadeOutView(100L)
        }
    }

    /**
     * Mirror of the collapsed state. The full-height sheet sits under the status bar, so the
     * search margin adds the status bar height. Unlike the getter, BottomSheetBehavior.from here
     * has no try around it.
     */
    private fun transitionToExpandedState() {
        binding?.addAddressInfoScrollview?.let {
            BottomSheetBehavior.from(it).apply {
                val statusBarHeight: Int = getStatusBarHeight()
                binding?.addressInputViewSearch?.showBackButton(true)
                state = BottomSheetBehavior.STATE_EXPANDED
                binding?.addressInputTitle?.fadeOutView(duration = 100L)
                binding?.addressInputSubtitle?.fadeOutView(duration = 100L)
                binding?.detectLocationButton?.fadeOutView(duration = 100L)
                binding?.addressInputViewSearch?.setMarginTop(statusBarHeight + resources.getDimensionPixelSize(DimensionResourceIds.generic_medium_spacing))
                binding?.addressInputContainerFindLocation?.layoutFindLocationContainer?.fadeInView(100L)
                binding?.addressInputRecyclerView?.fadeInView(100L)
            }
        }
    }

    //region Address Search UI
    override fun onAddressSuggestionSelected(address: Address) {
        // The presenter decides between the map and verification screens.
        presenter?.onAddressSelected(address)
    }

    override fun onAfterTextChanged(editable: String) {
        binding?.addressInputViewSearch?.let {
            // Text changes made while the field lacks focus are dropped.
            if (it.hasFocus()) {
                presenter?.onQueryChanged(editable)
            }
        }
    }

    override fun onSearchBackPressed() {
        hideKeyboard()
        transitionToCollapsedState()
    }

    override fun onSearchDone(query: String) {
        // Closes the keyboard through AppUtils before the presenter handles the IME done action.
        activity?.let { AppUtils.closeKeyboard(it) }
        presenter?.onImeActionDone(query)
    }

    override fun onManualSubmitAddress() {
        // Null tells the presenter the user chose to enter an address without a suggestion.
        presenter?.onAddressSelected(null)
    }

    //endregion

    override fun goToAddressMap(address: Address, selected: Boolean) {
        // Navigation is delegated to the host; the keyboard is hidden afterwards.
        callbacks?.onGoToAddressMap(address, selected)
        hideKeyboard()
    }

    override fun goToAddressVerification(address: Address) {
        callbacks?.onGoToAddressVerification(address)
        hideKeyboard()
    }

    /**
     * The activity is checked first, and a parent fragment that implements Callbacks replaces it,
     * so the parent wins when both do.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // check activity
        callbacks = context as? Callbacks

        // check parent fragment
        if (parentFragment is Callbacks) {
            callbacks = parentFragment as? Callbacks
        }

    }

    override fun onClosePressed() {
        // Closing the search empties the suggestion list.
        addressAdapter.clearData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewFullScreen(true)
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    /**
     * Hands the fix to the presenter, which decides what follows.
     */
    override fun onLocation(location: Location) {
        presenter?.onLocationFetched(location)
    }

    /**
     * Clears the loading state and shows the geolocation dialog; the location row becomes
     * clickable again only after setLocationEnabled's one-second delay.
     */
    override fun onLocationError() {
        dismissLoading()
        setLocationEnabled(true)
        showGeolocationErrorDialog()
    }

    override fun onPause() {
        // Paused and resumed with the fragment, so the animation does not run while the screen is
        // not resumed.
        binding?.lottieAnimationView?.pauseAnimation()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.lottieAnimationView?.resumeAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupAddressSearchView()
        setupLottieView()
        setupRecyclerView()

        // A missing argument defaults to true, the back-button mode.
        setupListeners(hasBackButton = arguments?.getBoolean(ARG_SHOW_BACK_BUTTON) ?: true)

        // Registered after the view exists because the callback is bound to viewLifecycleOwner.
        addOnBackPressedCallback()
    }

    /**
     * Refreshes texts and the list, but not listeners or the bottom sheet.
     */
    override fun refreshContentAndResources() {
        super.refreshContentAndResources()
        setupViews()
        setupRecyclerView()
    }

    companion object {
        private const val ARG_SHOW_BACK_BUTTON = "arg_show_back_button"
        /**
         * In dp, converted with dpToPx; used only when no peek height is passed.
         */
        private const val BOTTOM_SHEET_MIN_HEIGHT = 305f
        private const val BOTTOM_SHEET_TAG_ON_ERROR = "on_error_drawer"
        private const val SEARCH_DEBOUNCE = 300L
        /**
         * Compared directly with a pixel height, without dp conversion.
         */
        private const val LOTTIE_ANIMATION_MIN_HEIGHT = 1000f


        /**
         * @param showBackButton When true the toolbar icon acts as a back button, otherwise as the user account button
         */
        fun newInstance(showBackButton: Boolean) = AddressInputFragment().apply {
            // The flag is stored in arguments and read back in onViewCreated.
            arguments = bundleOf(ARG_SHOW_BACK_BUTTON to showBackButton)
        }

    }
}
