/*
 * Hosts the shop-exploration screens and picks the first screen from the intent extras, but only
 * on a fresh creation. With no shop-list parameters it opens the tab navigation host and may stack
 * a ShopListFragment on top. With parameters it opens either a ShopListFragment or the tab host. A
 * wanted tab is stored in pendingIndex until checkForPendingIndex consumes it. Presenter callbacks
 * are forwarded to the fragments, which are found by type in supportFragmentManager. Address flows
 * start AddressActivity through activityResultDelegate under REQUEST_ADDRESS, and on RESULT_OK
 * they refresh the presenter's address list and usually the fragments.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.exploreShops

import app.action.DynamicListParameters as StreetChangedIntent
import app.cart3.OffersInfo
import app.ui.binding.RestaurantBinding
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import di.routing.AuthFlowListener
import address.Address
import address.Area
import com.google.firebase.crashlytics.FirebaseCrashlytics
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.helper.RestaurantSelectionHelper
import gr.bribenor.com.clickdelivery.presentation.helper.jalnetec.JalnetecOfferHandler
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthState
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentPrompter
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseBindingFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.location.LocationDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.HomeAddressBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ComponentsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.DynamicFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationListener
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragment
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.setTransparentStatusBar
import javax.inject.Inject
import location.Location
import permission.PermissionAction
import activityresult.ActivityResultCallback
import theme.ThemeHelper
import tracing.CustomTraces
import transition.TransitionType
import com.bribenor.domain.cache.CacheStore

/**
 * Serves as the presenter's view and as the callback target for the fragment and bottom-sheet
 * interfaces listed here. Most callbacks either forward to explorePresenter or find the matching
 * fragment by type and call it only when that fragment is added.
 */
class ExploreShopsActivity :
    HiltExploreShopsActivity(),
    ExploreShopsView,
    AuthFlowListener,
    ComponentsFragment.Callbacks,
    LauncherFragment.Callbacks,
    HomeAddressBottomSheet.AddressRefreshCallbacks,
    TabsNavigationFragment.Callbacks,
    TabFragment.TabFragmentCallbacks,
    HomeAddressBottomSheet.AddressSelectionListener {

    /**
     * True only when onCreate ran without saved state. onSaveInstanceState sets it back to false,
     * so initStatusBar recolours the status bar only after a restore or after state was saved.
     */
    private var comingFromSplash: Boolean = false

    /**
     * Cast with as?, so when the inherited presenter is not an ExploreShopsPresenter, every
     * presenter call in this class does nothing.
     */
    private val explorePresenter get() = presenter as? ExploreShopsPresenter

    @Inject
    lateinit var cookiesConsentDelegate: CookieConsentPrompter

    /**
     * Both helpers are bound in onStart and unbound in onStop, so they act only while the activity
     * is started.
     */
    private val exploreShopsHelper = RestaurantSelectionHelper()
    private val jalnetecHelper = JalnetecOfferHandler()
    /**
     * Read from the intent in onCreate and used by finish(): true closes the whole task affinity,
     * and false closes only this activity.
     */
    private var shouldFinishAffinity: Boolean = true

    /**
     * Created on first use, which is the first start or stop of location updates, not at
     * construction.
     */
    private val locationDelegate: LocationDelegate by lazy {
        LocationDelegate(this)
    }

    /**
     * Holds the reversed value from the intent only while super.onCreate runs. Any
     * getTransitionType call outside that window returns RIGHT_TO_LEFT.
     */
    private var transitionType: TransitionType = TransitionType.RIGHT_TO_LEFT
    /**
     * Raw tab index to select later, or -1 for none. onCreate sets it, and checkForPendingIndex
     * reads it and then always resets it to -1.
     */
    private var pendingIndex: Int = -1

    override fun inflate(layoutInflater: LayoutInflater) = RestaurantBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so that transitions requested during base setup see the
        // REVERSE_ANIMATION choice. resetTransitionType restores the default right after.
        overrideTransitionType()
        super.onCreate(savedInstanceState)
        resetTransitionType()
        val bundle = intent.extras
        comingFromSplash = savedInstanceState == null
        // A missing bundle makes the comparison null != false, which is true. A missing key
        // returns the default true. Only an explicit false extra yields false.
        shouldFinishAffinity = bundle?.getBoolean(EXTRA_SHOULD_FINISH_AFFINITY, true) != false
        if (comingFromSplash) {
            // On a fresh creation the presenter is told once that the location changed, before any
            // fragment is opened.
            explorePresenter?.locationChanged()
        }
        // On a restore nothing is opened here, because the fragment manager brings back its own
        // fragments.
        if (savedInstanceState == null) {
            val issuedShopListParameters: StreetChangedIntent? = bundle?.getParcelable(EXTRA_SHOP_LIST_PARAMETERS)
            // This branch is taken when there are no extras or no parcelled shop-list parameters.
            // It always opens the tab host first.
            if (bundle == null || issuedShopListParameters == null) {
                val area = bundle?.getParcelable<Area>(EXTRA_AREA)
                val subscriptionMode = bundle?.getString(EXTRA_SUBSCRIPTION_MODE)
                val eventOrigin = bundle?.getString(EXTRA_EVENT_ORIGIN)
                val fragment = TabsNavigationFragment.newInstance(area, bundle?.getString(EXTRA_CATEGORY_SLUG), subscriptionMode, eventOrigin)
                openFragment(fragment, isRoot = false, animationAllowed = true, transitionType = TransitionType.OPEN)
                bundle?.let {
                    // An empty view string is treated the same as a missing one, so no shop list
                    // or tab is chosen.
                    val view = it.getString(EXTRA_VIEW)?.takeIf { v -> v.isNotEmpty() }
                    if (view != null) {
                        // With no vertical extra, "food" is assumed. For example, view
                        // "disco.food" alone still maps to the FOOD tab.
                        val vertical = it.getString(EXTRA_VERTICAL) ?: "food"
                        // A matching pair only records the tab index here, because the tab host
                        // was just opened. The tab is selected later, when checkForPendingIndex is
                        // called.
                        pendingIndex = decideForPendingIndex(vertical, view)
                        if (pendingIndex == -1) {
                            val navTitle = it.getString(EXTRA_NAVIGATION_TITLE)
                            // Any pair without a tab, for example vertical "non_food" with view
                            // "shop_list.shops", opens a ShopListFragment over the tab host. Its
                            // parameters are built from a JSON literal that embeds the vertical
                            // and view as given, with the filters set to the same vertical.
                            openFragment(ShopListFragment.newInstance(StreetChangedIntent(null, vertical, null, """{"vertical":"$vertical","vertical_title":"","filters":{"vertical":"$vertical"},"view":"$view"}""", view, navTitle)))
                        }
                    }
                }
            } else {
                // Parameters arrived from the caller. A tab is looked up only when both vertical
                // and view are present, and otherwise pendingIndex stays -1.
                val vertical = issuedShopListParameters.vertical
                val view = issuedShopListParameters.view

                if (vertical != null && view != null) {
                    pendingIndex = decideForPendingIndex(vertical, view)
                }
                // Parameters that do not map to a tab open a ShopListFragment with no tab host
                // beneath it in this branch. A mapped pair opens the tab host instead, and the tab
                // is selected later.
                if (pendingIndex == -1) {
                    openFragment(ShopListFragment.newInstance(issuedShopListParameters), isRoot = false, animationAllowed = true, transitionType = TransitionType.OPEN)
                } else {
                    val area = bundle.getParcelable<Area>(EXTRA_AREA)
                    val subscriptionMode = bundle.getString(EXTRA_SUBSCRIPTION_MODE)
                    // The literal key equals EXTRA_EVENT_ORIGIN, so both branches read the same
                    // extra.
                    val eventOrigin = bundle.getString("extra_event_origin")
                    val tabsFragment = TabsNavigationFragment.newInstance(area, bundle.getString(EXTRA_CATEGORY_SLUG), subscriptionMode, eventOrigin)
                    openFragment(tabsFragment, isRoot = false, animationAllowed = true, transitionType = TransitionType.OPEN)
                }
                bundle.remove(EXTRA_SHOP_LIST_PARAMETERS)
            }
        }
        comingFromNightModeChange(savedInstanceState)
    }

    /**
     * Maps a vertical and view pair to a raw TabIndex value, or -1. For example, ("non_food",
     * "disco.non_food") gives SHOPS.value. For the supermarket pair, a SUPERMARKETS value of
     * Int.MAX_VALUE is treated as having no tab, so -1 is returned.
     */
    private fun decideForPendingIndex(vertical: String, view: String): Int {
        return when {
            vertical == "food" && view == "disco.food" -> TabsNavigationFragment.TabIndex.FOOD.value

            vertical == "supermarket" && view == "shop_list.shops" -> TabsNavigationFragment.TabIndex.SUPERMARKETS.value.takeIf { it != Int.MAX_VALUE }
                ?: -1

            vertical == "non_food" && view == "disco.non_food" -> TabsNavigationFragment.TabIndex.SHOPS.value

            else -> -1
        }
    }

    override fun showErrorBottomSheet() {
        // Intentionally empty.
    }

    override fun onDarkModeChange() {
        // Evicts the cached COMPONENTS entry, so the next read after a theme change cannot return
        // data cached under the previous theme.
        CacheStore.remove(CacheStore.CacheKey.COMPONENTS)
    }

    override fun onStart() {
        super.onStart()
        exploreShopsHelper.bind(this)
        jalnetecHelper.bind(this)
    }

    override fun onStop() {
        // Unbinds before super.onStop, in the reverse order of the binding done after
        // super.onStart.
        exploreShopsHelper.unbind(this)
        jalnetecHelper.unbind(this)
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry at once. The
        // fragments that remain are then refreshed.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        refresh()
    }

    override fun onResume() {
        super.onResume()
        intent.extras?.clear()
        // Runs on every resume, so the presenter can decide whether content is stale after the
        // activity returns to the foreground.
        explorePresenter?.checkForRefresh()
        // Ends the app-start trace on each resume. Only the first end matches a started trace.
        FirebaseTraceManager.endTrace(CustomTraces.TraceName.APP_START_TO_INTERACTIVE)
        // The "discovery" argument identifies this screen to the cookie-consent prompter on every
        // resume.
        cookiesConsentDelegate.promptUserToCookieConsent("discovery")
    }

    override fun onPause() {
        // The presenter is notified before super.onPause, while the activity is still fully
        // resumed.
        explorePresenter?.pausedActivity()
        super.onPause()
    }

    override fun onBackPressed() {
        // The tab host gets the first chance at back presses. The keyboard is closed only when the
        // default back handling runs.
        if (isBackHandledByNavHost()) {
            return
        }
        AppUtils.closeKeyboard(this)
        super.onBackPressed()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        comingFromSplash = false
    }

    override fun onLocation(location: Location?) {
        // The location value is ignored. The presenter fetches what it needs after being told that
        // the location changed.
        explorePresenter?.locationChanged()
    }

    override fun initStatusBar() {
        // A fresh start leaves the status bar alone. A restored activity, or one that has saved
        // its state, gets the themed colour.
        if (comingFromSplash.not()) {
            changeStatusBarColor()
        }
    }

    /** Opens the jalnetec bottom sheet, unless the activity is finishing or the top fragment is a [DynamicFragment]. */
    override fun openJalnetecBottomSheet(jalnetec: OffersInfo, offerCode: String) {
        // The sheet is skipped while the activity is finishing or when the topmost fragment is a
        // DynamicFragment.
        if (skipJalnetecBottomSheet()) return
        jalnetecHelper.openJalnetec(jalnetec, offerCode)
    }

    override fun startRefreshingContent(timerTime: Long) {
        // Forwards to the first added LauncherFragment, and does nothing when none is added.
        getDiscoverFragment()?.startRefreshingContent(timerTime)
    }

    override fun fetchAddresses() {
        explorePresenter?.fetchAddresses()
    }

    override fun observeAddresses() {
        explorePresenter?.observeAddresses()
    }

    override fun initGlobalSearch(eventOrigin: String) {
        getDiscoverFragment()?.initGlobalSearch(eventOrigin)
    }

    override fun refreshAddresses() {
        explorePresenter?.refreshAddressList()
    }

    override fun checkLocationPermissions() {
        // Any exception while checking or requesting permissions is printed and swallowed, and a
        // null permissionDelegate ends the method early.
        try {
            (permissionDelegate ?: return).let {
                // The request is made only when neither fine nor coarse location is granted, so
                // having either one skips the prompt.
                if (it.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION).not() &&
                    it.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION).not()
                ) {
                    it.executeActionWithPermission(object : PermissionAction {
                        override fun getRequestedPermissions() =
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

                        override fun onPermissionGranted() {
                            // On grant, content refresh starts with a timer value of 5000, which
                            // is passed through to the LauncherFragment.
                            startRefreshingContent(5000)
                        }

                        override fun onPermissionRejected(isPermanentlyDenied: Boolean) {
                            // Approximate location granted alone is enough, as above.
                            if (it.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) return onPermissionGranted()
                            // Reached only when neither permission is granted, so the presenter
                            // records that the user was already asked.
                            explorePresenter?.saveAskedGrantedPermission()
                        }
                    })
                }
            }
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    override fun goToNewAddress() {
        // On RESULT_OK the presenter is flagged and its address list reloaded. The fragments are
        // then refreshed before the address-changed snackbar is shown.
        goToNewAddress(object : ActivityResultCallback {

            override val requestCode: Int
                get() = REQUEST_ADDRESS

            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK) {
                    explorePresenter?.updateComingFromAddressActivity()
                    explorePresenter?.refreshAddressList()
                    refresh()
                    showAddressChangedMessage()
                }
            }
        })
    }

    override fun goToAddressEdit(address: Address) {
        // The address sheet is dismissed before AddressActivity opens, so the sheet does not stay
        // up underneath it.
        getBottomSheet()?.onSafeDismiss()
        val intent = AddressActivity.getIntent(this, AddressAction.EditAction(address, true))
        activityResultDelegate.startActivityForResult(
            intent,
            object : ActivityResultCallback {
                override val requestCode = REQUEST_ADDRESS

                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK) {
                        // Acts only when AddressActivity returns an address under
                        // "result_data_address". The cart address is updated and the list
                        // reloaded, but the fragments are not refreshed here.
                        val address = data?.getParcelableExtra<Address>("result_data_address")
                        if (address != null) {
                            explorePresenter?.run {
                                updateComingFromAddressActivity()
                                updateCartAddress(address)
                                refreshAddressList()
                            }
                        }
                    }
                }
            }
        )
    }

    override fun goToAddressConfirmation(address: Address) {
        // The success path matches goToNewAddress, except that the snackbar is requested before
        // the fragments are refreshed.
        confirmAddress(
            address,
            object : ActivityResultCallback {

                override val requestCode = REQUEST_ADDRESS

                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK) {
                        explorePresenter?.updateComingFromAddressActivity()
                        explorePresenter?.refreshAddressList()
                        showAddressChangedMessage()
                        refresh()
                    }
                }
            }
        )
    }

    override fun goToAddressFlow() {
        // FLAG_ACTIVITY_CLEAR_TOP is applied, and the finish() that follows goes through the
        // override, which by default finishes the whole affinity.
        startActivity(
            AddressActivity.getIntent(
                this,
                AddressAction.AddAction(false, true),
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            ),
        )
        finish()
    }

    override fun goToUserAuthentication() {
        // Uses the same pattern as goToAddressFlow: clear-top auth start, then finish(), which may
        // end the whole affinity.
        val intent = AuthActivity.getIntent(this, AuthState.Auth(false, true))
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun showAddressChangedMessage(withDelay: Boolean) {
        if (withDelay) {
            // With a delay, the snackbar is posted on the main looper after
            // HOME_ADDRESS_BOTTOM_SHEET_DELAY, which is 400 ms.
            Handler(Looper.getMainLooper()).postDelayed({ showAddressChangeSnackBar() }, HOME_ADDRESS_BOTTOM_SHEET_DELAY)
        } else {
            showAddressChangeSnackBar()
        }
    }

    private fun changeStatusBarColor() {
        setTransparentStatusBar()
        // The window colour is taken from the current theme's main background colour after the bar
        // is made transparent.
        window?.statusBarColor = ThemeHelper.getThemeColor(this, ColorResources.colorMainBackground)
    }

    override fun showAddressChangedTooltip() {
        // Every added LauncherFragment shows the tooltip, not only the first one.
        supportFragmentManager.fragments.filterIsInstance<LauncherFragment>().forEach {
            if (it.isAdded) {
                it.showMessageTooltip(StringResources.change_address_tooltip_title, StringResources.change_address_tooltip_subtitle)
            }
        }
    }

    /**
     * Returns the first LauncherFragment that is currently added, or null. Most discover-related
     * callbacks route through this method.
     */
    private fun getDiscoverFragment(): LauncherFragment? {
        val allSuperFragments = supportFragmentManager.fragments

        return allSuperFragments
            .filterIsInstance<LauncherFragment>()
            .firstOrNull { it.isAdded }
    }

    override fun onAddressClicked() {
        explorePresenter?.onAddressClicked()
    }

    override fun showAddressesBottomSheet(addresses: List<Address>) {
        // An empty list skips the sheet entirely: any open sheet is closed and the add-address
        // flow starts.
        if (addresses.isEmpty()) {
            getBottomSheet()?.onSafeDismiss()
            goToNewAddress()
        } else {
            val sheet = getBottomSheet()
            // A sheet that is already visible is left as is, so repeated calls do not stack a
            // second sheet.
            if (sheet?.isVisible == true) return
            try {
                // The pageType reflects the tab currently selected in the tab host.
                val type = pageType
                HomeAddressBottomSheet.newInstance(addressList = addresses, pageType = type)
                    .show(supportFragmentManager, HomeAddressBottomSheet::class.simpleName)
            } catch (e: Exception) {
                e.printStackTrace()
                // A failure to show the sheet is printed and recorded in Crashlytics instead of
                // crashing the activity.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    override fun onAddNewAddressSelected() {
        getBottomSheet()?.onSafeDismiss()
        goToNewAddress()
    }

    override fun onAddressSelected(address: Address, position: Int) {
        getBottomSheet()?.onSafeDismiss()
        address?.run {
            // The selection is reported with the source "home" and the row position in the sheet's
            // list.
            explorePresenter?.onAddressSelected(this, "home", position)
        }
    }

    override fun onEditButtonClicked(address: Address) {
        explorePresenter?.handleAddressEditAction(address)
    }

    /**
     * The lookup tag is the class's simple name, the same tag used when the sheet is shown, so
     * this finds the sheet opened in showAddressesBottomSheet.
     */
    private fun getBottomSheet() = supportFragmentManager.findFragmentByTag(HomeAddressBottomSheet::class.simpleName) as? HomeAddressBottomSheet

    override fun stopLocationUpdates() {
        locationDelegate.stopLocationUpdates()
    }

    /**
     * The interval is passed to LocationDelegate as a timeout for obtaining a location.
     */
    override fun startLocationUpdates(interval: Long) = locationDelegate.getLocationWithTimeout(interval)

    /**
     * The confirmation result is delivered to the given callback, matched by its requestCode.
     */
    private fun confirmAddress(address: Address, callback: ActivityResultCallback) {
        val intent = AddressActivity.getIntent(this, AddressAction.ConfirmAction(address))
        activityResultDelegate.startActivityForResult(intent, callback)
    }

    private fun goToNewAddress(callback: ActivityResultCallback) {
        // Opens AddressActivity in add mode with the flags (true, false), unlike goToAddressFlow,
        // which uses (false, true).
        val intent = AddressActivity.getIntent(this, AddressAction.AddAction(true, false))
        activityResultDelegate.startActivityForResult(intent, callback)
    }

    /**
     * Discover and shop lists always refresh. With pinReset, tabs are only marked for refresh and
     * the DISCOVER tab is selected. Without it, tabs refresh at once and the selected tab is kept.
     */
    override fun refresh(pinReset: Boolean) {
        refreshDiscover()
        refreshShopLists()
        if (pinReset) {
            markTabsForRefresh()
        } else {
            refreshTabs()
        }
        resetNavigation(pinReset)
    }

    override fun popToRoot() {
        // The count is the number of fragments minus one. For example, 3 fragments give 2
        // popBackStack calls, each scheduled asynchronously.
        val backStackCount = supportFragmentManager.fragments.size - 1
        repeat(backStackCount) {
            supportFragmentManager.popBackStack()
        }
    }

    override fun checkForPendingIndex() {
        // A pendingIndex that matches no TabIndex value, such as -1, selects nothing. A match
        // selects that tab on the first TabsNavigationFragment.
        TabsNavigationFragment.TabIndex.entries.firstOrNull { it.value == pendingIndex }?.let {
            supportFragmentManager.fragments
                .filterIsInstance<TabsNavigationFragment>()
                .firstOrNull()
                ?.selectTab(pendingIndex)
        }
        pendingIndex = -1
    }

    override fun reselect(tabIndex: TabsNavigationFragment.TabIndex) {
        // Nothing to do on reselect.
    }

    fun removeHeroBanner() {
        getDiscoverFragment()?.onHeroBannerDismissed()
    }

    private fun overrideTransitionType() {
        // An intent with REVERSE_ANIMATION set to true uses LEFT_TO_RIGHT, and any other intent
        // keeps RIGHT_TO_LEFT.
        transitionType = if (intent.getBooleanExtra(REVERSE_ANIMATION, false)) {
            TransitionType.LEFT_TO_RIGHT
        } else {
            TransitionType.RIGHT_TO_LEFT
        }
    }

    private fun resetTransitionType() {
        transitionType = TransitionType.RIGHT_TO_LEFT
    }

    override fun getTransitionType() = transitionType

    private fun skipJalnetecBottomSheet(): Boolean {
        // The last fragment in the manager's list is treated as the topmost one.
        return isFinishing || supportFragmentManager.fragments.last() is DynamicFragment
    }

    /**
     * The analytics label is based on the last TabsNavigationFragment's current tab. A missing
     * host or the DISCOVER tab both yield "discovery".
     */
    val pageType: String get() {
        val currentFragment = supportFragmentManager.fragments.lastOrNull { it is TabsNavigationFragment } as? TabsNavigationFragment
        return when (currentFragment?.getCurrentTabIndex()) {
            TabsNavigationFragment.TabIndex.FOOD -> "shop_list"
            TabsNavigationFragment.TabIndex.SHOPS -> "shops"
            TabsNavigationFragment.TabIndex.SUPERMARKETS -> "supermarkets"
            else -> "discovery"
        }
    }

    /**
     * Returns true only when the tab host consumed the back press. Every false result falls
     * through to the default back handling in onBackPressed.
     */
    private fun isBackHandledByNavHost(): Boolean {
        val fragments = supportFragmentManager.fragments
        // check for fragments that are not the nav host or TabsNavigationListener
        if (
            fragments
            .filterNot { it is TabsNavigationFragment }
            .filterNot { it is TabsNavigationListener }
            .any { it.isVisible }
        ) {
            return false
        }
        val tabFragments = supportFragmentManager
            .fragments
            .filterIsInstance<TabsNavigationListener>()
            .ifEmpty { return false }
        // if none of tabsNavigationListeners is visible then not handle back press.
        if (tabFragments.none { it.isFragmentVisible() }) {
            return false
        }
        val hostFragment = supportFragmentManager
            .fragments
            .firstOrNull { it is TabsNavigationFragment } as? TabsNavigationFragment
        // The host itself decides, and a missing host counts as not handled.
        return hostFragment?.onNavBackPressed() ?: false
    }

    private fun refreshDiscover() {
        getDiscoverFragment()?.refresh(true)
    }

    private fun refreshShopLists() {
        // Each added ComponentsFragment refreshes, whatever its type arguments.
        supportFragmentManager.fragments.filterIsInstance<ComponentsFragment<*, *, *>>().forEach {
            if (it.isAdded) {
                it.refresh()
            }
        }
    }

    private fun refreshTabs() {
        supportFragmentManager.fragments.filterIsInstance<TabFragment>().forEach {
            // Added tabs reload immediately. This path is used when refresh is called without
            // pinReset.
            if (it.isAdded) it.onRefreshContent()
        }
    }

    private fun markTabsForRefresh() {
        supportFragmentManager.fragments.filterIsInstance<TabFragment>().forEach {
            // Added tabs are only flagged for refresh, leaving the reload to each TabFragment.
            if (it.isAdded) it.markForRefresh()
        }
    }

    private fun resetNavigation(pinReset: Boolean) {
        // Only a pin reset forces navigation back to the DISCOVER tab.
        if (pinReset.not()) return
        supportFragmentManager.fragments
            .filterIsInstance<TabsNavigationFragment>()
            .firstOrNull()
            ?.selectTab(TabsNavigationFragment.TabIndex.DISCOVER.value)
    }

    fun jalnetecExpired() {
        // Takes the first LauncherFragment and the first TabFragment even if they are not added,
        // and then notifies each one only when it is added.
        val discoveryFragment = supportFragmentManager.fragments
            .filterIsInstance<LauncherFragment>()
            .firstOrNull()
        val tabFragment = supportFragmentManager.fragments
            .filterIsInstance<TabFragment>()
            .firstOrNull()
        if (discoveryFragment?.isAdded == true) {
            discoveryFragment.jalnetecExpired()
        }
        if (tabFragment?.isAdded == true) {
            tabFragment.jalnetecExpired()
        }
    }

    /**
     * Prefers the last ComponentsFragment. Failing that, it uses the first visible
     * TabsNavigationListener that is a BaseBindingFragment. If neither exists, no message is shown.
     */
    private fun showAddressChangeSnackBar() {
        val fragments = supportFragmentManager.fragments.filterIsInstance<BaseBindingFragment<*>>()
        val addressChangedMessage = getString(StringResources.address_changed_message)
        // The last match is the ComponentsFragment added most recently.
        val componentFragment = fragments.lastOrNull { it is ComponentsFragment<*, *, *> }
        if (componentFragment == null) {
            val fragment = fragments
                .filterIsInstance<TabsNavigationListener>()
                .firstOrNull { it.isFragmentVisible() } as? BaseBindingFragment<*>
            fragment?.showSnackBar(addressChangedMessage)
            return
        }
        componentFragment.showSnackBar(addressChangedMessage)
    }

    override fun finish() {
        // By default every activity in the task affinity is finished. Only an explicit false extra
        // limits this to the activity itself.
        if (shouldFinishAffinity) {
            ActivityCompat.finishAffinity(this)
        } else {
            super.finish()
        }
    }

    companion object {

        /**
         * All three address flows share this code, and each callback checks it together with
         * RESULT_OK.
         */
        private const val REQUEST_ADDRESS = 101
        /**
         * The delay in milliseconds before the address-changed snackbar appears when withDelay is
         * true.
         */
        private const val HOME_ADDRESS_BOTTOM_SHEET_DELAY = 400L
        /**
         * The intent extra keys from here on are read in onCreate, except REVERSE_ANIMATION, which
         * is read in overrideTransitionType.
         */
        internal const val EXTRA_AREA = "extra_area"
        internal const val EXTRA_SUBSCRIPTION_MODE = "extra_subscription_mode"
        internal const val EXTRA_SHOULD_FINISH_AFFINITY = "should_finish_affinity"
        internal const val EXTRA_CATEGORY_SLUG = "extra_category_slug"
        internal const val EXTRA_SHOP_LIST_PARAMETERS = "shop_list_parameters"
        internal const val REVERSE_ANIMATION = "extra_reverse_animation"
        internal const val EXTRA_NAVIGATION_TITLE = "navigation_title"
        internal const val EXTRA_EVENT_ORIGIN = "extra_event_origin"
        internal const val EXTRA_VIEW = "extra_view"
        internal const val EXTRA_VERTICAL = "extra_vertical"
    }
}
