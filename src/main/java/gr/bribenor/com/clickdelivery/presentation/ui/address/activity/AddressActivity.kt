/*
 * Runs the address flow in one activity that swaps fragments for address input, verification,
 * region selection, map placement, map verification, details and the address list, and serves as
 * the callback target for all of them. The presenter gets the AddressAction extra in onCreate and
 * is sent the completed, saved and selected addresses. The activity itself does the navigation,
 * the back stack resets and the result delivery. The injected LocationHelper is shared by the map
 * screens, and a 999 activity result delays startLocationUpdates until the next onResume.
 * getIntent picks this activity or the Compose one from a remote config flag.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity

import address.Address
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.ui.binding.ActivityAddressBinding
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.data.model.AreaType
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity
import gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressInputFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeActivity
import gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.AddressListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.map.AddressMapFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification.AddressMapVerificationFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.select.RegionSelectFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.verification.AddressVerificationFragment
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import gr.bribenor.com.clickdelivery.utils.extensions.openMapsNavigation
import gr.bribenor.com.clickdelivery.utils.extensions.setTransparentStatusBar
import java.lang.ref.WeakReference
import javax.inject.Inject
import tracing.CustomTraces
import transition.TransitionType

/**
 * Each callback passes its data either to the presenter or to a fragment looked up by type in
 * supportFragmentManager, so fragments never talk to each other directly.
 */
@AndroidEntryPoint
class AddressActivity : Hilt_AddressActivity(), AddressView,
    AddressInputFragment.Callbacks, AddressMapFragment.AddressMapCallbacks, AddressVerificationFragment.AddressVerificationCallbacks,
    AddressMapVerificationFragment.Callbacks, RegionSelectFragment.Callbacks, AddressListFragment.AddressListCallbacks,
    AddressDetailsFragment.Callbacks {

    @Inject
    lateinit var locationHelper: LocationHelper

    /**
     * Set by a request-code 999 result and used up once in onResume. It is cleared before the
     * updates start, so a later resume does not start them again.
     */
    private var shouldRequestLocationUpdates = false

    /**
     * When the base presenter is not an AddressActivityPresenter this is null, and every presenter
     * call below is skipped through the safe call.
     */
    private val addressPresenter: AddressActivityPresenter?
        get() = presenter as? AddressActivityPresenter

    override fun getTransitionType(): TransitionType =
        TransitionType.RIGHT_TO_LEFT

    override fun inflate(layoutInflater: LayoutInflater): ActivityAddressBinding = ActivityAddressBinding.inflate(layoutInflater)

    override fun finishActivity() = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When comingFromNightModeChange reports true for the restored state, the status bar setup
        // and presenter init below are skipped.
        if (savedInstanceState != null && comingFromNightModeChange(savedInstanceState)) {
            return
        }

        setTransparentStatusBar()

        val action = intent.extras?.getParcelable<AddressAction>(ACTION)
        addressPresenter?.init(action)
    }

    override fun onStart() {
        // Bound here and unbound in onStop, so the helper is held only between start and stop.
        locationHelper.bind(this)
        super.onStart()
    }

    override fun onStop() {
        locationHelper.unbind(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        if (shouldRequestLocationUpdates) {
            shouldRequestLocationUpdates = false
            startLocationUpdates()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // resultCode is not checked, so any result for request 999, a cancel included,
            // schedules the updates.
            999 -> shouldRequestLocationUpdates = true
        }
    }

    override fun goToExploreShops() {
        FirebaseTraceManager.startTrace(CustomTraces.TraceName.ACTION_TO_HOME_LOADED, "user_addresses")
        startActivity(Intent(this, ExploreShopsActivity::class.java))
        // finishAffinity finishes this activity and the ones below it in the task that share its
        // affinity, so Back from the shop list does not lead back into this flow.
        finishAffinity()
    }

    override fun goToAddressInput(canBeCancelled: Boolean, addToBackStack: Boolean) {
        val fragment = AddressInputFragment.newInstance(canBeCancelled)
        // The third argument is always the inverse of addToBackStack, so exactly one of the two
        // flags is true.
        openFragment(fragment, true, !addToBackStack, addToBackStack)
    }

    override fun goToAddressDetails(address: Address?, isNew: Boolean, addToBackStack: Boolean) {
        // Without an address there is no form to show.
        val fragment = AddressDetailsFragment.newInstance(address ?: return, isNew)
        openFragment(fragment, true, !addToBackStack, addToBackStack)
    }

    override fun goToAddressList(selectedAddressId: Long?, addresses: List<Address>?) {
        val fragment = AddressListFragment.newInstance(selectedAddressId, addresses)
        // The list and the map screens below pass the same fixed flags, unlike input and details,
        // whose flags depend on the caller.
        openFragment(fragment, false, false, true)
    }

    override fun goToAddressMap(address: Address?, showInfoDialog: Boolean) {
        // Without an address there is nothing to place on the map.
        val fragment = AddressMapFragment.newInstance(address ?: return, showInfoDialog)
        openFragment(fragment, false, false, true)
    }

    override fun goToAddressMapVerification(address: Address?) {
        val fragment = AddressMapVerificationFragment.newInstance(address)
        openFragment(fragment, false, false, true)
    }

    override fun setResult(address: Address?) {
        val result = Intent().putExtra(RESULT_DATA_ADDRESS, address)
        setResult(Activity.RESULT_OK, result)
    }

    override fun openMap(latitude: Double, longitude: Double, label: String) {
        openMapsNavigation(latitude, longitude, label)
    }

    //region AddressListCallbacks implementation
    override fun onEditAddressClicked(address: Address) {
        goToAddressDetails(address, true, false)
    }

    override fun onAddAddressClicked() {
        goToAddressInput(true, false)
    }

    override fun onAddressCompleted(address: Address) {
        addressPresenter?.onAddressCompleted(address)
    }

    override fun onAddressSaved(address: Address) {
        addressPresenter?.onAddressSaved(address)
    }

    override fun onUserProfileClicked() {
        val intent = Intent(this, UserAccountActivity::class.java)
        // The result from the account screen goes to languageResultCallback, which comes from the
        // base activity.
        activityResultDelegate.startActivityForResult(intent, languageResultCallback)
    }
    //endregion

    //region AddressInputFragment.Callbacks implementation
    override fun onAddressSelected(address: Address) {
        addressPresenter?.onAddressSelected(address)
    }

    override fun onGoToAddressVerification(address: Address?) {
        val fragment = AddressVerificationFragment.newInstance(address)
        openFragment(fragment, true)
    }
    //endregion

    //region AddressMapFragment.AddressMapCallbacks implementation
    override fun onLocationHelperSetup(listener: WeakReference<LocationHelper.LocationListener>?,
                                       checkPermission: Boolean,
                                       fetchLocation: Boolean) {
        // A null listener returns before setup, so the cancelable loading indicator is shown only
        // when setup actually ran.
        locationHelper.setup(listener ?: return, checkPermission, fetchLocation)
        showCancelableLoading()
    }

    private fun startLocationUpdates() {
        locationHelper.startLocationUpdates(false)
    }
    //endregion

    //region AddressVerificationFragment implementation
    override fun onGoToAddressMap(address: Address?, selected: Boolean) {
        // A null address opens nothing; selected is passed in the showInfoDialog slot of
        // newInstance.
        val fragment = AddressMapFragment.newInstance(address ?: return, selected)
        openFragment(fragment, true)
    }

    override fun onGoToRegionSelect(type: AreaType, items: List<String>) {
        val fragment = RegionSelectFragment.newInstance(type, items)
        // Added over the verification form, which onRegionSelect hands the pick to.
        openFragment(fragment)
    }
    //endregion

    //region AddressDetailsFragment implementation
    override fun onGoToAddressMapVerification(address: Address) {
        // Opens the same way as onGoToAddressVerification, with only the second argument set.
        val fragment = AddressMapVerificationFragment.newInstance(address)
        openFragment(fragment, true)
    }
    //endregion

    //region AddressMapVerificationFragment.Callbacks implementation
    override fun updateAddress(address: Address?) {
        address ?: return
        // Popping every entry leaves the root list fragment in place. The lookup then gives the
        // saved address to the first AddressListFragment found, and does nothing if none is
        // attached.
        clearBackstack() // reset backstack to return to the address list

        val fragments = supportFragmentManager.fragments.filterIsInstance<AddressListFragment>()
        fragments.firstOrNull()?.updateAddress(address)
    }
    //endregion

    //region RegionSelectFragment.Callbacks
    override fun onRegionSelect(type: AreaType, item: String) {
        // return the selected region back to AddressVerificationFragment
        val fragments = supportFragmentManager.fragments.filterIsInstance<AddressVerificationFragment>()
        fragments.firstOrNull()?.onRegionSelect(type, item)
        // Runs after the pick is handed over, so it pops the region list and shows the
        // verification form that now holds the chosen item.
        onBackPressed()
    }
    //endregion

    override fun refreshAddresses() {
        // Same reset as updateAddress, but the list reloads its data instead of taking a single
        // address.
        clearBackstack()
        val fragments = supportFragmentManager.fragments.filterIsInstance<AddressListFragment>()
        fragments.firstOrNull()?.refreshAddressList()
    }

    private fun clearBackstack() {
        val manager = supportFragmentManager
        if (manager.backStackEntryCount > 0) {
            // The range end is read once, so the loop runs the starting count of times. With 3
            // entries it pops 3 times, and each pop is immediate, so the manager is settled before
            // the next one.
            for (i in 0 until manager.backStackEntryCount) {
                supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    companion object {

        /**
         * Private key, so the AddressAction extra is only ever put in through getIntent.
         */
        private const val ACTION = "action"

        /**
         * The key under which setResult stores the address in the RESULT_OK intent that callers
         * read back.
         */
        const val RESULT_DATA_ADDRESS = "result_data_address"

        fun getIntent(packageContext: Context, action: AddressAction, vararg flags: Int): Intent {

            // Only VIEW picks this activity; any other value opens AddressComposeActivity with the
            // same extra and flags.
            val targetClass = if (RemoteConfigFlags.instance.getAddressFlowUi() == RemoteConfigFlags.AddressFlowUi.VIEW) {
                AddressActivity::class.java
            } else {
                AddressComposeActivity::class.java
            }

            return Intent(packageContext, targetClass)
                .putExtra(ACTION, action)
                .apply {
                    // Each vararg flag is added on top of the intent's flags, and an empty vararg
                    // leaves them as they are.
                    flags.forEach { addFlags(it) }
                }
        }
    }
}
