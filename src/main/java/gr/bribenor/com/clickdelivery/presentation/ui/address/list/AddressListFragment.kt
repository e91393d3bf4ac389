/*
 * Shows the user's saved addresses in a list and forwards user actions to a presenter and a host
 * screen. Arguments go from newInstance into the bundle, and parseExtras reads them back to
 * initialize the presenter. The presenter then drives the screen through the AddressListView
 * methods: list updates, skeleton loading, deletion and errors. Taps from the adapter and the
 * remove-address sheet go to the presenter. Results meant for the host go to callbacks, which is
 * set only while the fragment is attached to a context that implements AddressListCallbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentAddressListBinding
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.adapter.AddressItemAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.adapter.AddressListAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.bottom_sheet_remove_address.RemoveAddressBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import address.Address

@AndroidEntryPoint
class AddressListFragment : Hilt_AddressListFragment<FragmentAddressListBinding, AddressListView, AddressListInteractorImpl, AddressListPresenterImpl>(),
    CustomSimpleToolbar.ToolbarListener, AddressListAdapter.AddressActionListener, AddressListView, RemoveAddressBottomSheet.RemoveAddressCallbacks {

    companion object {
        private const val ARG_SHOP_ID = "arg_shop_id"
        private const val ARG_ADDRESS_LIST = "arg_address_list"
        private const val TAG_BOTTOM_SHEET_ADDRESS_LOAD_FAILED = "tag_bottom_sheet_addresses_load_failed_dialog"

        /**
         * The shop id is stored only when it is non-null, so a missing id leaves no key in the
         * bundle. The address list is always stored, as an empty list when null is passed.
         */
        fun newInstance(shopId: Long? = null, addressList: List<Address>? = null): AddressListFragment {
            val fragment = AddressListFragment()

            val args = Bundle()
            shopId?.let { args.putLong(ARG_SHOP_ID, shopId) }
            args.putParcelableArrayList(ARG_ADDRESS_LIST, ArrayList(addressList ?: emptyList()))

            fragment.arguments = args
            return fragment
        }
    }

    interface AddressListCallbacks {
        fun onAddAddressClicked()

        fun onAddressSelected(address: Address)

        fun onBackPressed()

        fun onEditAddressClicked(address: Address)
    }

    /**
     * Stays null when the host context does not implement AddressListCallbacks, so add, back,
     * select and edit actions then do nothing.
     */
    private var callbacks: AddressListCallbacks? = null

    /**
     * Lazy, so presenter calls made during parseExtras, before setupRecyclerView attaches the
     * adapter, still reach the same adapter instance.
     */
    private val addressListAdapter: AddressListAdapter by lazy { AddressListAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that does not implement the interface is accepted without error.
        callbacks = context as? AddressListCallbacks
    }

    override fun onDetach() {
        // Cleared before detaching so the fragment does not keep a reference to the host context
        // afterwards.
        callbacks = null
        super.onDetach()
    }

    override fun onSubtitleClicked() {
        //no op
    }

    /****************************************
     * Lifecycle
     ***************************************/
    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddressListBinding {
        return FragmentAddressListBinding.inflate(inflater, container, false)
    }

    private fun init() {
        // The presenter is initialized first. The toolbar, list and add button are set up after
        // it, all within onViewCreated, once the binding exists.
        parseExtras()
        setupToolbar()
        setupRecyclerView()
        setupAddButtonListener()
    }

    override fun getScreenType(): String = "user_addresses"

    /****************************************
     * Methods
     ***************************************/
    private fun parseExtras() {
        arguments?.let { bundle ->
            val shopId: Long? = if (bundle.containsKey(ARG_SHOP_ID) && bundle.getLong(ARG_SHOP_ID) != -1L) {
                bundle.getLong(ARG_SHOP_ID)
            } else {
                null
            }

            val addressList: List<Address> = bundle.getParcelableArrayList(
                ARG_ADDRESS_LIST
            ) ?: emptyList()

            presenter?.init(shopId, addressList)
        }
    }

    private fun setupAddButtonListener() {
        binding?.addressListButtonAdd?.setOnClickListener { callbacks?.onAddAddressClicked() }
    }

    private fun setupRecyclerView() {
        binding?.addressListRecyclerview?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = addressListAdapter
        }
    }

    private fun setupToolbar() {
        binding?.addressListToolbar?.apply {
            setToolBarTitle(StringResources.addresses)
            listener = (this@AddressListFragment)

            val scrollView = binding?.addressListScrollview
            val titleView = binding?.addressListTextviewTitle
            // The toolbar is linked to scrolling only when both the scroll view and the title view
            // are available.
            if (scrollView != null && titleView != null) {
                setScrollView(scrollView, titleView)
            }
        }
    }

    /****************************************
     * RecyclerView
     ***************************************/
    override fun handleAddressListVisibility(isVisible: Boolean) {
        // true shows the recycler view and hides the no-results view. false does the reverse.
        if (isVisible) hideNoResultsView() else showNoResultsView()
    }

    private fun showNoResultsView() {
        binding?.apply {
            addressListRecyclerview.isVisible = false
            addressListContainerNoResults.enableNoResultView(true)
        }
    }

    private fun hideNoResultsView() {
        binding?.apply {
            addressListRecyclerview.isVisible = true
            addressListContainerNoResults.enableNoResultView(false)
        }
    }

    /****************************************
     * User Intentions
     ***************************************/
    override fun onAddressClicked(address: Address, position: Int) {
        // The presenter decides what a tap means. The selection reaches the host only when the
        // presenter calls back onAddressSelected.
        presenter?.onAddressSelected(address)
    }

    /**
     * Public so the host can ask the presenter to reload the list, for example after an address is
     * added or edited.
     */
    fun refreshAddressList() {
        presenter?.getAddressList()
    }

    /****************************************
     * Listeners
     ***************************************/
    override fun onAction(address: Address, action: AddressItemAction) {
        presenter?.onAction(address, action)
    }

    override fun onRemoveAddressButtonClicked(address: Address) {
        // Implements the remove-address sheet's callback. The actual deletion is left to the
        // presenter.
        presenter?.handleAddressDelete(address)
    }

    override fun onToolbarBackPressed() {
        callbacks?.onBackPressed()
    }

    override fun onAddressSelected(address: Address) {
        callbacks?.onAddressSelected(address)
    }

    /****************************************
     * AddressListView
     ***************************************/
    /**
     * Updates the address list.
     *
     * @param addressList the address list to be shown
     * @param isInServingMode whether the list is shown to select the address that serves the order
     */
    override fun updateAddressList(addressList: List<Address>, isInServingMode: Boolean) {
        addressListAdapter.apply {
            // Open items are closed before the mode and data change, so no row keeps an open state
            // over the new content.
            closeAllItems()
            setIsServingMode(isInServingMode)
            setNotOptional(addressList.toMutableList())
        }

        // Visibility follows the list passed in, so an empty list shows the no-results view.
        handleAddressListVisibility(addressList.isNotEmpty())
    }

    override fun showSkeletonView() {
        binding?.apply {
            addressListAdapter.enableSkeleton()
            // The title and add button stay hidden while skeleton rows are shown, and
            // hideSkeletonView restores them.
            addressListTextviewTitle.isVisible = false
            addressListButtonAdd.isVisible = false
        }
    }

    override fun hideSkeletonView() {
        binding?.apply {
            addressListAdapter.disableSkeleton()
            addressListTextviewTitle.isVisible = true
            addressListButtonAdd.isVisible = true
        }
    }

    fun updateAddress(address: Address) {
        addressListAdapter.set(address)
    }

    override fun showAddressDeleteBottomSheet(address: Address) {
        val bottomSheet = RemoveAddressBottomSheet.newInstance(address)
        // Shown on childFragmentManager, so the sheet belongs to this fragment.
        bottomSheet.show(childFragmentManager, RemoveAddressBottomSheet::class.simpleName)
    }

    override fun removeAddress(address: Address) {
        addressListAdapter.removeItem(address)
        // Visibility is recomputed from the adapter's remaining count, so removing the last
        // address switches to the no-results view.
        handleAddressListVisibility(addressListAdapter.getRealSize() > 0)
    }

    override fun goToAddressEdit(address: Address) {
        callbacks?.onEditAddressClicked(address)
    }

    override fun showErrorDialog() {
        // A fixed tag identifies this error dialog.
        showErrorDialog(StringResources.failure,
            StringResources.address_error_list_loading_failed,
            TAG_BOTTOM_SHEET_ADDRESS_LOAD_FAILED)
    }
}
