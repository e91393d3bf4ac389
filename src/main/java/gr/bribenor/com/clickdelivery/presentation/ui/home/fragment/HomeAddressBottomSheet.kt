/*
 * A bottom sheet that lists the user's addresses and lets them pick one, add a new one, delete
 * one, or search the list. newInstance packs the addresses and a page type into the arguments.
 * onViewCreated reads them back, sorts them and builds an AddressAdapter around the selection
 * listener found in onAttach. Deleting an address goes through a confirmation sheet, then the
 * presenter, and ends with the host reloading its addresses. Lists longer than
 * FULL_SCREEN_THRESHOLD also get a search box and full-screen sizing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LayoutHomeBottomSheetAddressBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.bottom_sheet_remove_address.RemoveAddressBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.presentation.ui.home.adapter.AddressAdapter
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView
import gr.bribenor.com.clickdelivery.tracker.AddNewAddressClickedEvent
import gr.bribenor.com.clickdelivery.tracker.PageTypeEvent
import gr.bribenor.com.clickdelivery.utils.extensions.normalizeForFiltering
import gr.bribenor.com.clickdelivery.utils.AppUtils
import java.lang.ref.WeakReference
import java.util.Comparator
import address.Address
import theme.ThemeHelper
import org.greenrobot.eventbus.EventBus

/**
 * The sheet is its own view for the presenter and also receives callbacks from the remove-address
 * confirmation sheet and from the search view.
 */
@AndroidEntryPoint
class HomeAddressBottomSheet :
    Hilt_HomeAddressBottomSheet<LayoutHomeBottomSheetAddressBinding,
            HomeAddressBottomSheetView,
            DeleteAddressInteractor,
            AddressDeletionPresenter>(),
    BottomSheetFragment.BottomSheetListener,
    HomeAddressBottomSheetView,
    RemoveAddressBottomSheet.RemoveAddressCallbacks,
    CustomSearchView.SearchViewListener {

    companion object {

        private const val ARGS_ADDRESS_LIST = "args_address_list"
        private const val ARGS_PAGE_TYPE = "args_page_type"
        /**
         * Search and full-screen sizing switch on only when the list is larger than this. Four
         * addresses stay compact; five switch it on.
         */
        const val FULL_SCREEN_THRESHOLD = 4

        /**
         * The list is stored as a parcelable array, and readArguments keeps only the Address
         * elements when reading it back.
         */
        fun newInstance(addressList: List<Address>, pageType: String): HomeAddressBottomSheet {
            return HomeAddressBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelableArray(ARGS_ADDRESS_LIST, addressList.toTypedArray())
                    putString(ARGS_PAGE_TYPE, pageType)
                }
            }
        }
    }

    /**
     * The listener is held weakly, so the sheet does not keep its host alive. It is set in
     * onAttach and cleared in onDetach.
     */
    private var listenerWeakRef: WeakReference<AddressSelectionListener>? = null
    private var callbacks: AddressRefreshCallbacks? = null
    private var addressAdapter: AddressAdapter? = null
    /**
     * The first onAfterTextChanged call only sets this flag. Filtering starts from the second
     * call.
     */
    private var searchViewInitiated = false

    override val contentMatchParent = true

    private var isDialogAlwaysFullScreen = false

    /**
     * Used as the default when the argument is absent. It is sent with PageTypeEvent and
     * AddNewAddressClickedEvent.
     */
    private var pageType: String = "discovery"

    /**
     * Master list in sorted order. Each filter pass reads it, and deletions remove from it so
     * filtering cannot bring a deleted address back.
     */
    private val addressList = mutableListOf<Address>()

    /**
     * Returns null both when no reference is set and when the referenced listener has been
     * collected.
     */
    private val addressListener: AddressSelectionListener?
        get() {
            return if (null != listenerWeakRef) {
                listenerWeakRef!!.get()
            } else null
        }


    /**
     * The list's minimum height is the window height minus three fixed dp amounts (72, 64 and 64).
     * If those convert to 216, 192 and 192 px on a 2000 px screen, the minimum height is 1400 px.
     * The no-results container is given the full window height.
     */
    private fun calculateRecyclerMinimumHeight() {
        var windowHeight = 0
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        windowHeight = displayMetrics.heightPixels
        _binding.recyclerView.minimumHeight = windowHeight -
                AppUtils.convertDpToPixel(72) -
                AppUtils.convertDpToPixel(64) -
                AppUtils.convertDpToPixel(64)
        _binding.addressListContainerNoResults.minimumHeight = windowHeight
    }

    /**
     * The item is removed from the adapter and the master list before the presenter runs, so the
     * screen updates at once.
     */
    private fun initiateAddressDeletion(address: Address) {
        addressAdapter?.removeItem(AddressAdapter.AddressListItem.AddressItem(address))
        addressList.remove(address)
        presenter?.handleAddressDeletion(address)
    }

    /**
     * The confirmation sheet is shown in this sheet's child fragment manager, tagged with this
     * class's simple name.
     */
    private fun openAddressDeleteConfirmationBottomSheet(address: Address) {
        val removeAddressBottomSheet: BottomSheetFragment<*> = RemoveAddressBottomSheet.newInstance(address)
        removeAddressBottomSheet.show(childFragmentManager, HomeAddressBottomSheet::class.simpleName)
    }

    private fun readArguments() {
        // If the address array is missing, the sheet dismisses itself but
        // continues with an empty list, so the remaining setup still runs.
        val addresses = arguments?.getParcelableArray(ARGS_ADDRESS_LIST)?.filterIsInstance<Address>()?.toTypedArray() ?: run {
            dismissAllowingStateLoss()
            emptyArray()
        }
        addressList.clear()
        addressList.addAll(sortAddresses(addresses))
        // The current pageType is passed as the default, so a missing argument keeps "discovery".
        pageType = arguments?.getString(ARGS_PAGE_TYPE, pageType) ?: pageType
        isDialogAlwaysFullScreen = addressList.size > FULL_SCREEN_THRESHOLD
    }

    /**
     * Current-location addresses come first, then the cart's selected address among ties, and
     * anything else keeps its incoming order. For example, [A, B (selected), C (current location)]
     * becomes [C, B, A].
     */
    private fun sortAddresses(addresses: Array<Address>) = addresses.asList()
        .sortedWith(
            SelectedAddressComparator(CurrentLocationComparator())
        )

    /**
     * The wrapped comparator decides first. Only when it reports a tie does the address matching
     * the cart's selected id win, because Boolean true compares greater than false and b is
     * compared against a. The selected id is read from CartManager on every comparison.
     */
    private class SelectedAddressComparator(
        private val thenByDescending: Comparator<in Address>,
    ) : Comparator<Address>{
        override fun compare(a: Address, b: Address): Int {
           val compare = thenByDescending.compare(a, b)
            return if(compare == 0){
                // If currentLocation is same, making selected address highest
                (b.id == CartManager.getInstance().selectedAddress?.id).compareTo(
                    a.id == CartManager.getInstance().selectedAddress?.id)
            } else compare
        }
    }

    /**
     * b is compared to a so that true sorts ahead of false.
     */
    private class CurrentLocationComparator() : Comparator<Address> {
        override fun compare(a: Address, b: Address): Int {
            return b.isCurrentLocation.compareTo(a.isCurrentLocation)
        }
    }

    /**
     * The view gets id ViewIds.searchView, which initSearchView and closeSearchViewKeyboard use to
     * find it again. Without a context no search view is supplied.
     */
    override fun getSearchView(): View? {
        return context?.let {
            CustomSearchView(it).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setPadding(
                    0, 0, 0,
                    resources.getDimensionPixelSize(DimensionResourceIds.generic_horizontal_spacing)
                )
                setBackgroundColor(
                    ThemeHelper.getThemeColor(it, ColorResources.colorMainBackground)
                )
                this.id = ViewIds.searchView
            }
        }
    }

    override fun inflate(inflater: LayoutInflater): LayoutHomeBottomSheetAddressBinding {
        return LayoutHomeBottomSheetAddressBinding.inflate(inflater)
    }

    /**
     * Called after the presenter finishes a deletion, and asks the host to reload its addresses.
     */
    override fun onAddressDeleted(address: Address) {
        callbacks?.refreshAddresses()
    }

    override fun onAfterTextChanged(editable: String) {
        if (searchViewInitiated) {
            filterAddresses(editable)
        } else {
            searchViewInitiated = true
        }
    }

    /**
     * Refresh callbacks come only from the activity. A parent fragment implementing
     * AddressSelectionListener takes precedence over the activity. If neither implements it, the
     * reference is cleared and onViewCreated dismisses the sheet.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? AddressRefreshCallbacks

        var listener = context as? AddressSelectionListener
        // Listeners override
        (parentFragment as? AddressSelectionListener)?.let { fragmentListener ->
            listener = fragmentListener
        }

        if (listener != null) {
            listenerWeakRef = WeakReference(listener)
        } else {
            listenerWeakRef?.clear()
            listenerWeakRef = null
        }
    }

    override fun onClosePressed() {
        super.onClosePressed()
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
        listenerWeakRef?.clear()
        listenerWeakRef = null
    }

    override fun onFocusChange(hasFocus: Boolean, hasText: Boolean) {
        if (hasFocus) {
            // The page type is announced each time the search box gains focus.
            EventBus.getDefault().post(PageTypeEvent(pageType))
        }
        super.onFocusChange(hasFocus, hasText)
    }

    override fun onFullScreenModeChange(isFullScreen: Boolean) {
        super.onFullScreenModeChange(isFullScreen)
    }

    override fun onProgress() {
        super<CustomSearchView.SearchViewListener>.onProgress()
    }

    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetAction) {
        // no-op
    }

    override fun onRemoveAddressButtonClicked(address: Address) {
        // The deleted-address event is posted before the item is removed and passed to the
        // presenter.
        presenter?.postOnAddressDeletedEvent()
        initiateAddressDeletion(address)
    }

    override fun onSearchBackPressed() {
        super.onSearchBackPressed()
    }

    /**
     * Does nothing when no search view is found under the base sheet's root.
     */
    private fun closeSearchViewKeyboard() {
        baseBottomSheetBinding?.root?.findViewById<CustomSearchView>(
            ViewIds.searchView
        )?.let {
            it.clearSearchFocus()
            AppUtils.closeKeyboard(it)
        }
    }

    override fun onSearchDone(query: String) {
        closeSearchViewKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read first, because the adapter contents and the full-screen check
        // below depend on addressList and isDialogAlwaysFullScreen.
        readArguments()

        addressListener.also { listener ->
            if (listener == null) {
                // Without a selection listener the sheet closes, and none of the setup below runs.
                dismissAllowingStateLoss()
                return
            } else {
                addressAdapter = getAddressAdapter(listener)
            }
        }

        setToolbarTitle(
            resources.getString(StringResources.home_select_address),
            2
        )

        setBottomSheetListener(this)
        // The adapter starts with the full sorted list.
        addressAdapter?.setNotOptional(addressList.mapTo(mutableListOf()) {
            AddressAdapter.AddressListItem.AddressItem(it)
        })
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            (itemAnimator)?.changeDuration = 0
            adapter = addressAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Any scroll state change hides the keyboard.
                    closeSearchViewKeyboard()
                }
            })
        }

        binding?.addAddressButton?.setOnClickListener {
            // The listener is told first, then the event is posted, then the sheet dismisses
            // itself.
            listenerWeakRef?.get()?.onAddNewAddressSelected()
            EventBus.getDefault().post(AddNewAddressClickedEvent(pageType))
            onSafeDismiss()
        }

        if (isDialogAlwaysFullScreen) {
            initSearchView()
            calculateRecyclerMinimumHeight()
            // With a height of 0, the list's size comes from the minimum height set just above.
            binding?.recyclerView?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0
            )
        }
    }

    /**
     * Places the add button so its bottom edge sits at bottomViewEndY. With an end of 1800 and a
     * height of 150, y becomes 1650.
     */
    override fun setBottomViewEndY(bottomViewEndY: Int) {
        binding?.addAddressButton?.run {
            y = (bottomViewEndY - height).toFloat()
            elevation = 5f
            return
        }
    }

    private fun showEmptyState() {
        binding?.run {
            recyclerView.visibility = View.GONE
            addressListContainerNoResults.enableNoResultView(true)
        }
    }

    private fun showAddressList() {
        binding?.run {
            recyclerView.visibility = View.VISIBLE
            addressListContainerNoResults.enableNoResultView(false)
        }
    }

    private fun initSearchView() {
        val customSearchView =
            baseBottomSheetBinding?.root?.findViewById<CustomSearchView>(ViewIds.searchView)
        customSearchView?.init(
            6,
            structuredText = false,
            searchViewListener = this
        )
        // The search view is set up only in full-screen mode, from onViewCreated.
        customSearchView?.setHint(StringResources.search)
    }

    /**
     * Street, area name and doorbell name are normalized before matching, while street number and
     * zip are compared as typed. All matches ignore case. An empty query matches every address,
     * since every string contains the empty string.
     */
    private fun filterAddresses(text: String) {
        val query = text.normalizeForFiltering()
        val filteredList = mutableListOf<Address>()
        addressList.forEach { address ->
            if (address.street.normalizeForFiltering().contains(query, true) ||
                address.streetNumber.contains(query, true) ||
                address.area?.name?.normalizeForFiltering()?.contains(query, true) == true ||
                address.zip.contains(query, true) ||
                address.doorbellName.normalizeForFiltering().contains(query, true)) {
                filteredList.add(address)
            }
        }
        // A fresh adapter is built on each pass. No listener is passed, so it falls back to
        // addressListener.
        addressAdapter = getAddressAdapter().apply {
            setNotOptional(
                filteredList.mapTo(mutableListOf()) {
                    AddressAdapter
                        .AddressListItem.AddressItem(it)
                }
            )
        }
        binding?.recyclerView?.adapter = addressAdapter
        // An empty result hides the list and shows the no-results view.
        if (filteredList.isEmpty()) {
            showEmptyState()
        } else {
            showAddressList()
        }
    }

    interface AddressRefreshCallbacks {
        fun refreshAddresses()
    }

    interface AddressSelectionListener {
        fun onAddressSelected(address: Address, position: Int)
        fun onAddNewAddressSelected()
        fun onEditButtonClicked(address: Address)
    }

    /**
     * When called without a listener, the current weak listener is used. The delete button reports
     * the click to the presenter and then opens the confirmation sheet.
     */
    private fun getAddressAdapter(listener: AddressSelectionListener? = null) =
        AddressAdapter(

            addressSelectedListener = listener ?: addressListener,
            onAddressDeleteButtonClicked = { address ->
                presenter?.postOnAddressDeleteClicked()
                openAddressDeleteConfirmationBottomSheet(address)
            },
            onSwipeContainerSwiped = {
                closeSearchViewKeyboard()
            }
        )

    override fun updateScrollBehavior(update: Boolean) {
        super.updateScrollBehavior(update)
    }
}
