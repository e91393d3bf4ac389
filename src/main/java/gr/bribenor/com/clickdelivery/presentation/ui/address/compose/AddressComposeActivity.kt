/*
 * Hosts the address screens in Compose, driven by one activity-scoped view model. The view model's
 * state picks the navigation start destination and controls whether an error drawer or loading
 * dialog is shown. Its one-off UI events are collected while the activity is started and turned
 * into navigation, address list refreshes or edits, activity results, launches of other
 * activities, and starting or stopping location updates. Location callbacks go back into the view
 * model as intents, and the location helper is bound in onStart and unbound in onStop.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import gr.bribenor.com.clickdelivery.compose.composable.ErrorDrawer
import gr.bribenor.com.clickdelivery.compose.composable.LoadingDialog
import gr.bribenor.com.clickdelivery.compose.composable.extension.enterLeft
import gr.bribenor.com.clickdelivery.compose.composable.extension.enterRight
import gr.bribenor.com.clickdelivery.compose.composable.extension.exitLeft
import gr.bribenor.com.clickdelivery.compose.composable.extension.exitRight
import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper
import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper.LocationListener
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.AddressListViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.EditAddress
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.Refresh
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.ErrorDrawerDismissed
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.LoadingDismissed
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.LocationDetected
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.LocationDetectionError
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressViewModel.UiEvent
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import gr.bribenor.com.clickdelivery.utils.extensions.makeStatusBarTransparent
import address.Address
import location.Location
import transition.TransitionType
import logging.Logger
import tracing.CustomTraces
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implements LocationListener so the location helper can report fixes and failures to this
 * activity, which forwards them to the view model.
 */
class AddressComposeActivity : HiltAddressComposeActivity(), LocationListener {

    /**
     * Field-injected, so it is usable only after injection has run; onStart and
     * startLocationUpdates both depend on it.
     */
    @Inject
    lateinit var locationHelper: LocationHelper

    /**
     * Scoped to the activity by viewModels(), so the same instance survives configuration changes
     * and serves every screen hosted here.
     */
    val viewModel: AddressViewModel by viewModels()

    override val transitionType: TransitionType
        get() = TransitionType.RIGHT_TO_LEFT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.makeStatusBarTransparent()
    }

    @Composable
    override fun ProvideComposeContent() {
        val navController = rememberNavController()

        // Recomposes on each new state, and collection runs only while the lifecycle is at least
        // STARTED.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Without an initial destination the NavHost has nothing to start from, so the activity
        // finishes instead.
        uiState.initialNavigation?.let { navArg ->
            NavigationHost(navController, navArg)
        } ?: run {
            finish()
        }

        // The drawer stays on screen while errorDrawer is set; dismissing it sends
        // ErrorDrawerDismissed to the view model.
        uiState.errorDrawer?.let { errorDrawer ->
            ErrorDrawer(
                onDismissRequest = {
                    viewModel.processIntent(ErrorDrawerDismissed.INSTANCE)
                },
                title = stringResource(errorDrawer.titleRes),
                description = stringResource(errorDrawer.messageRes)
            )
        }

        // The dialog is cancelable, and cancelling it sends LoadingDismissed rather than hiding it
        // locally.
        if (uiState.loading) {
            LoadingDialog(
                cancelable = true,
                onDismissRequest = {
                    viewModel.processIntent(LoadingDismissed.INSTANCE)
                }
            )
        }

        // Keyed on Unit, so it runs once when this content enters composition. The collector is
        // launched in lifecycleScope, not in the effect's scope, which ties it to the activity
        // lifecycle.
        LaunchedEffect(Unit) {
            observeUiState(navController)
        }
    }

    @Composable
    private fun NavigationHost(navController: NavHostController, startArgDestination: NavArg) {
        // Every graph screen gets the same back handler, which delegates to handleBackPress with
        // this nav controller.
        val onBack = {
            this@AddressComposeActivity.handleBackPress(navController)
        }

        // Forward navigation slides in from the right and out to the left; popping reverses both
        // directions.
        NavHost(
            navController = navController,
            startDestination = startArgDestination,
            enterTransition = { enterRight() },
            exitTransition = { exitLeft() },
            popEnterTransition = { enterLeft() },
            popExitTransition = { exitRight() },
        ) {
            // AddressNavGraph returns a builder function, which is applied here to the NavHost's
            // NavGraphBuilder receiver.
            AddressNavGraph(
                pressBack = onBack,
                activity = this@AddressComposeActivity,
                navController = navController,
            )(this)
        }
    }

    private fun observeUiState(navController: NavHostController) {
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarted on each start, so no
            // event is handled while it is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvent.collect { uiEvent ->
                    handleUiEvent(navController, uiEvent)
                }
            }
        }
    }

    /**
     * Logs each collected event, then sends it to the handler for its subtype.
     */
    internal fun handleUiEvent(navController: NavHostController, uiEvent: UiEvent) {
        Logger.log("collected state: $uiEvent")
        when (uiEvent) {
            is UiEvent.ExploreShops -> {
                handleExploreShopsEvent()
            }
            is UiEvent.Navigation -> {
                handleInternalNavigationEvent(navController, uiEvent)
            }
            is UiEvent.Refresh -> {
                handleRefreshEvent(navController)
            }
            is UiEvent.SetResult -> {
                handleSetResultEvent(uiEvent)
            }
            is UiEvent.StartLocationUpdates -> {
                startLocationUpdates()
            }
            is UiEvent.StopLocationUpdates -> {
                stopLocationUpdates()
            }
            is UiEvent.UpdateEditedAddress -> {
                handleEditedAddress(navController, uiEvent.address)
            }
            is UiEvent.UserProfile -> {
                handleUserProfile()
            }
        }
    }

    private fun handleRefreshEvent(navController: NavHostController) {
        // Pops everything above the start destination and keeps the start destination itself.
        navController.popBackStack(navController.graph.startDestinationId, inclusive = false)
        // The address list may not be on the back stack; then nothing is refreshed.
        val listViewModel = try {
            // getBackStackEntry throws when no entry for that route is on the back stack.
            // ViewModelProvider on the entry returns the AddressListViewModel scoped to that
            // entry.
            ViewModelProvider(navController.getBackStackEntry<NavArg.Address.List>())[AddressListViewModel::class.java]
        } catch (exception: Exception) {
            null
        }
        listViewModel?.processIntent(Refresh.INSTANCE)
    }

    private fun handleSetResultEvent(uiEvent: UiEvent.SetResult) {
        // The result is set only when the event carries an address. Finishing is decided
        // separately, so the activity can finish without setting a result.
        uiEvent.address?.let { result ->
            this.setResult(result)
        }
        if (uiEvent.shouldFinish) {
            this.finish()
        }
    }

    private fun handleInternalNavigationEvent(
        navController: NavHostController,
        uiEvent: UiEvent.Navigation
    ) {
        // Navigation options come from NavigateSingleTopAction, built from the same event.
        navController.navigate(uiEvent.value, NavigateSingleTopAction(uiEvent))
    }

    private fun handleExploreShopsEvent() {
        // The trace is started here, with this screen as its origin, before the shops activity is
        // launched.
        FirebaseTraceManager.startTrace(
            trace = CustomTraces.TraceName.ACTION_TO_HOME_LOADED,
            screenOrigin = "user_addresses"
        )
        Intent(this, ExploreShopsActivity::class.java).let { intent ->
            startActivity(intent)
        }
        // Finishes this activity and the ones below it in the task with the same affinity, so
        // going back from the shops screen does not return here.
        finishAffinity()
    }

    /**
     * Uses the same pop and list lookup as a refresh, but sends the edited address to the list
     * view model; nothing is sent if the list is not on the back stack.
     */
    private fun handleEditedAddress(navController: NavHostController, address: Address) {
        navController.popBackStack(navController.graph.startDestinationId, inclusive = false)
        val listViewModel = try {
            ViewModelProvider(navController.getBackStackEntry<NavArg.Address.List>())[AddressListViewModel::class.java]
        } catch (exception: Exception) {
            null
        }
        listViewModel?.processIntent(EditAddress(address))
    }

    /**
     * Opens the account screen on top without finishing, so pressing back returns here.
     */
    private fun handleUserProfile() {
        Intent(this, UserAccountActivity::class.java).let { intent ->
            startActivity(intent)
        }
    }

    /**
     * The address is stored under RESULT_DATA_ADDRESS and returned with RESULT_OK.
     */
    private fun setResult(address: Address) {
        val intent = Intent()
        intent.putExtra(RESULT_DATA_ADDRESS, address)
        this.setResult(RESULT_OK, intent)
    }

    override fun onLocation(location: Location) {
        viewModel.processIntent(LocationDetected(location))
    }

    override fun onLocationError() {
        viewModel.processIntent(LocationDetectionError())
    }

    override fun onStart() {
        super.onStart()
        // Paired with unbind in onStop, so the helper is bound only while the activity is started.
        locationHelper.bind(this)
    }

    private fun startLocationUpdates() {
        // Passed as a weak reference so the helper does not keep this activity alive. Without the
        // permission check, failures are routed to onLocationError.
        locationHelper.setup(
            listener = WeakReference(this),
            checkPermissions = false,
        )
    }

    private fun stopLocationUpdates() {
        locationHelper.stopLocationUpdates()
    }

    override fun onStop() {
        // Unbinds before super.onStop, which mirrors the order used in onStart.
        locationHelper.unbind(this)
        super.onStop()
    }

    companion object {
        private const val RESULT_DATA_ADDRESS: String = "result_data_address"
        const val ACTION: String = "action"

        /**
         * Stores the action under ACTION. Each flag is added with addFlags, so the flags combine
         * bitwise; with no flags, none are added.
         */
        fun getIntent(packageContext: Context, action: AddressAction, vararg flags: Int): Intent =
            Intent(packageContext, AddressComposeActivity::class.java).apply {
                putExtra(ACTION, action)
                flags.forEach { flag -> addFlags(flag) }
            }
    }
}
