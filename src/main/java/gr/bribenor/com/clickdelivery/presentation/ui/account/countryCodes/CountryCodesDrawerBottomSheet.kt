/*
 * Shows a half-screen bottom sheet listing country codes with a search box and reports the chosen
 * code to its host. The list arrives through newInstance as a parcelable array argument, goes to
 * the presenter in onViewCreated and comes back through showCountryCodeList into the adapter.
 * Typed text and submitted searches both go to the presenter's filter, which decides what is
 * shown. The selection listener is found in onAttach and cleared in onDetach, so a selection with
 * no listener only closes the sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.CountryCodesFragmentBinding
import country.code.CountryCode
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes.adapter.CountryCodesAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.AppUtils.convertDpToPixel

class CountryCodesDrawerBottomSheet : Hilt_CountryCodesDrawerBottomSheet<CountryCodesFragmentBinding, CountryCodesDrawerView,
        CountryCodesInteractorImpl, CountryCodesPresenter>(), BottomSheetFragment.BottomSheetListener, CountryCodesDrawerView,
        CustomSearchView.CustomSearchViewListener {

    // PUBLIC
    interface CountryCodeSelectionListener {
        /**
         * Declared nullable, so implementers must handle a null code.
         */
        fun onCountryCodeSelected(countryCode: CountryCode?)
    }

    // PRIVATE
    override val isHalfScreen: Boolean = true

    /**
     * Converted from 22 dp to pixels once, when the fragment instance is created.
     */
    override val paddingTop: Int = convertDpToPixel(22)

    /**
     * A row tap notifies the listener when one is set, then dismisses the sheet in either case.
     */
    private val adapter = CountryCodesAdapter { selectedCountryCode ->
        callbacks?.onCountryCodeSelected(selectedCountryCode)
        onSafeDismiss()
    }
    private var callbacks: CountryCodeSelectionListener? = null
    override val shouldShowShadow: Boolean = false

    companion object {

        fun newInstance(countryCodesList: List<CountryCode>): CountryCodesDrawerBottomSheet =
                CountryCodesDrawerBottomSheet().apply {
                    arguments = Bundle().apply {
                        // Stored in the arguments bundle so the list is still there when the
                        // fragment is recreated.
                        putParcelableArray(ARGS_COUNTRY_CODES, countryCodesList.toTypedArray())
                    }
                }

        private const val ARGS_COUNTRY_CODES = "args_country_codes"
    }

    override fun inflate(inflater: LayoutInflater) =
            CountryCodesFragmentBinding.inflate(inflater)

    @SuppressLint("CheckResult")
    override fun onAfterTextChanged(editable: String) {
        // Filters on every text change, not only when the search is submitted.
        presenter?.filterCountryCodesList(editable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is tried first; a parent fragment that implements the listener replaces
        // it.
        callbacks = context as? CountryCodeSelectionListener
        if (parentFragment is CountryCodeSelectionListener) {
            callbacks = parentFragment as? CountryCodeSelectionListener
        }
    }

    override fun onClosePressed() {
        // Clears the search field only; the sheet stays open.
        binding?.searchView?.clearSearch()
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onFullScreenModeChange(state: Boolean) {
        // On leaving full-screen mode the list jumps back to its first row.
        if (!state) {
            binding?.countryCodeList?.scrollToPosition(0)
        }
    }

    override fun onSearchBackPressed() {
        // Back from the search field dismisses the whole sheet.
        onSafeDismiss()
    }

    override fun onSearchDone(query: String) {
        // Returns without filtering when the view is gone, since closing the keyboard needs a
        // view.
        val view: View = view ?: return

        presenter?.filterCountryCodesList(query)
        AppUtils.closeKeyboard(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached here, before the presenter is given the list to show.
        initLayout()

        // A missing argument passes null to the presenter; elements of another type are dropped.
        presenter?.init(arguments?.getParcelableArray(ARGS_COUNTRY_CODES)
                ?.filterIsInstance<CountryCode>())
    }

    override fun showCountryCodeList(countryCodesList: List<CountryCode>) {
        adapter.setCountryCodes(countryCodesList)
    }

    // PRIVATE
    private fun calculateRecyclerMinimumHeight() {
        val displayMetrics = DisplayMetrics()
        val screenHeight: Int

        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels

        // Example: a 2000 px screen where 56 dp is 168 px and the search view is 120 px gives a
        // minimum of 2000 - 168 - 120 = 1712 px; a missing search view counts as 0.
        binding?.countryCodeList?.minimumHeight = screenHeight - convertDpToPixel(56) - (binding?.searchView?.height
                ?: 0)
    }

    private fun initAdapter() {
        binding?.countryCodeList?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CountryCodesDrawerBottomSheet.adapter
        }
    }

    private fun initLayout() {
        val view: View = view ?: return

        setToolbarTitle(getString(StringResources.country_codes_title))
        AppUtils.closeKeyboard(view)
        initAdapter()
        initSearchView()
        calculateRecyclerMinimumHeight()

        setBottomSheetListener(this)
    }

    private fun initSearchView() {
        binding?.searchView?.apply {
            // The keyboard is not opened automatically, and this fragment receives the search
            // callbacks.
            init(3, showKeyboard = false, listener = this@CountryCodesDrawerBottomSheet)
            setHint(StringResources.search_code_hint)
        }
    }

}
