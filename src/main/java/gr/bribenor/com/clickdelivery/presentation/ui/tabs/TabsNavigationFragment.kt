/*
 * Hosts three pages (a discover launcher, a food tab and a shops tab) in a ViewPager2 with swiping
 * turned off, so pages change only through the bottom navigation. Picking a menu item posts a
 * TabScreenEvent and moves the pager; picking it again notifies the host Callbacks and the page
 * fragment found by its NavTag. The menu is inflated on resume only while inflateNavigation is
 * true, and refreshContentAndResources sets the flag again to force a rebuild. A tooltip view is
 * inflated from a stub on first use and reused afterwards.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragment
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragment
import gr.bribenor.com.clickdelivery.presentation.views.TooltipV2View
import gr.bribenor.com.clickdelivery.tracker.TabScreenEvent
import app.ui.binding.TabsNavigationBinding
import org.greenrobot.eventbus.EventBus
import address.Area
import app.action.DynamicListParameters as TabParams

class TabsNavigationFragment :
  Hilt_TabsNavigationFragment<
  TabsNavigationBinding,
  TabsNavigationView,
  TabsNavigationInteractor,
  TabsNavigationPresenter>(),
  TabsNavigationView {
  /**
   * Set only while attached to a host that implements Callbacks; otherwise null, and every
   * callbacks call is skipped.
   */
  private var callbacks: Callbacks? = null
  /**
   * True until the menu has been inflated once; refreshContentAndResources sets it back to true to
   * force a rebuild.
   */
  private var inflateNavigation: Boolean = true
  private var pagerAdapter: TabsPagerAdapter? = null
  private var tooltipV2View: TooltipV2View? = null

  // The bottom navigation is the root of the included layout_tabs_navigation.
  private val TabsNavigationBinding.bottomNavigation get() = bottomNavigationContainer.bottomNavigation

  /**
   * Each value is the pager page index, so TabIndex.FOOD.value == 1 selects the second page.
   */
  enum class TabIndex(val value: Int) : Parcelable {
    DISCOVER(0),
    FOOD(1),
    SHOPS(2),
    // No page in this flavor's three tabs: callers compare against Int.MAX_VALUE.
    SUPERMARKETS(Int.MAX_VALUE);

    override fun describeContents(): Int = 0

    /**
     * Writes the constant's name, so renaming a constant breaks reading parcels written under the
     * old name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(name)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<TabIndex> = object : Parcelable.Creator<TabIndex> {
        override fun createFromParcel(parcel: Parcel): TabIndex {
          // A null string throws here through the non-null assertion.
          return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TabIndex?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  /**
   * Is an inner class, so it reads the outer fragment's resources and its arguments bundle, which
   * newInstance fills under the same keys.
   */
  private inner class TabsPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    private val foodVerticalName = resources.getString(R.string.food_tab)
    private val shopsVerticalName = resources.getString(R.string.shops_tab)

    override fun getItemCount(): Int = 3

    /**
     * Position 0 is the launcher and 1 is food; every other position, which in practice is 2,
     * becomes shops.
     */
    override fun createFragment(position: Int): Fragment {
      return when (position) {
        0 -> {
          LauncherFragment.newInstance(
            arguments?.getParcelable("extra_area"),
            arguments?.getString("extra_category_slug"),
            TabIndex.DISCOVER,
            "disco.launcher",
            NavTag.DISCOVER.value,
            arguments?.getString("extra_subscription_mode"),
            arguments?.getString("extra_event_origin"))
        }

        1 -> {
          val params = TabParams(
            arguments?.getParcelable("extra_area"),
            "food",
            foodVerticalName, parameters = "{\"vertical\":\"food\",\"vertical_title\":\"$foodVerticalName\",\"filters\":{\"vertical\":\"food\"},\"view\":\"disco.food\"}",
            view = "disco.food"
          )
          TabFragment.newInstance(
            navigationTag = NavTag.FOOD.value,
            parameters = params
          )
        }

        else -> {
          val params = TabParams(
            arguments?.getParcelable("extra_area"),
            vertical = "non_food",
            verticalName = shopsVerticalName,
            parameters = "{\"vertical\":\"non_food\",\"vertical_name\":\"$shopsVerticalName\",\"view\":\"disco.non_food\"}",
            view = "disco.non_food"
          )
          TabFragment.newInstance(
            navigationTag = NavTag.SHOPS.value,
            parameters = params
          )
        }
      }
    }
  }

  /**
   * The checked state comes first, so the primary colour applies to the selected icon and the
   * secondary colour to the others. Returns null when the fragment has no context.
   */
  private fun getInitialColorStateListForBottomNavigationIcons(): ColorStateList? {
    val states = arrayOf(
      intArrayOf(android.R.attr.state_checked),
      intArrayOf(-android.R.attr.state_checked)
    )

    return context?.let {
      ColorStateList(
        states, intArrayOf(
          ContextCompat.getColor(it, R.color.colorIconPrimary),
          ContextCompat.getColor(it, R.color.colorIconSecondary)
        )
      )
    }
  }

  enum class NavTag(val value: String) {
    DISCOVER("tag_fragment_discover"),
    FOOD("tag_fragment_food"),
    SHOPS("tag_fragment_shops")
  }

  /**
   * Searches only parentFragmentManager's fragments and returns the first TabsNavigationListener
   * whose tag matches, or null.
   */
  private fun getNavFragmentByTag(tag: NavTag): TabsNavigationListener? {
    return parentFragmentManager.fragments.filterIsInstance<TabsNavigationListener>()
      .find { it.getNavigationTag() == tag.value }
  }

  override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): TabsNavigationBinding {
    return TabsNavigationBinding.inflate(inflater, container, false)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    callbacks = context as? Callbacks
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    isViewFullScreen = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    init()
  }

  override fun onResume() {
    super.onResume()

    inflateBottomNavigationView()
  }

  override fun onDetach() {
    callbacks = null

    super.onDetach()
  }

  /**
   * The navigation listeners are set before the pager exists; they only reach the pager later,
   * when an item is picked.
   */
  private fun init() {
    setupStatusBar()
    setupBottomNavigation()
    setupViewPager()
    presenter?.setup()
  }

  private fun setupStatusBar() {
    callbacks?.initStatusBar()
  }

  private fun setupViewPager() {
    activity?.let { fragmentActivity ->
      pagerAdapter = TabsPagerAdapter(fragmentActivity)
      binding?.let { viewBinding ->
        with(viewBinding.viewPager) {
          // Keeps one page on each side of the current page alive.
          offscreenPageLimit = 1
          adapter = pagerAdapter
          isUserInputEnabled = false
        }
      }
    }
  }

  private fun setupBottomNavigation() {
    binding?.let { viewBinding ->
      viewBinding.bottomNavigation.itemIconTintList = getInitialColorStateListForBottomNavigationIcons()
      viewBinding.bottomNavigation.setOnItemSelectedListener { item ->
        viewBinding.bottomNavigation.itemIconTintList = null
        EventBus.getDefault().post(TabScreenEvent(getScreenType(item.itemId)))
        when (item.itemId) {
          R.id.discover -> viewBinding.viewPager.currentItem = TabIndex.DISCOVER.value
          R.id.food -> viewBinding.viewPager.currentItem = TabIndex.FOOD.value
          R.id.shops -> viewBinding.viewPager.currentItem = TabIndex.SHOPS.value
        }
        hideTooltip()
        true
      }
      // Fires when the already checked item is picked again, for example to reset a page; the host
      // hears about it first, then the page fragment.
      viewBinding.bottomNavigation.setOnItemReselectedListener { item ->
        when (item.itemId) {
          R.id.discover -> {
            callbacks?.reselect(TabIndex.DISCOVER)
            getNavFragmentByTag(NavTag.DISCOVER)?.onReselect()
          }
          R.id.food -> {
            callbacks?.reselect(TabIndex.FOOD)
            getNavFragmentByTag(NavTag.FOOD)?.onReselect()
          }
          R.id.shops -> {
            callbacks?.reselect(TabIndex.SHOPS)
            getNavFragmentByTag(NavTag.SHOPS)?.onReselect()
          }
        }
        hideTooltip()
      }
    }
  }

  /**
   * Runs on every resume. The tint is reset each time, but the menu is rebuilt only once per
   * inflateNavigation flag.
   */
  private fun inflateBottomNavigationView() {
    binding?.bottomNavigation?.itemIconTintList = getInitialColorStateListForBottomNavigationIcons()
    if (inflateNavigation) {
      binding?.bottomNavigation?.let {
        it.menu.clear()
        it.inflateMenu(R.menu.tabs_menu)
        inflateNavigation = false
        val currentTab = getCurrentTabIndex()
        // Don't select discovery tab from here
        if (currentTab == null || currentTab.value != TabIndex.DISCOVER.value) {
          selectTab(getCurrentTabIndex()?.value ?: 0)
        }
      }

      setupDiscoverLongClickListener()
    }
  }

  /**
   * A long press on the discover item opens global search with EVENT_ORIGIN as its origin.
   */
  private fun setupDiscoverLongClickListener() {
    binding?.bottomNavigation
      ?.findViewById<View>(R.id.discover)
      ?.setOnLongClickListener {
        callbacks?.initGlobalSearch(EVENT_ORIGIN)
        true
      }
  }

  /**
   * Returns true after switching to discover from another page. Returns false on discover, or with
   * no binding, so the caller handles back itself.
   */
  fun onNavBackPressed(): Boolean {
    binding?.viewPager?.let { viewPager ->
      if (viewPager.currentItem != TabIndex.DISCOVER.value) {
        selectTab(TabIndex.DISCOVER.value)
        return true
      }
    }

    return false
  }

  /**
   * Returns null when there is no binding. SUPERMARKETS never matches, because the pager only has
   * pages 0 to 2.
   */
  fun getCurrentTabIndex(): TabIndex? {
    return TabIndex.values().find { tab ->
      binding?.let { viewBinding ->
        tab.value == viewBinding.viewPager.currentItem
      } ?: false
    }
  }

  /**
   * Hands params to the target tab fragment before switching pages. DISCOVER gets no params, and
   * SUPERMARKETS switches to no page at all.
   */
  fun selectTabWithParams(tabIndex: TabIndex, params: TabParams? = null) {
    when (tabIndex) {
      TabIndex.FOOD -> getNavFragmentByTag(NavTag.FOOD)?.onRefreshParams(params)
      TabIndex.SHOPS -> getNavFragmentByTag(NavTag.SHOPS)?.onRefreshParams(params)
      else -> { }
    }

    selectTab(tabIndex.value)
  }

  override fun refreshContentAndResources() {
    super.refreshContentAndResources()

    // Forces the menu to be inflated again, then checks the item that matches the current page.
    inflateNavigation = true
    inflateBottomNavigationView()
    selectTab(binding?.viewPager?.currentItem ?: 0)
  }

  override fun getScreenType(): String {
    return "discovery"
  }

  /**
   * ViewStub can be inflated only once, so the result is cached in tooltipV2View. The data and
   * callbacks are replaced on every call.
   */
  override fun showTooltip(dataModel: TooltipV2View.DataModel) {
    if (tooltipV2View == null) {
      tooltipV2View = binding?.tooltipViewStub?.inflate() as? TooltipV2View
    }
    tooltipV2View?.run {
      setDataModel(dataModel)
      setCallbacks(object : TooltipV2View.Callbacks {
        override fun onDismiss() {
          hideTooltip()
        }

        override fun onTooltipClicked() {
          presenter?.onTooltipClicked()
        }
      })
      setVisibility(View.VISIBLE)
    }
  }

  /**
   * Does nothing if the tooltip was never inflated.
   */
  override fun hideTooltip() {
    tooltipV2View?.setVisibility(View.GONE)
  }

  /**
   * Sets the checked item, which runs the item-selected listener and so moves the pager. Indices
   * with no menu item, such as Int.MAX_VALUE, are ignored.
   */
  override fun selectTab(index: Int) {
    val tabMenuItemId = when(index) {
      TabIndex.DISCOVER.value -> R.id.discover
      TabIndex.FOOD.value -> R.id.food
      TabIndex.SHOPS.value -> R.id.shops
      else -> null
    }

    tabMenuItemId?.let { menuItemId ->
      binding?.bottomNavigation?.selectedItemId = menuItemId
    }
  }

  /**
   * Any id other than food or shops reports "discovery".
   */
  private fun getScreenType(itemId: Int): String {
    return when (itemId) {
      R.id.food -> "food"
      R.id.shops -> "shops"
      else -> "discovery"
    }
  }

  companion object {

    const val EVENT_ORIGIN = "discovery_button"

    /**
     * The bundle keys must match those read in TabsPagerAdapter.createFragment.
     */
    @JvmStatic
    fun newInstance(area: Area? = null, categorySlug: String? = null, subscriptionMode: String? = null, eventOrigin: String? = null): TabsNavigationFragment =
      TabsNavigationFragment().apply {
        arguments = bundleOf(
          "extra_area" to area,
          "extra_category_slug" to categorySlug,
          "extra_subscription_mode" to subscriptionMode,
          "extra_event_origin" to eventOrigin
        )
      }
  }

  /**
   * The host context must implement this for onAttach to keep it as callbacks.
   */
  interface Callbacks {
    fun initStatusBar()
    fun reselect(tab: TabIndex)
    fun initGlobalSearch(eventOrigin: String)
  }
}
