/*
 * Hosts a searchable single-choice list of regions and reports the pick to the host context.
 * newInstance packs an AreaType and the names into arguments. Once the view exists, init passes
 * them to the presenter, wires the search field and close button, and attaches the shared
 * RegionAdapter. Search text changes drive applyFilter, and closing the search clears the filter.
 * A tap sends the presenter's cached type with the chosen name through Callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.select

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RegionSelectBinding
import gr.bribenor.com.clickdelivery.data.model.AreaType
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import app.lifecycle.Detachable

class RegionSelectFragment : Hilt_RegionSelectFragment<RegionSelectBinding, RegionSelectView, Detachable, RegionSelectPresenter>(), RegionSelectView, CustomSearchView.SearchViewListener {
    interface Callbacks {
        fun onBackPressed()

        fun onRegionSelect(type: AreaType, item: String)
    }

    /**
     * This is null when the host does not implement Callbacks or the fragment is detached. Every
     * use is a safe call, so events are then dropped silently.
     */
    private var callbacks: Callbacks? = null

    /**
     * If the presenter has no cached type, a tap does nothing.
     */
    private val regionAdapter = RegionAdapter { item ->
        presenter?.cachedType?.let { type -> callbacks?.onRegionSelect(type, item) }
    }

    override fun getScreenType(): String {
        return "other"
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) = RegionSelectBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Callbacks leaves this null instead of throwing.
        callbacks = context as? Callbacks
    }

    override fun onDetach() {
        // This is cleared before detaching, so the fragment keeps no reference to the departing
        // host.
        callbacks = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onAfterTextChanged(editable: String) {
        regionAdapter.applyFilter(editable)
    }

    override fun onClosePressed() {
        regionAdapter.clearFilter()
    }

    private fun init() {
        parseExtras()
        setupSearchView()
        setupCloseButtonListener()
        setupRecyclerView()
    }

    override fun setupHeader(@StringRes titleRes: Int, @StringRes hintRes: Int) {
        binding?.regionSelectTextviewTitle?.setText(titleRes)
        binding?.regionSelectViewSearch?.setHint(hintRes)
    }

    private fun parseExtras() {
        arguments?.also { args ->
            val type = args.getParcelable<Parcelable>(ARG_REGION_TYPE) as? AreaType
            val items = args.getStringArrayList(ARG_REGION_ITEM_LIST)
            presenter?.init(type, items)
        }
    }

    private fun setupCloseButtonListener() {
        binding?.regionSelectButtonClose?.singleClick { callbacks?.onBackPressed() }
    }

    private fun setupRecyclerView() {
        binding?.regionSelectRecyclerview?.also { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.setHasFixedSize(true)
            rv.adapter = regionAdapter
        }
    }

    /**
     * This replaces the whole list and drops any active filter, because setItems refills the shown
     * list from the new items.
     */
    override fun setupAdapter(items: List<String>) {
        regionAdapter.setItems(items)
    }

    private fun setupSearchView() {
        binding?.regionSelectViewSearch?.init(isLifecycle = false, listener = this)
    }

    /**
     * Only text changes and closing the search affect the list, so the remaining search events are
     * left empty.
     */
    override fun onFocusChange(hasFocus: Boolean, isFocusFromTouch: Boolean) {
    }

    override fun onProgress() {
    }

    override fun onSearchDone(query: String) {
    }

    override fun onSearchBackPressed() {
    }

    /**
     * This takes the same route as the close button, so the host handles both through
     * onBackPressed.
     */
    override fun goBack() {
        callbacks?.onBackPressed()
    }

    companion object {
        private const val ARG_REGION_TYPE = "arg_region_action"
        private const val ARG_REGION_ITEM_LIST = "arg_item_list"

        fun newInstance(action: AreaType, itemList: List<String>): RegionSelectFragment = RegionSelectFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_REGION_TYPE, action)
                // The Bundle API takes an ArrayList, so the list is copied into a new one.
                putStringArrayList(ARG_REGION_ITEM_LIST, ArrayList(itemList))
            }
        }
    }
}
