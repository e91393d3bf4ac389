/*
 * Shows the region picker, offering a region list and an autocomplete search field that both
 * funnel a chosen Area into one selection path. The presenter supplies the adapters through the
 * two adapter callbacks, and the fragment wires their listeners. Before the host is notified of a
 * selection, the cached components and the cart's selected address are cleared. The host is
 * reached only through AreaSelectionListener, which is captured in onAttach and dropped in
 * onDetach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.lifecycle.Detachable
import app.ui.binding.RegionLandingBinding
import com.bribenor.domain.cache.CacheStore
import address.Area
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.adapter.AreaAutocompleteAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing.adapter.RegionListAdapter

class RegionLandingFragment :
    Hilt_RegionLandingFragment<RegionLandingBinding, RegionLandingView, Detachable, RegionLandingPresenterImpl>(),
    RegionLandingView {

    /**
     * The host context must implement this to receive selections; otherwise they are silently
     * dropped.
     */
    interface AreaSelectionListener {
        fun onAreaSelected(area: Area)
    }

    companion object {
        const val TRANSITION_DURATION = 250

        fun newInstance() = RegionLandingFragment()
    }

    private var callbacks: AreaSelectionListener? = null

    override fun getScreenType(): String = "other"

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RegionLandingBinding {
        return RegionLandingBinding.inflate(inflater, container, false)
    }

    override fun onAreaAutoCompleteAdapterBuilded(areaAutocompleteAdapter: AreaAutocompleteAdapter) {
        binding?.autoCompleteTextView?.apply {
            setAdapter(areaAutocompleteAdapter)
            // Suggestions appear after the first typed character.
            threshold = 1
            setOnItemClickListener { _, view, _, _ ->
                val area = view.tag
                if (area is Area) {
                    onAreaSelected(area)
                }
            }
            setOnClickListener {
                // Tapping the field reopens the suggestions if they were closed and the current
                // text still meets the threshold.
                if (!isPopupShowing && enoughToFilter()) {
                    showDropDown()
                }
            }
            setOnFocusChangeListener { _, hasFocus -> updateSearchViewColors(hasFocus, true) }
            // The initial styling is applied without animation, so an unfocused field is reset
            // rather than reversed.
            updateSearchViewColors(hasFocus(), false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that does not implement the listener leaves callbacks null.
        callbacks = context as? AreaSelectionListener
    }

    override fun onDetach() {
        // Cleared before super so no selection can reach a host that is detaching.
        callbacks = null
        super.onDetach()
    }

    override fun onRegionListAdapterBuilded(adapter: RegionListAdapter?) {
        val layoutManager = LinearLayoutManager(context)
        binding?.regionRecyclerView?.apply {
            this.layoutManager = layoutManager
            // The adapter is attached and given a footer only when it is non-null; the footer
            // inflates against the RecyclerView without attaching.
            adapter?.let { this.adapter = it }
            adapter?.setFooterView(
                LayoutInflater.from(context).inflate(
                    LayoutIds.list_footer_top_shadow_white_bg,
                    this, false
                )
            )
        }
        // List taps and autocomplete picks both end in onAreaSelected, so the same cleanup applies
        // to each.
        adapter?.setOnAreaClickedListener { onAreaSelected(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Regions are requested only once the view and its binding exist, since the adapter
        // callbacks write into the binding.
        presenter?.fetchRegions()
    }

    private fun onAreaSelected(area: Area) {
        area.slug
        // Stale cached components and the previous delivery address are discarded before the host
        // learns about the new area.
        CacheStore.remove(CacheStore.CacheKey.COMPONENTS)
        CartManager.getInstance().setSelectedAddress(null)
        callbacks?.onAreaSelected(area)
    }

    /**
     * Change search view colors, depending on focus
     * Also this method will start a drawable transition on the autoCompleteTextView
     *
     * @param hasFocus makes the view appear in focus
     * @param animate if true, reverse the transition with animation instead of resetting it
     */
    private fun updateSearchViewColors(hasFocus: Boolean, animate: Boolean) {
        // If the background is not a TransitionDrawable, the transition steps do nothing but the
        // icon is still tinted.
        val transition = binding?.autoCompleteTextView?.background as? TransitionDrawable
        if (hasFocus) {
            // Gaining focus plays the transition forward over 250 ms; losing focus either plays it
            // back or snaps it back.
            transition?.startTransition(TRANSITION_DURATION)
        } else {
            if (animate) {
                transition?.reverseTransition(TRANSITION_DURATION)
            } else {
                transition?.resetTransition()
            }
        }
        context?.let {
            binding?.autoCompleteTextView?.currentTextColor?.let { textColor ->
                val iconDrawable = ContextCompat.getDrawable(
                    it,
                    Drawables.ic_search_white_24dp
                )
                // SRC_ATOP keeps the icon's shape but paints it in the field's current text
                // colour, so the icon follows the text colour.
                iconDrawable?.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
                binding?.autoCompleteTextView
                    ?.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
            }
        }
    }
}
