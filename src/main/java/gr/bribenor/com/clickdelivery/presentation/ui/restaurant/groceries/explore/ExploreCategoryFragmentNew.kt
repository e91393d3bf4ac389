/*
 * Shows one grocery category's products in a two-column grid, with a row of subcategory tabs, a
 * search toolbar, filters and a bottom cart panel. When the view is created, the arguments are
 * read and, if the adapter is empty, the presenter is asked for data through initCategoryData and
 * loadCategoryData. The presenter answers through onCategoriesLoaded, which stores the category
 * list and builds the toolbar, and through onCategoryEntries, which fills the tabs and the list. A
 * tab listener and a scroll listener keep the selected tab and the list position in step, using
 * three boolean flags so that neither one sets off the other. EventBus events, received between
 * onViewCreated and onDestroyView, update the bottom panel, and product, offer and cart actions go
 * to the host through ExploreCategoryCallbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.action.Action
import app.action.Command
import app.action.CommandsContextWrapper
import app.cart3.CartProduct
import app.cart3.CategoryModel
import app.cart3.MaxQuantityInfo
import app.cart4.getSnackViewText
import app.lifecycle.Detachable
import app.search.model.MenuItem
import app.ui.binding.GroceriesExploreCategoryBinding
import com.bribenor.domain.usecase.ItemFlowableProvider
import di.routing.AuthFlowListener
import domain.order.UserOrder
import events.MaxQuantityEvent
import gr.bribenor.com.clickdelivery.utils.extensions.SpaceItemDecoration
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Inject
import category.ProductCategory
import offer.Offer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import product.Product
import reminders.Reminder
import theme.ThemeHelper
import ui.component.LabelTextComponent
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.StyleRes
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet.ViewModel as SmallOrderFeeViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.JalnetecRemovedEvent
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.SessionInfo
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.ProductCategoriesNavigationBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.GroceriesProductListAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList.GroceriesProductListAdapter.ListItem
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment
import gr.bribenor.com.clickdelivery.presentation.views.SearchToolbar
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecState
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.handleRestaurantBottomPanelMoreClick
import gr.bribenor.com.clickdelivery.utils.extensions.showJalnetecInfoBottomSheet

class ExploreCategoryFragmentNew :
    Hilt_ExploreCategoryFragmentNew<GroceriesExploreCategoryBinding, ExploreView, Detachable, GroceriesExplorePresenter>(),
    ExploreView,
    SearchToolbar.SearchToolbarListener,
    ProductCategoriesNavigationBottomSheet.ProductCategoriesNavigationListener,
    RestaurantAdapter.Callbacks,
    GroceriesProductListAdapter.ConsentClickListener,
    AuthFlowListener {

    /**
     * Set in onAttach only when the host context implements ExploreCategoryCallbacks, and cleared
     * in onDetach; while it is null, every call forwarded to the host does nothing and getFlowable
     * returns null.
     */
    private var callbacks: ExploreCategoryCallbacks? = null

    @Inject
    lateinit var filtersDelegate: FiltersDelegate

    @Inject
    lateinit var remoteConfigManager: RemoteConfigFlags

    /**
     * Top-level categories from onCategoriesLoaded. More than one shows the tab row, exactly one
     * changes the list's top padding, and loadCategoryData reads the code at selectedTabPosition
     * from it.
     */
    private var categories: List<CategoryModel> = ArrayList()

    /**
     * Created lazily once per fragment instance, not per view, so it keeps its items across view
     * recreation; onViewCreated relies on that to skip reloading.
     */
    private val productListAdapter: GroceriesProductListAdapter by lazy {
        GroceriesProductListAdapter(this, this, remoteConfigManager)
    }

    /**
     * Two spans, so product cells sit two per row while other rows take both spans (see
     * initAdapters). The instance outlives the view, which is why onDestroyView detaches it.
     */
    private val gridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(context, 2)
    }

    /**
     * Index of the highlighted tab. It is written by setUpTabs, by tab selection and by consent
     * clicks, and read by loadCategoryData and updateTabFont.
     */
    private var selectedTabPosition = 0
    /**
     * Snapshot of categories.size taken in setUpTabs; updateTabFont uses it as its loop bound and
     * returns early on zero.
     */
    private var tabSize = 0
    /**
     * Passed through unchanged to the presenter in loadCategoryData.
     */
    private var catalogBody: String? = null
    /**
     * Read from the arguments. When false, the toolbar title arrow is hidden, title presses are
     * ignored and the presenter gets true as its third argument.
     */
    private var showNavigationArrow = true
    /**
     * Holds the most recently inflated tab view; updateTabFont uses it as a sign that tabs were
     * built and invalidates it afterwards.
     */
    private var customTabLayout: View? = null

    override fun getScreenType(): String {
        return "categories_explore"
    }

    override fun isFullScreen(): Boolean = super<ExploreView>.isFullScreen()

    override val filtersDelegateViewCallbacks: FiltersDelegate
        get() = filtersDelegate

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): GroceriesExploreCategoryBinding {
        return GroceriesExploreCategoryBinding.inflate(inflater, container, false)
    }

    /**
     * Reads both ids from the fragment arguments. Either may be null, and then loadCategoryData
     * falls back as described there.
     */
    override fun initCategoryData(awaitCategories: Boolean) {
        val categoryId = arguments?.getString(CATEGORY_ID, null)
        val subCategoryId = arguments?.getString(SUB_CATEGORY_ID, null)
        loadCategoryData(categoryId, subCategoryId, awaitCategories)
    }

    /**
     * An explicit subCategoryId wins. Otherwise the code of the category at selectedTabPosition is
     * used when that index is in range: with 3 categories and position 1 that is
     * categories[1].code, and with none loaded it is null. The shimmer stays visible until
     * onCategoryEntries or onCategoryError hides it.
     */
    override fun loadCategoryData(categoryId: String?, subCategoryId: String?, awaitCategories: Boolean) {
        binding?.shimmerView?.setVisibility(View.VISIBLE, false)
        val subCategory = subCategoryId ?: if (categories.size > selectedTabPosition) categories[selectedTabPosition].code else null
        presenter?.getCategoriesById(categoryId, subCategory, !showNavigationArrow, catalogBody, awaitCategories)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast: a host that does not implement the interface leaves callbacks null instead of
        // throwing.
        callbacks = context as? ExploreCategoryCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewFullScreen(false)
    }

    override fun onCartItemSelected(cartProduct: CartProduct?) {
    }

    /**
     * Paired with onCartValidationUpdateEvent: the panel is refreshed with true and shows a
     * loading state while validation runs, then the loading state is dismissed and the panel is
     * refreshed with false.
     */
    override fun onCartValidationShowLoading() {
        presenter?.refreshPanelView(true)
        binding?.bottomPanelView?.handleShowCartLoadingState()
    }

    override fun onCartValidationUpdateEvent() {
        binding?.bottomPanelView?.handleDismissCartLoadingState()
        presenter?.refreshPanelView(false)
    }

    /**
     * EventBus handler, active only while registered. It shows the shimmer again, then has the
     * presenter re-observe the shop, refresh the panel and reload.
     */
    @Subscribe
    fun onRestaurantRefreshRequestedEvent(event: SessionInfo) {
        binding?.shimmerView?.setVisibility(View.VISIBLE, false)
        presenter?.observeOnViewingShop()
        presenter?.refreshPanelView(true)
        presenter?.onRefreshEvent()
    }

    @Subscribe
    fun onCartValidationMaximumQuantityEvent(event: MaxQuantityEvent) {
        // Shows the max-quantity alert in the bottom panel, using the text built from the event.
        binding?.bottomPanelView?.handleMaxQuantityAlertState(event.getSnackViewText())
    }

    @Subscribe
    fun onJalnetecTimerTickEvent(event: JalnetecManager.TimerTickEvent) {
        // Forwards the remaining milliseconds of each timer tick to the bottom panel's timer
        // state.
        binding?.bottomPanelView?.handleUpdateJalnetecTimerState(JalnetecState.UpdateTimerState(event.millisLeft))
    }

    /**
     * Sticky, so an event posted before registration is still delivered. Removing it at once means
     * it is handled a single time and not replayed when a recreated view registers again.
     */
    @Subscribe(sticky = true)
    fun onJalnetecRemovedEvent(event: JalnetecRemovedEvent) {
        EventBus.getDefault().removeStickyEvent(JalnetecRemovedEvent::class.java)
        presenter?.refreshPanelView(false)
    }

    /**
     * Clears any cart loading state left over from before the pause and refreshes the panel.
     */
    override fun onResume() {
        super.onResume()
        presenter?.refreshPanelView(false)
        binding?.bottomPanelView?.handleDismissCartLoadingState()
    }

    private fun initAdapters() {
        // A row of type VIEW_ITEM takes 1 of the 2 spans. Every other row type, such as titles,
        // takes both spans and fills the width.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (productListAdapter.getItemViewType(position) == productListAdapter.VIEW_ITEM) {
                    1
                } else {
                    2
                }
            }
        }
        // Runs on every onViewCreated, because each new view has its own RecyclerView while the
        // adapter and layout manager are reused.
        binding?.productListRecyclerView?.apply {
            layoutManager = gridLayoutManager
            adapter = productListAdapter
            addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)))
            addOnScrollListener(scrollListener)
        }
    }

    private fun onProductListScrolledUp() {
        showProminentBar(true)
    }

    private fun onProductListScrolledDown() {
        showProminentBar(false)
    }

    /**
     * A positive dy (the content moving up) shows the prominent toolbar bar, and a negative dy
     * hides it.
     */
    private fun showProminentBar(show: Boolean) {
        binding?.groceriesExploreCategoryToolbarView?.showProminentBar(show)
    }

    private fun setupFiltersDelegate() {
        // Hands the delegate this fragment, the presenter and the list, with the same screen-type
        // string that getScreenType returns, then shows the delegate's current state in the
        // filters view.
        filtersDelegate.setup(this, presenter, false, binding?.productListRecyclerView, null, true, "categories_explore")
        binding?.filtersView?.setState(filtersDelegate.state)
    }

    private fun setupEmptyState(categories: List<ListItem>) {
        if (categories.isEmpty()) {
            showEmptyState()
        } else {
            hideEmptyState()
        }
    }

    /**
     * Sets the list's top padding: exactly one category gets generic_medium_horizontal_spacing,
     * and any other count, zero included, gets divider_height. The skeleton is turned off before
     * the adapter receives a mutable copy of the entries.
     */
    private fun setAdapter(categories: List<ListItem>) {
        val tabsVisibility = getResources().getDimensionPixelSize(
            if (this.categories.size != 1) {
                DimensionResourceIds.divider_height
            } else {
                DimensionResourceIds.generic_medium_horizontal_spacing
            }
        )
        binding?.productListRecyclerView?.let {
            it.setPadding(
                it.paddingLeft,
                tabsVisibility,
                it.paddingRight,
                it.paddingBottom
            )
        }
        productListAdapter.apply {
            disableSkeleton()
            setNotOptional(categories.toMutableList())
        }
    }

    /**
     * Inflates tab_item_view without attaching it, so TabLayout can own it as a custom view.
     * Returns null once the binding is gone.
     */
    private fun getTabView(title: String): View? {
        val tabLayout = binding?.exploreCategoryTabLayout ?: return null
        customTabLayout = LayoutInflater.from(context).inflate(LayoutIds.tab_item_view, tabLayout, false)
        (customTabLayout?.findViewById<TextView>(ViewIds.tabLayoutItemView) as? TextView)?.setTranslatableText(title)
        return customTabLayout
    }

    /**
     * The tag is the list position of the title row, which scrollToPosition reads back as an Int.
     */
    private fun createCategoryTab(title: String, tag: Any): TabLayout.Tab? {
        return getTabView(title)?.let { tabView ->
            binding?.exploreCategoryTabLayout?.newTab()?.setTag(tag)?.setCustomView(tabView)
        }
    }

    /**
     * A negative listItemIndex falls back to tab 0. Tabs are built only when there is more than
     * one category: one tab per TitleItem, added unselected so the listener does not fire during
     * the build. The listener is added next.
     */
    private fun setUpTabs(categories: List<ListItem>, listItemIndex: Int) {
        tabSize = this.categories.size
        selectedTabPosition = if (listItemIndex < 0) 0 else listItemIndex

        binding?.exploreCategoryTabLayout?.let { tabLayout ->
            if (tabSize > 1) {
                tabLayout.removeAllTabs()
                tabLayout.visibility = View.VISIBLE
                categories.filterIsInstance<ListItem.TitleItem>().forEach {
                    createCategoryTab(it.title, it.listPosition)?.let { tab ->
                        tabLayout.addTab(tab, false)
                    }
                }
                tabLayout.addOnTabSelectedListener(tabSelectListener)

                // Posted so that it runs after onCategoryEntries has also called setAdapter. The
                // flag is cleared so that this initial selection scrolls the list without posting
                // a tab-click event.
                binding?.productListRecyclerView?.post {
                    shouldPostTabClickedEvent = false
                    tabLayout.getTabAt(selectedTabPosition)?.select()
                }
            } else {
                // With one category or none, no tabs are rebuilt and the list is simply reset to
                // the top.
                binding?.productListRecyclerView?.scrollToPosition(0)
            }
        }
    }

    /**
     * Set to false by the scroll listener just before it selects a tab. onTabSelected then only
     * records the position and font and resets the flag, without scrolling the list back.
     */
    private var tabScrollIsEnabled = true
    /**
     * Set to false for 200 ms after a tab-driven jump, so the scroll events from that jump do not
     * reselect tabs.
     */
    private var scrollListenerIsEnabled = true
    /**
     * False only for the one selection made by setUpTabs. An event is posted only when this flag
     * and tabScrollIsEnabled are both true, which is the case for a user tap.
     */
    private var shouldPostTabClickedEvent = true

    private val tabSelectListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        // Order: record the position and restyle the tabs, then either scroll to the tab's section
        // and maybe post the event, or consume the scroll-driven flag.
        override fun onTabSelected(tab: TabLayout.Tab) {
            selectedTabPosition = tab.position
            updateTabFont()

            if (tabScrollIsEnabled) {
                showProminentBar(false)
                scrollToPosition(tab)

                if (shouldPostTabClickedEvent) {
                    presenter?.postCategoriesTabClickedEvent(selectedTabPosition, categories)
                }
                shouldPostTabClickedEvent = true
            } else {
                tabScrollIsEnabled = true
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        // A tap on the tab that is already selected scrolls back to its section but posts no
        // event.
        override fun onTabReselected(tab: TabLayout.Tab) {
            scrollToPosition(tab)
        }

        private fun scrollToPosition(tab: TabLayout.Tab) {
            // Disable the scroll listener so the tab doesn't get selected again
            scrollListenerIsEnabled = false
            // A tag that is missing or not an Int scrolls to position 0.
            val scrollPosition = (tab.tag as? Int) ?: 0
            // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully laid out, so
            // nothing scrolls before the list has content. The offset keeps the title
            // divider_height pixels below the top.
            if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() > -1) {
                gridLayoutManager.scrollToPositionWithOffset(scrollPosition, resources.getDimensionPixelOffset(DimensionResourceIds.divider_height))
            }
            // Re-enable the scroll listener after a small delay
            Handler().postDelayed({ scrollListenerIsEnabled = true }, 200)
        }
    }

    /**
     * Shows or hides the toolbar bar on every scroll. Tab syncing is skipped for zero dy and while
     * a tab-driven jump is in progress.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (dy > 0) {
                onProductListScrolledUp()
            } else if (dy < 0) {
                onProductListScrolledDown()
            }

            if (dy == 0 || !scrollListenerIsEnabled) {
                return
            }

            // Select the tab of the entry shown right below the toolbar
            val entry = binding?.productListRecyclerView?.let {
                // The probe point is generic_spacing pixels from the left and 30dp below the
                // toolbar. For example, a 168 px toolbar at density 3 gives y = 168 + 90 = 258 px,
                // and the row under that point decides the tab.
                val x = resources.getDimension(DimensionResourceIds.generic_spacing)
                val y = (binding?.groceriesExploreCategoryToolbarView?.height?.toFloat() ?: 0F) + AppUtils.convertDpToPixel(30)

                val childView = it.findChildViewUnder(x, y)
                childView?.let { childView ->
                    val position = it.getChildAdapterPosition(childView)
                    productListAdapter.getEntry(position)
                }
            }

            entry?.let {
                // An entry with a negative tabPosition belongs to no tab, so the selection is left
                // alone.
                val newTabPosition = it.tabPosition.toInt()
                if (newTabPosition <= -1) {
                    return
                }

                if (binding?.exploreCategoryTabLayout?.selectedTabPosition == newTabPosition) {
                    return
                }
                // Set before select() so that onTabSelected does not scroll the list back to the
                // section start.
                tabScrollIsEnabled = false
                binding?.exploreCategoryTabLayout?.getTabAt(newTabPosition)?.select()
            }
        }
    }

    /**
     * Receives the entries and the tab index to select. The shimmer is hidden first, and tabs are
     * set up before the adapter because setUpTabs posts its selection to run after setAdapter.
     */
    override fun onCategoryEntries(entries: List<ListItem>, selectedTabPosition: Int) {
        binding?.shimmerView?.setVisibility(View.GONE, true)
        filtersDelegate.filtersDataModel
        setupEmptyState(entries)
        setUpTabs(entries, selectedTabPosition)
        setAdapter(entries)
    }

    /**
     * Does nothing until a tab view has been inflated and tabSize is non-zero.
     */
    private fun updateTabFont() {
        customTabLayout ?: return

        if (tabSize == 0) {
            return
        }

        // Acts only on tabs whose custom view is a FrameLayout with a TextView as its first child.
        // The selected tab gets the bold style and the theme tab colour, and the others get the
        // secondary style.
        for (i in 0..tabSize) {
            val tabView: View? = binding?.exploreCategoryTabLayout?.getTabAt(i)?.customView
            if (tabView is FrameLayout) {
                if (tabView.getChildAt(0) is TextView) {
                    val tabTextView: TextView = tabView.getChildAt(0) as TextView
                    tabTextView.apply {
                        if (i == selectedTabPosition) {
                            setTextAppearance(this@ExploreCategoryFragmentNew.context, StyleRes.Text_Medium_Bold)
                            this@ExploreCategoryFragmentNew.context?.let {
                                setTextColor(ThemeHelper.getThemeColor(it, ColorResources.colorTabText))
                            }
                        } else {
                            setTextAppearance(this@ExploreCategoryFragmentNew.context, StyleRes.Text_Medium_Secondary)
                        }
                    }
                }
            }
        }
        customTabLayout?.invalidate()
    }

    override fun onCategorySelected(category: CategoryModel, listItemIndex: Int) {
    }

    override fun onCategoryInfoSelected(category: CategoryModel) {
    }

    /**
     * Stores the tab position so that a later loadCategoryData without a subcategory id uses that
     * tab. The click commands then run through the activity's invoker, with this fragment's tag as
     * context; nothing runs if the activity is not a BaseMvpActivity.
     */
    override fun onConsentClicked(consent: LabelTextComponent, selectedTabPosition: Int) {
        this.selectedTabPosition = selectedTabPosition
        val baseActivity = activity as? BaseMvpActivity
        baseActivity?.commandInvoker?.executeCommands(CommandsContextWrapper(this.getTag(), consent.events?.click))
    }

    override fun onConsentCategorySelected(category: CategoryModel) {
    }

    /**
     * Same action as onToolbarSearchPressed, reached from the sticky toolbar.
     */
    fun onStickyToolbarSearchPressed() {
        openFragment(CatalogSearchFragment.newInstance(), true)
    }

    fun onStickyToolbarBackPressed() {
        onProductListScrolledDown()
    }

    /**
     * A failed shop load leaves this screen through the activity's back handling.
     */
    override fun onLoadShopError() {
        activity?.onBackPressed()
    }

    /**
     * The title is chosen in this order: the NAVIGATION_TITLE argument, then the presenter's
     * title, then the default string. With no argument and a title of "Fruit", the toolbar shows
     * "Fruit".
     */
    override fun onCategoriesLoaded(categories: List<CategoryModel>, selectedCategoryIndex: Int, title: String?) {
        this.categories = categories
        val toolbarTitle = arguments?.getString(NAVIGATION_TITLE, null) ?: title ?: getString(StringResources.groceries_categories_title)
        setUpToolbar(toolbarTitle)
    }

    /**
     * The shimmer is hidden and the filters are told about the error. The empty state is then
     * shown with no message, so the existing description stays.
     */
    override fun onCategoryError(title: String?) {
        binding?.shimmerView?.setVisibility(View.GONE, false)
        filtersDelegate.onComponentsError()
        setupEmptyState(emptyList())
    }

    private fun hideEmptyState() {
        binding?.apply {
            productListRecyclerView.visibility = View.VISIBLE
            noResultContainer.enableNoResultView(false)
        }
    }

    /**
     * Replaces the toolbar listener with one that handles only back: search and title presses do
     * nothing. The title arrow and search icon are hidden before the reorder empty message is
     * shown.
     */
    override fun showReorderEmptyState() {
        binding?.apply {
            groceriesExploreCategoryToolbarView.apply {
                setSearchToolbarListener(object : SearchToolbar.SearchToolbarListener {
                    override fun onToolbarBackPressed() {
                        this@ExploreCategoryFragmentNew.onToolbarBackPressed()
                    }

                    override fun onToolbarSearchPressed() {
                    }

                    override fun onToolbarTitlePressed() {
                    }
                })
                setToolBarTitle(StringResources.reorder_title)
                hideTitleArrow()
                setSearchIconVisibility(false)
            }
            shimmerView.setVisibility(View.GONE)
        }
        showEmptyState(getString(StringResources.reorder_empty_state))
    }

    /**
     * Delegates to the host and returns null when there is none.
     */
    override fun getFlowable(cartItem: MenuItem, position: Int): Flowable<MaxQuantityInfo>? {
        return callbacks?.getFlowable(cartItem, position)
    }

    override fun removeFlowable(cartItem: MenuItem, position: Int) {
        callbacks?.removeFlowable(cartItem, position)
    }

    /**
     * A null message leaves the current empty-state description in place. Otherwise the list is
     * hidden and the no-result view is shown.
     */
    private fun showEmptyState(message: String? = null) {
        binding?.apply {
            productListRecyclerView.visibility = View.GONE
            message?.let { noResultContainer.setEmptyStateDescription(it) }
            noResultContainer.enableNoResultView(true)
        }
    }

    private fun setUpToolbar(title: String) {
        binding?.apply {
            groceriesExploreCategoryToolbarView.apply {
                setSearchToolbarListener(this@ExploreCategoryFragmentNew)
                setToolBarTitleWithIcon(title)

                // The title header shows only when the remote flag asks for SHOW_TITLE and the
                // navigation arrow is enabled.
                updateTitleHeaderVisibility(RemoteConfigFlags.getInstance().getSearchToolbarType() == RemoteConfigFlags.SearchToolbarType.SHOW_TITLE && showNavigationArrow)
                if (!showNavigationArrow) {
                    hideTitleArrow()
                }
            }
        }
    }

    /**
     * Wraps a single command with a null context before executing it.
     */
    override fun executeCommand(command: Command) {
        executeCommands(CommandsContextWrapper(null, listOf(command)))
    }

    override fun removeFilter(value: String) {
        filtersDelegate.onFilterRemoved(value)
    }

    override fun setFilter(action: Action.SetFilter) {
        filtersDelegate.onFilterSet(action)
    }

    override fun showAllergens() {
    }

    override fun goBack() {
        // Runs on the main looper after DISMISS_DELAY ms. activity is read when the delay ends, so
        // a fragment that has been detached by then triggers nothing.
        Handler(Looper.getMainLooper()).postDelayed({
            activity?.onBackPressed()
        }, DISMISS_DELAY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so the subscribers receive events
        // only while a view exists.
        EventBus.getDefault().register(this)

        // When arguments exist but lack the key, getBoolean returns false; the true fallback
        // applies only when there are no arguments at all. newInstance always writes the key.
        showNavigationArrow = arguments?.getBoolean(SHOW_NAVIGATION_ARROW) ?: true
        catalogBody = arguments?.getString(CATALOG_BODY, null)

        // The adapter is created once per fragment instance, so a recreated view finds it still
        // filled. The new list view is always set up, and the category load runs only while the
        // adapter holds nothing.
        initAdapters()
        if (productListAdapter.isNullOrEmpty()) {
            initCategoryData()
        }

        // Set up after initAdapters so the delegate receives the current view's RecyclerView.
        setupFiltersDelegate()

        binding?.bottomPanelView?.apply {
            // The add-more action does nothing. Cart clicks go to the host, delivery-tier and
            // small-order-fee clicks go to the presenter, and the Jalnetec sheet opens only when
            // the activity is a BaseActivity.
            setCallback(object : RestaurantBottomPanelView.Callback {
                override fun onAddMoreClicked() {
                }

                override fun onCartClicked() {
                    callbacks?.onCartClicked()
                }

                override fun onDeliveryTiersCostsClicked() {
                    presenter?.getDeliveryTiers()
                }

                override fun onSeeOtherStoresClicked(restaurantBottomPanelMapModel: RestaurantAvailabilityState) {
                    this@ExploreCategoryFragmentNew.handleRestaurantBottomPanelMoreClick(restaurantBottomPanelMapModel)
                }

                override fun onSmallOrderFeeInfoClicked() {
                    presenter?.onSmallOrderFeeInfoClicked()
                }

                override fun onJalnetecViewClicked() {
                    (activity as? BaseActivity)?.showJalnetecInfoBottomSheet()
                }
            })
        }
    }

    override fun updatePanelMapModel(restaurantBottomPanelMapModel: RestaurantAvailabilityState) {
        binding?.bottomPanelView?.update(restaurantBottomPanelMapModel)
    }

    /**
     * The layout manager lives with the fragment. A LayoutManager can be attached to one
     * RecyclerView at a time, so it is detached from the dying view before the next view's list
     * takes it in initAdapters.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        binding?.productListRecyclerView?.layoutManager = null
        super.onDestroyView()
    }

    override fun goToCategoryList(categoryCode: String) {
        openFragment(CategoryListFragment.newInstance(categoryCode), true)
    }

    /**
     * The title is stored under CATEGORY_ID and categoryId under SUB_CATEGORY_ID (see
     * newInstance).
     */
    override fun goToExploreCategory(title: String?, categoryId: String) {
        openFragment(newInstance(title, categoryId), true)
    }

    /**
     * With skipFragment, the stack is popped once fewer times than the number of fragments the
     * manager holds: 4 fragments give 3 pops. Otherwise it pops once, and a second time unless
     * skipDelete is set. popBackStackImmediate does nothing on an empty stack.
     */
    override fun popFragments(skipFragment: Boolean, skipDelete: Boolean) {
        if (skipFragment) {
            val fragmentsSize = activity?.supportFragmentManager?.fragments?.size ?: 0
            for (i in 0 until fragmentsSize - 1) {
                activity?.supportFragmentManager?.popBackStackImmediate()
            }
        } else {
            activity?.supportFragmentManager?.popBackStackImmediate()
            if (!skipDelete) {
                activity?.supportFragmentManager?.popBackStackImmediate()
            }
        }
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    /**
     * Product and offer clicks go to the host with a null second argument.
     */
    override fun onMenuItemSelected(item: Product) {
        callbacks?.onProductClicked(item, null)
    }

    override fun onOfferSelected(offer: Offer) {
        callbacks?.onOfferClicked(offer, null)
    }

    /**
     * A category picked in the navigation bottom sheet is handed to the presenter.
     */
    override fun onProductCategoryNavigationChanged(categoryCode: String) {
        presenter?.handleNavigationCategorySelected(categoryCode)
    }

    override fun onPreviousOrderSelected(userOrder: UserOrder) {
    }

    override fun onUnavailableItemSelected(category: CategoryModel) {
    }

    override fun onAction(action: ShopHeaderViewHolder.ShopHeaderViewType) {
    }

    override fun onRefreshShopAction() {
        callbacks?.onRefreshShopAction()
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onToolbarSearchPressed() {
        openFragment(CatalogSearchFragment.newInstance(), true)
    }

    /**
     * Title presses are ignored when the navigation arrow is hidden. Otherwise the presenter is
     * asked for the navigation categories.
     */
    override fun onToolbarTitlePressed() {
        if (showNavigationArrow) {
            presenter?.getNavigationCategoriesById()
        }
    }

    override fun showNavigationBottomSheet(categories: List<ProductCategory>, title: String?) {
        val navigationTitle = title ?: getString(StringResources.groceries_categories_title)
        // Shown in the child fragment manager, with this fragment as listener, so
        // onProductCategoryNavigationChanged receives the choice. A null title falls back to the
        // default categories string.
        val sheet = ProductCategoriesNavigationBottomSheet.newInstance(categories, navigationTitle, true, false)
        sheet.apply {
            setProductCategoriesNavigationListener(this@ExploreCategoryFragmentNew)
        }.show(childFragmentManager, sheet.tag)
    }

    override fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeViewModel) {
        // Tagged with the class's simple name in the child fragment manager.
        val smallOrderFeeInfoBottomSheet = SmallOrderFeeInfoBottomSheet.newInstance(viewModel)
        getChildFragmentManager().also { childFragmentManager ->
            smallOrderFeeInfoBottomSheet.show(childFragmentManager, SmallOrderFeeInfoBottomSheet::class.simpleName)
        }
    }

    /**
     * Contract the host activity implements. It is picked up in onAttach and also serves the
     * getFlowable and removeFlowable delegation.
     */
    interface ExploreCategoryCallbacks : ItemFlowableProvider {
        fun onProductClicked(product: Product, timeObject: Reminder?)
        fun onOfferClicked(item: Offer, section: String?)
        fun onRefreshShopAction()
        fun onCartClicked()
    }

    companion object {
        /**
         * Delay in milliseconds used by goBack before the back press.
         */
        private const val DISMISS_DELAY = 100L

        const val CATEGORY_ID = "key_category_id"
        const val SUB_CATEGORY_ID = "key_sub_category_id"
        const val NAVIGATION_TITLE = "navigation_title"
        const val SHOW_NAVIGATION_ARROW = "show_navigation_arrow"
        const val CATALOG_BODY = "catalog_body"

        /**
         * The title parameter is stored under CATEGORY_ID and categoryId under SUB_CATEGORY_ID.
         * Null strings are stored as null, so Bundle.getString with a null default reads them back
         * as null and the callers' fallbacks apply.
         */
        fun newInstance(title: String?, categoryId: String?, navigationTitle: String? = null, showNavigationArrow: Boolean = true, catalogBody: String? = null): ExploreCategoryFragmentNew {
            return ExploreCategoryFragmentNew().apply {
                arguments = Bundle().apply {
                    putString(CATEGORY_ID, title)
                    putString(SUB_CATEGORY_ID, categoryId)
                    putString(NAVIGATION_TITLE, navigationTitle)
                    putBoolean(SHOW_NAVIGATION_ARROW, showNavigationArrow)
                    putString(CATALOG_BODY, catalogBody)
                }
            }
        }
    }
}
