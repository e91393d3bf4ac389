/*
 * Acts as the app's launch screen and routes the user to a first screen. onCreate first checks
 * that the services the build needs exist, and exits the process if they don't. It then starts
 * performance traces, hands the components delegate and launch URI to the view model, plays the
 * logo, starts a location fetch, posts open and shortcut events, and queues a background preload.
 * Logo completion and location completion, success or error, are each reported to the view model.
 * When the view model's uiState emits Success with a Destination, navigateTo starts the matching
 * activity and this splash finishes itself.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.splash

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import assets.SPLASH_LOGO_LOTTIE
import app.ui.binding.SplashBinding
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.RenderMode
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.action.Destination as NavigationCommand
import gr.bribenor.com.clickdelivery.AnimationRes
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthState as AuthAction
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.StudentActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.regions.RegionsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivity
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewActivity
import gr.bribenor.com.clickdelivery.services.MapAndScanServices
import gr.bribenor.com.clickdelivery.tracker.ShortcutOpenedEvent
import gr.bribenor.com.clickdelivery.utils.NightModeManager
import gr.bribenor.com.clickdelivery.utils.extensions.toBundle
import gr.bribenor.com.clickdelivery.worker.LoaderLottieCompositionWorker
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.launch
import location.Location
import navigation2.Destination
import di.routing.AuthFlowListener
import tracing.CustomTraces
import transition.TransitionType

/**
 * The lint warning about a custom splash activity is silenced here. The class implements
 * LocationListener so that the injected locationHelper reports results back through onLocation and
 * onLocationError.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : HiltSplashActivity(), LocationHelper.LocationListener, AuthFlowListener {

    /**
     * The viewModels delegate creates the view model lazily on first use and scopes it to this
     * activity, so it survives configuration changes while the activity is recreated.
     */
    private val viewModel by viewModels<SplashViewModel>()

    override fun getTransitionType(): TransitionType =
        TransitionType.NONE

    /**
     * The order of steps matters: the service check runs first, so a failing device exits before
     * any trace, location request or work request starts. The components delegate is handed over
     * before the view model gets the URI. Collection of uiState starts last, after every input has
     * been wired.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handleTestingInfrastructure()
        handleHmsServicesException()
        startStandardCustomTraces()
        setupComponentsDelegate()
        setupViewModel()
        setupSplashAnimation()
        fetchLocation()
        setWhiteStatusBarTextColor()
        // savedInstanceState is passed through so the open and shortcut events are skipped when
        // the activity is being recreated.
        trackReferrer(savedInstanceState)
        cacheLoaderAsset()
        observeUiState()
    }

    override fun inflate(layoutInflater: LayoutInflater): SplashBinding {
        return SplashBinding.inflate(layoutInflater)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Android does not replace getIntent with the new intent, so the URI is taken from the
        // parameter. Code that reads intent still sees the original launch intent.
        viewModel.setup(uri = intent?.data)
    }

    private fun trackReferrer(savedInstanceState: Bundle?) {
        // A non-null bundle means the activity is being restored rather than freshly launched, so
        // returning here keeps the open events from being posted twice.
        if (savedInstanceState != null) return

        handleAppOpenedEvent(NightModeManager.getNightModeStateForEvent(NightModeManager.getSavedNightModeState(this)))
        handleShortcutOpenedEvent()
    }

    private fun setupViewModel() {
        viewModel.setup(uri = intent?.data)
    }

    private fun handleTestingInfrastructure() {
    }

    // Ends the app when the services required by the build flavor are missing
    private fun handleHmsServicesException() {
        val isHmsBuild = MapAndScanServices.isHmsFlavor()
        val hmsAvailable = MapAndScanServices.areHmsServicesAvailable(this)
        val googleMapAvailable = SessionManager.getInstance().hasGoogleServices()

        // Because && binds tighter than ||, this reads as (HMS build without HMS) or (non-HMS
        // build without Google services). For example, isHmsBuild=false with
        // googleMapAvailable=false exits. isHmsBuild=true with hmsAvailable=true continues
        // whatever the Google flag is.
        if (!hmsAvailable && isHmsBuild || !googleMapAvailable && !isHmsBuild) {
            val message = "hmsServices: $hmsAvailable, gmsServices: $googleMapAvailable, isHms: $isHmsBuild"
            // The three flags are recorded as a non-fatal Crashlytics report before the process
            // ends. exitProcess does not return, so none of the later onCreate steps run.
            FirebaseCrashlytics.getInstance().recordException(Throwable(message))
            finish()
            exitProcess(2)
        }
    }

    private fun setupComponentsDelegate() {
        // The same injected delegate instance is then shared with the view model, so both work on
        // one object.
        componentsDelegate.setup(null, null, null, null, adapterClass = ComponentsAdapter::class.java)
        viewModel.setComponentsDelegate(componentsDelegate)
    }

    private fun cacheLoaderAsset() {
        // hasLimitedResources comes from the base class. On limited devices no preload work is
        // queued. Otherwise WorkManager runs the one-time loader worker in the background,
        // independent of this activity's lifecycle.
        if (hasLimitedResources.not()) {
            WorkManager.getInstance(this)
                .enqueue(OneTimeWorkRequest.from(LoaderLottieCompositionWorker::class.java))
        }
    }

    private fun setupSplashAnimation() {
        // Both branches end by calling viewModel.onAnimationFinished. The static logo does so at
        // once, and the animated logo does so from the listener when the animation ends.
        if (hasLimitedResources) {
            showStaticLogo()
        } else {
            showAnimatedLogo()
        }
    }

    private fun showAnimatedLogo() {
        // The binding is cast safely. If it is not a SplashBinding, nothing is shown and this path
        // never reports the animation as finished.
        val splashBinding = binding as? SplashBinding

        splashBinding?.logoLottieAnimationView?.let { lottieAnimationView ->
            lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
                // Ends both Lottie traces, then signals the view model that the logo step is done.
                override fun onAnimationEnd(animator: Animator) {
                    customTraces.endTrace(CustomTraces.TraceName.APP_START_LOTTIE)
                    customTraces.endTrace(CustomTraces.TraceName.APP_START_LOTTIE_DURATION)
                    viewModel.onAnimationFinished()
                }

                // APP_START_LOTTIE_DURATION starts only when playback actually begins.
                // APP_START_LOTTIE started earlier, before loading, so the two traces separate
                // load time from play time.
                override fun onAnimationStart(animator: Animator) {
                    customTraces.startTrace(CustomTraces.TraceName.APP_START_LOTTIE_DURATION)
                    showLottieMetadata()
                }

                override fun onAnimationCancel(animator: Animator) { }

                override fun onAnimationRepeat(animator: Animator) { }
            })

            // The listener is attached before playAnimation, so the start callback cannot fire
            // before anyone is listening.
            customTraces.startTrace(CustomTraces.TraceName.APP_START_LOTTIE)
            lottieAnimationView.visibility = View.VISIBLE
            // The composition is assigned here, before playAnimation is called on the same view.
            setupLottieAnimation()
            lottieAnimationView.playAnimation()
        }
    }

    private fun showStaticLogo() {
        val splashBinding = binding as? SplashBinding
        splashBinding?.staticLogoView?.visibility = View.VISIBLE

        viewModel.onAnimationFinished()
    }

    private fun setupLottieAnimation() {
        val splashBinding = binding as? SplashBinding
        splashBinding?.logoLottieAnimationView?.apply {
            // Hardware rendering is requested, and the composition is loaded from the asset named
            // by SPLASH_LOGO_LOTTIE.
            setRenderMode(RenderMode.HARDWARE)
            setAnimation(SPLASH_LOGO_LOTTIE)
        }
    }

    private fun startStandardCustomTraces() {
        // endStandardCustomTraces ends both of these traces. goToLauncher and goToShopProfile end
        // only APP_START_TO_SPLASH_END.
        customTraces.startTrace(CustomTraces.TraceName.APP_START_TO_INTERACTIVE)
        customTraces.startTrace(CustomTraces.TraceName.APP_START_TO_SPLASH_END)
    }

    private fun fetchLocation() {
        customTraces.startTrace(CustomTraces.TraceName.APP_START_LOCATION)
        // Registers this activity as the listener. The helper receives only a WeakReference to the
        // activity, so it holds no strong reference to it.
        locationHelper.bind(this)
        locationHelper.setup(WeakReference(this), false)
    }

    /**
     * The location value itself is unused. Only the fact that the fetch finished reaches the view
     * model.
     */
    override fun onLocation(location: Location) {
        customTraces.endTrace(CustomTraces.TraceName.APP_START_LOCATION)
        viewModel.onLocationFetched()
    }

    /**
     * An error is reported the same way as a success, so the view model is told the location step
     * is over either way.
     */
    override fun onLocationError() {
        customTraces.endTrace(CustomTraces.TraceName.APP_START_LOCATION)
        viewModel.onLocationFetched()
    }

    private fun observeUiState() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled at
            // onStop and relaunched at onStart, so navigation never starts while the splash is in
            // the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { result ->
                    (result as? SplashViewModel.UiState.Success)?.run {
                        navigateTo(destination = value)
                    }
                }
            }
        }
    }

    private fun navigateTo(destination: Destination) {
        // Each Destination maps to one go-to method that starts an activity and, in most cases,
        // finishes the splash. Most methods pass the destination's data map on as extras.
        when (destination) {
            is Destination.UserAuthentication -> goToUserAuthentication()
            is Destination.AddAddress -> goToUserAddressList()
            is Destination.Launcher -> goToLauncher(destination.data)
            is Destination.ShopList -> goToShopList(destination.data)
            is Destination.Shop -> goToShopProfile(destination.data)
            is Destination.Regions -> goToRegionSelection()
            is Destination.UserAccount -> goToUserAccount(destination.data)
            is Destination.HelpCenter -> goToHelpCenter(destination.data)
            is Destination.ResetPassword -> goToPasswordReset(destination.data)
            is Destination.Student -> goToStudent(destination.data)
            is Destination.Subscription -> goToSubscription(destination.data)
            is Destination.NavigateCommand -> {
                // Only WebPage commands that carry parameters open the web view. Any other
                // command, or null parameters, falls back to the launcher with no extras.
                val command = destination.command as? NavigationCommand.WebPage
                val params = command?.parameters

                if (params != null) {
                    val intent = ComponentWebViewActivity.newIntent(this, params).apply {
                        // The web view is told it was opened from a deep link through a plain
                        // extra.
                        putExtra("extra_is_deep_link", true)
                    }
                    startActivity(intent)
                    finish()
                } else {
                    goToLauncher(emptyMap())
                }
            }
        }
    }

    /**
     * APP_START_TO_INTERACTIVE is not ended here. Only the splash-end trace closes, and the
     * home-loaded trace opens, tagged "splash".
     */
    private fun goToLauncher(data: Map<String, Any>) {
        customTraces.endTrace(CustomTraces.TraceName.APP_START_TO_SPLASH_END)
        customTraces.startTrace(CustomTraces.TraceName.ACTION_TO_HOME_LOADED, "splash")

        val intent = Intent(this, ExploreShopsActivity::class.java)
        // The data is copied into a mutable map, so the caller's map is untouched. The
        // reverse-animation flag is forced to false on top of whatever the data held.
        val extras = data.toMutableMap().apply {
            this["extra_reverse_animation"] = false
        }

        intent.putExtras(extras.toBundle())
        startActivity(intent)

        viewModel.logBrazeScreenTrackEvent(LAUNCHER_SCREEN_NAME_TAG)

        // Finishing removes the splash from the back stack, so Back from the launcher does not
        // return here.
        finish()
    }

    private fun goToShopList(data: Map<String, Any>) {
        endStandardCustomTraces()

        // Without a selected address in CartManager, the shop list is skipped and the launcher
        // opens with empty data instead.
        if (CartManager.getInstance().hasSelectedAddress().not()) {
            goToLauncher(emptyMap())
        } else {
            customTraces.startTrace(CustomTraces.TraceName.ACTION_TO_SHOP_LIST_LOADED, "splash")

            Intent(this, ExploreShopsActivity::class.java).apply {
                // FLAG_ACTIVITY_CLEAR_TOP makes an existing instance of the target in the task
                // come to the front, and clears the activities above it.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtras(data.toBundle())
            }.also {
                startActivity(it)
            }

            finish()
        }
    }

    private fun goToShopProfile(data: Map<String, Any>) {
        customTraces.endTrace(CustomTraces.TraceName.APP_START_TO_SPLASH_END)
        customTraces.startTrace(CustomTraces.TraceName.ACTION_TO_SHOP_PROFILE_LOADED, "splash")

        Intent(this, ShopActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtras(data.toBundle().apply { putBoolean("extra_is_deep_link", true) })
        }.also {
            startActivity(it)
        }

        // Called right after startActivity, so the fade pair applies to this switch between
        // activities.
        overridePendingTransition(AnimationRes.fade_in, AnimationRes.fade_out)
        finish()
    }

    private fun goToRegionSelection() {
        endStandardCustomTraces()

        Intent(this, RegionsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("extra_is_deep_link", true)
        }.also {
            startActivity(it)
        }

        overridePendingTransition(AnimationRes.fade_in, AnimationRes.fade_out)
        finish()
    }

    private fun goToHelpCenter(data: Map<String, String>) {
        endStandardCustomTraces()

        Intent(this, HelpCenterActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtras(data.toBundle().apply { putBoolean("extra_is_deep_link", true) })
        }.also {
            startActivity(it)
        }

        overridePendingTransition(AnimationRes.fade_in, AnimationRes.fade_out)
        finish()
    }

    private fun goToPasswordReset(data: Map<String, Any>) {
        endStandardCustomTraces()

        // action is null when the data holds no String under the reset key. In that case nothing
        // is started and the splash simply finishes.
        val action = toResetPasswordAuthAction(data)

        if (action != null) {
            AuthActivity.getIntent(this, action).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtras(data.toBundle().apply { putBoolean("extra_is_deep_link", true) })
            }.also {
                startActivity(it)
            }

            overridePendingTransition(AnimationRes.fade_in, AnimationRes.fade_out)
        }

        finish()
    }

    private fun goToStudent(data: Map<String, Any>) {
        Intent(this, StudentActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtras(data.toBundle().apply { putBoolean("extra_is_deep_link", true) })
        }.also {
            startActivity(it)
        }

        overridePendingTransition(AnimationRes.fade_in, AnimationRes.fade_out)
        finish()
    }

    private fun goToSubscription(data: Map<String, Any>) {
        Intent(this, SubscriptionActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtras(data.toBundle().apply { putBoolean("extra_is_deep_link", true) })
        }.also {
            startActivity(it)
        }

        overridePendingTransition(AnimationRes.fade_in, AnimationRes.fade_out)
        finish()
    }

    private fun goToUserAccount(data: Map<String, Any>) {
        endStandardCustomTraces()

        Intent(this, UserAccountActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtras(data.toBundle().apply { putBoolean("extra_is_deep_link", true) })
        }.also {
            startActivity(it)
        }

        overridePendingTransition(AnimationRes.fade_in, AnimationRes.fade_out)
        finish()
    }

    private fun goToUserAddressList() {
        endStandardCustomTraces()

        // The address screen builds its own intent and receives the clear-top flag as an argument
        // rather than through addFlags.
        val intent = AddressActivity.getIntent(this, AddressAction.AddAction(false, true), Intent.FLAG_ACTIVITY_CLEAR_TOP)

        overridePendingTransition(AnimationRes.fade_in, AnimationRes.fade_out)

        startActivity(intent)

        viewModel.logBrazeScreenTrackEvent(ADDRESS_INPUT_SCREEN_NAME_TAG)

        finish()
    }

    private fun goToUserAuthentication() {
        endStandardCustomTraces()

        val intent = AuthActivity.getIntent(this, AuthAction.Auth(false, true))

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        startActivity(intent)

        // The auth screen tag is logged as a screen-track event through the view model once the
        // intent has been started.
        viewModel.logBrazeScreenTrackEvent(AUTH_SCREEN_NAME_TAG)

        overridePendingTransition(AnimationRes.fade_in, AnimationRes.fade_out)

        finish()
    }

    private fun handleShortcutOpenedEvent() {
        // A launch without extras posts no shortcut event.
        val extras = intent?.extras ?: return

        if (extras.containsKey(EXTRA_SHORTCUT_ID)) {
            // Ids are matched against the companion constants. An unknown id, or a key mapped to a
            // non-string, gives a null screenType, and the event is still posted with that null.
            val screenType = when (extras.getString(EXTRA_SHORTCUT_ID)) {
                ID_ORDERS -> ShortcutOpenedEvent.ScreenType.USER_ORDERS
                ID_LOGIN -> ShortcutOpenedEvent.ScreenType.LOGIN
                ID_WITH_ADDRESS -> ShortcutOpenedEvent.ScreenType.RESTAURANT_LIST
                else -> null
            }

            viewModel.postShortcutOpenedEvent(ShortcutOpenedEvent(screenType))
        }
    }

    private fun handleAppOpenedEvent(nightMode: String) {
        // The referrer together with the launch URI and night-mode string are posted once per
        // fresh launch.
        viewModel.postOpenedEvent(getReferrerCompat(), intent.data, nightMode)
    }

    private fun handleUiTestScenarios() {
        val scenario = intent.extras?.getInt(EXTRA_TESTING_SCENARIO, 0) ?: 0
        val delay = intent.extras?.getBoolean(EXTRA_TESTING_DELAY, false) ?: false

        viewModel.onUiTestingScenario(scenario, delay)
    }

    private fun handleBenchmarkAutoLogin() {
        intent.extras?.getBoolean(EXTRA_AUTO_LOGIN, false)
        viewModel.onBenchmarkAutoLogin(false)
    }

    private fun toResetPasswordAuthAction(data: Map<String, Any>): AuthAction.ResetPassword? {
        // A value that is missing or not a String counts as absent. For example, "abc" gives
        // ResetPassword("abc"), while the Int 123 gives null.
        val key = data["extra_password_reset_key"] as? String

        return if (key == null) {
            null
        } else {
            AuthAction.ResetPassword(key)
        }
    }

    private fun endStandardCustomTraces() {
        customTraces.endTrace(CustomTraces.TraceName.APP_START_TO_SPLASH_END)
        customTraces.endTrace(CustomTraces.TraceName.APP_START_TO_INTERACTIVE)
    }

    override fun onStop() {
        super.onStop()

        // Unbinding in onStop means no location callbacks reach the activity after it stops being
        // visible. The bind call happens only in onCreate.
        locationHelper.unbind(this)
    }

    override fun onDestroy() {
        // The location trace is ended here as well, which covers the case where the splash is
        // destroyed before any location callback arrived. Lottie's composition cache is also
        // cleared before the base class tears down.
        stopLocationFetch()
        clearLottieCompositionCache()

        super.onDestroy()
    }

    private fun stopLocationFetch() {
        customTraces.endTrace(CustomTraces.TraceName.APP_START_LOCATION)
        locationHelper.stopLocationUpdates()
    }

    private fun showLottieMetadata() {
    }

    private fun clearLottieCompositionCache() {
        LottieCompositionFactory.clearCache(this, false)
    }

    @Suppress("DEPRECATION")
    private fun getReferrerCompat(): Uri? {
        // Activity.getReferrer may return null when the launching app is unknown.
        return referrer
    }

    companion object {
        /**
         * These constants are the keys and shortcut ids read by handleShortcutOpenedEvent, plus
         * the screen tags for the screen-track events.
         */
        private const val EXTRA_SHORTCUT_ID = "extra_shortcut_id"
        private const val ID_ORDERS = "shortcut_id_orders"
        private const val ID_LOGIN = "shortcut_id_login"
        private const val ID_WITH_ADDRESS = "shortcut_id_with_address"
        private const val LAUNCHER_SCREEN_NAME_TAG = "launcher"
        private const val ADDRESS_INPUT_SCREEN_NAME_TAG = "address_input"
        private const val AUTH_SCREEN_NAME_TAG = "user_authentication"

        private const val EXTRA_REFERRER_NAME = "android.intent.extra.EXTRA_REFERRER_NAME"
        private const val EXTRA_AUTO_LOGIN = "extra_auto_login"

        /**
         * Splash's testing scenario
         */
        const val EXTRA_TESTING_SCENARIO = "extra_testing_scenario"

        /**
         * Splash's testing delay
         */
        const val EXTRA_TESTING_DELAY = "extra_testing_delay"
    }

    /**
     * These are lateinit fields: reading any of them before injection has assigned it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var customTraces: CustomTraces

    @Inject
    lateinit var locationHelper: LocationHelper

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate
}
