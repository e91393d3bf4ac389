/*
 * Shows delivery time slot groups as ViewPager pages, one tab each, with a custom text view per
 * tab and a toolbar whose back button leaves the screen. onViewCreated passes the groups and the
 * selected slot from the arguments to the presenter, which calls back onAdapterSetUp with the tab
 * to open, or onError. onAdapterSetUp fills a fresh SlotsPagerAdapter, rebuilds the tabs and
 * selects the starting tab. Each later user selection updates selectedTabPosition and restyles the
 * tabs through updateTabFont.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.cart3.DeliveryMethodSlots
import app.cart3.SelectedTransportMethod
import app.lifecycle.Detachable
import app.ui.binding.ExploreTimeSlotBinding
import com.google.android.material.tabs.TabLayout
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import theme.ThemeHelper

class ExploreTimeSlotFragment :
    Hilt_ExploreTimeSlotFragment<ExploreTimeSlotBinding, ExploreTimeSlotView, Detachable, TimeSlotPresenter>(),
    ExploreTimeSlotView, CustomSimpleToolbar.ToolbarListener, TabLayout.OnTabSelectedListener {

    private var tabSize = 0
    /**
     * Holds only the most recently inflated tab view. updateTabFont treats null as meaning no
     * custom tabs exist yet, and it invalidates just this one view.
     */
    private var customTabLayout: View? = null
    private var exploreTimeSlotPagerAdapter: SlotsPagerAdapter? = null
    private var selectedTabPosition = 0
    private var selectedSlot: SelectedTransportMethod? = null

    override fun getScreenType(): String = "other"

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ExploreTimeSlotBinding {
        return ExploreTimeSlotBinding.inflate(inflater, container, false)
    }

    /**
     * Labels the tab with the adapter's page title, which is the same text setupWithViewPager
     * gives the tab itself, and updateTabFont relies on that when matching. Without a binding it
     * returns whatever customTabLayout already holds.
     */
    private fun getTabView(position: Int): View? {
        binding?.let { binding ->
            val inflater: LayoutInflater = LayoutInflater.from(context)
            customTabLayout =
                inflater.inflate(R.layout.tab_item_view, binding.exploreTimeSlotTabLayout, false)
            val tabTextView = customTabLayout?.findViewById<View>(R.id.tabLayoutItemView) as TextView
            tabTextView.text = binding.exploreTimeSlotViewPager.adapter?.getPageTitle(position)
        }
        return customTabLayout
    }


    /**
     * An empty list backs out of the screen, ignores any exception from doing so, and leaves the
     * tabs untouched. The adapter must be attached before setupWithViewPager, which builds the
     * tabs from its page titles and replaces the tab list, so custom views are set only
     * afterwards.
     */
    private fun setPagerAdapter(timeSlotItem: List<DeliveryMethodSlots>) {
        if (timeSlotItem.isEmpty() && activity != null) {
            try {
                activity?.onBackPressed()
            } catch (e: Exception) {
            }
            return
        }
        exploreTimeSlotPagerAdapter?.fragmentsDataList?.clear()
        exploreTimeSlotPagerAdapter?.selectedSlot = selectedSlot
        timeSlotItem.forEach { slot ->
            exploreTimeSlotPagerAdapter?.fragmentsDataList?.add(slot)
        }
        tabSize = timeSlotItem.size
        setupTabWithViewPagerAdapter()
        setUpTabCustomView(tabSize)
        binding?.exploreTimeSlotTabLayout?.addOnTabSelectedListener(this)
        // Uses the position held so far. onAdapterSetUp then applies the presenter's position and
        // selects again.
        setSelectedTab()
    }

    /**
     * A position past the last tab selects nothing, and updateTabFont(null) then styles every tab
     * as unselected.
     */
    private fun setSelectedTab() {
        if (selectedTabPosition < 0) selectedTabPosition = 0
        val tab = binding?.exploreTimeSlotTabLayout?.getTabAt(selectedTabPosition)
        tab?.select()
        updateTabFont(tab)
    }

    private fun setUpTabCustomView(index: Int) {
        // The range is inclusive, and index tabSize has no tab, so the safe-call assignment skips
        // getTabView for it. With 3 groups, tabs 0 to 2 get views.
        for (i in 0..index) {
            val tab = binding?.exploreTimeSlotTabLayout?.getTabAt(i)
            tab?.customView = getTabView(i)
        }
    }

    private fun setUpToolbar(title: String?) {
        binding?.let { binding ->
            binding.exploreTimeSlotToolbarView.setToolBarTitleVisibility(true)
            binding.exploreTimeSlotToolbarView.setToolBarTitle(title.orEmpty())
            binding.exploreTimeSlotToolbarView.listener = this
        }
    }

    private fun setupTabWithViewPagerAdapter() {
        binding?.let { binding ->
            binding.exploreTimeSlotViewPager.offscreenPageLimit = 0
            binding.exploreTimeSlotViewPager.adapter = exploreTimeSlotPagerAdapter
            binding.exploreTimeSlotTabLayout.setupWithViewPager(binding.exploreTimeSlotViewPager)
        }

    }

    /**
     * Restyles each tab whose custom view is a FrameLayout with a TextView as its first child.
     * Text equal to the selected tab's text gets the bold style and colorTabText, and the rest get
     * the secondary style, so tabs with the same title are styled alike.
     */
    private fun updateTabFont(selectedTab: TabLayout.Tab?) {
        if (customTabLayout == null || tabSize == 0) return

        for (i in 0 until (binding?.exploreTimeSlotTabLayout?.tabCount ?: 0)) {
            if (binding?.exploreTimeSlotTabLayout?.getTabAt(i)?.customView !is FrameLayout) {
                continue
            }
            (binding?.exploreTimeSlotTabLayout?.getTabAt(i)?.customView as? FrameLayout)?.getChildAt(
                0
            )?.let { view ->
                if (view !is TextView) return@let
                if (view.text == selectedTab?.text) {
                    val textView = view
                    textView.setTextAppearance(context, R.style.Text_Medium_Bold)
                    context?.let {
                        val selectedTextColor =
                            with(ThemeHelper) { it.getThemeColor(R.attr.colorTabText) }
                        textView.setTextColor(selectedTextColor)
                    }
                } else {
                    view.setTextAppearance(context, R.style.Text_Medium_Secondary)
                }
            }
        }
        customTabLayout?.invalidate()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewFullScreen(true)
        setDefaultStatusBarTextColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            val color = with(ThemeHelper) { it.getThemeColor(R.attr.colorMainBackground) }
            activity?.window?.statusBarColor = color
        }
        selectedSlot = (arguments?.getParcelable(ARG_SELECTED_SLOT))
        // selectedSlot must be set first, because setPagerAdapter forwards it to the adapter
        // during this call. Missing groups arrive as an empty list.
        presenter?.setUpView(
                arguments?.getParcelableArrayList(ARG_TIME_SLOT) ?: arrayListOf(),
                selectedSlot
            )
        setUpToolbar(arguments?.getString(ARG_SLOT_TITLE))
    }

    /**
     * Each call replaces the adapter with a new one on childFragmentManager. It then scrolls the
     * pager smoothly to the presenter's position before selecting that tab.
     */
    override fun onAdapterSetUp(timeSlotList: List<DeliveryMethodSlots>, selectedTabPosition: Int) {
        exploreTimeSlotPagerAdapter = SlotsPagerAdapter(childFragmentManager)
        setPagerAdapter(timeSlotList)
        this.selectedTabPosition = selectedTabPosition
        binding?.exploreTimeSlotViewPager?.setCurrentItem(this.selectedTabPosition, true)
        setSelectedTab()
    }

    override fun onError() {
        activity?.onBackPressed()
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onSubtitleClicked() {
        // no-op
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Kept so that setSelectedTab can restore the user's tab. A null tab counts as 0.
        selectedTabPosition = tab?.position ?: 0
        updateTabFont(tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // no-op
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // no-op
    }

    companion object {
        private const val ARG_TIME_SLOT = "arg_time_slot"
        private const val ARG_SELECTED_SLOT = "arg_selected_slot"
        private const val ARG_SLOT_TITLE = "arg_slot_title"

        fun newInstance(
            timeSlotList: List<DeliveryMethodSlots>,
            selectedSlot: SelectedTransportMethod?,
            slotTitle: String?
        ): ExploreTimeSlotFragment {
            return ExploreTimeSlotFragment().apply {
                arguments = Bundle().apply {
                    // Bundle.putParcelableArrayList needs an ArrayList, hence the copy. The slot
                    // and the title may be null.
                    putParcelableArrayList(ARG_TIME_SLOT, ArrayList(timeSlotList))
                    putParcelable(ARG_SELECTED_SLOT, selectedSlot)
                    putString(ARG_SLOT_TITLE, slotTitle)
                }
            }
        }
    }
}
