/*
 * Drives the splash screen from startup to its first destination. setup clears the previous
 * session, loads theming assets and then takes one of two paths depending on login state. A
 * logged-out user waits for the animation signal and provisioning, and a deeplink destination wins
 * when it resolves. A logged-in user waits for the animation signal and a preload step, bounded by
 * the remote-config loading timeout. That preload waits for location (or 800 ms) and the
 * addresses, refreshes the user, picks an address, resolves the deeplink and loads launcher data.
 * Either path ends in handleNavigation, which caches component data models and publishes
 * UiState.Success.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.splash

import address.Address
import address.Area
import android.content.Context
import android.net.Uri
import android.text.Spanned
import androidx.core.net.toUri
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewModelScope
import org.greenrobot.eventbus.EventBus
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.deliveryhero.perseus.PerseusApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.cache.CacheStore.CacheKey
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.LauncherUseCase.LauncherNavigation
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import ui.component.BaseComponent
import app.deeplink.DeeplinkNavigator
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.lottie.LocalLottie
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.tracker.AppLaunchAttributionEvent
import gr.bribenor.com.clickdelivery.tracker.ScreenNameEvent
import gr.bribenor.com.clickdelivery.tracker.ShortcutOpenedEvent
import gr.bribenor.com.clickdelivery.tracker.UserEvent
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.tracker.firebase.setConsent
import gr.bribenor.com.clickdelivery.utils.extensions.fileSize
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger
import login.AutoLoginDelegate
import navigation2.Destination
import resource.Resource.Success
import tracing.CustomTraces
import tracing.CustomTraces.TraceName
import java.util.Locale
import kotlin.time.Duration.Companion.milliseconds

/**
 * The view must call setup before onAnimationFinished and onLocationFetched, because the shared
 * flows keep no replay and a signal sent before collection starts is dropped.
 */
class SplashViewModel(
    private val userUseCase: UserUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val authenticationUseCase: AuthenticationUseCase,
    private val addressUseCase: AddressUseCase,
    private val launcherUseCase: LauncherUseCase,
    private val deeplinkUseCase: DeeplinkNavigator,
    private val cartUseCase: CartUseCase,
    private val jalnetecUseCase: JalnetecUseCase,
    private val remoteConfigManager: RemoteConfigFlags,
    private val memoryCache: CacheStore,
    private val eventBus: EventBus,
    private val customTraces: CustomTraces,
    private val benchmarkAutoLogin: AutoLoginDelegate,
    private val storageRepository: DataStorage,
    private val dispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    /**
     * Each job is passed as the context of viewModelScope.launch, so it replaces the scope's own
     * job as parent. The launched coroutine is then not cancelled with viewModelScope, and
     * onCleared cancels it explicitly.
     */
    private var loggedOutJob: Job? = null
    private var loggedInJob: Job? = null
    /**
     * Stays null until setComponentsDelegate is called. While it is null, handleNavigation builds
     * no component data models but still navigates.
     */
    private var componentsDelegate: ComponentsDelegate? = null

    /**
     * Starts as Loading and only changes when handleNavigation sets a Success destination.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Loading)
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * The Boolean values carry no meaning to the collectors; only the fact that something was
     * emitted matters.
     */
    private val locationFlow = MutableSharedFlow<Boolean>()
    private val animationFlow = MutableSharedFlow<Boolean>()

    /**
     * Returns null when nothing has been stored under this preference key.
     */
    fun getLocalLottie(): LocalLottie? {
        return storageRepository.loadObjectData(
            "pref_local_splash_lottie",
            LocalLottie::class.java
        )
    }

    /**
     * The duration is in milliseconds; for example, 2500 becomes "2.50s", with the default
     * locale's decimal separator. The result is null when there is no stored lottie or uri, or
     * when any exception is thrown while reading the file size or building the HTML.
     */
    fun getSplashAnimationPresentableMetaData(context: Context, duration: Float): Spanned? =
        try {
            getLocalLottie()?.uriString?.let {
                val uri = it.toUri()
                val fileSize = uri.fileSize(context)
                val lottieDurationToSeconds = duration / 1000.0
                val readableVideoDuration =
                    String.format(Locale.getDefault(), "%.2fs", lottieDurationToSeconds)
                HtmlCompat.fromHtml(
                    "Size: <b>$fileSize</b> - Duration: <b>$readableVideoDuration</b>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                    null,
                    null,
                )
            }
        } catch (e: Exception) {
            null
        }

    /**
     * The previous cart, jalnetec and launcher state is cleared before handleUserState starts a
     * new flow, so the preload never works on stale session data.
     */
    fun setup(uri: Uri?) {
        clearSession()
        loadThemingAssets()
        handleUserState(uri)
    }

    /**
     * A Shop deeplink, or a Launcher deeplink carrying an Area, resets the selected address. It
     * runs after sortAndUpdateAddresses, so it overrides the first sorted address chosen there.
     */
    private fun handleAClearAddressesExceptions(destination: Destination) {
        val isCrossDomainDestination = destination is Destination.Shop
        val navigatesToArea = destination.getAreaSlug() != null
        if (isCrossDomainDestination || navigatesToArea) {
            cartUseCase.setSelectedAddress(null)
        }
    }

    fun logBrazeScreenTrackEvent(screenName: String) {
        eventBus.post(ScreenNameEvent(screenName))
    }

    /**
     * Both login paths combine with animationFlow, so no destination is published until this has
     * been called.
     */
    fun onAnimationFinished() {
        Logger.debug("SPLASH > viewModel > onAnimationFinished()")
        viewModelScope.launch { animationFlow.emit(true) }
    }

    /**
     * Does nothing when the flag is false.
     */
    fun onBenchmarkAutoLogin(enableBenchmarkAutoLogin: Boolean) {
        if (enableBenchmarkAutoLogin) {
            benchmarkAutoLogin.setup()
        }
    }

    /**
     * Needed because the two jobs are not children of viewModelScope (see the job fields).
     */
    override fun onCleared() {
        super.onCleared()
        loggedOutJob?.cancel()
        loggedInJob?.cancel()
    }

    /**
     * If this is not called within LOCATION_REQUEST_TIMEOUT after the preload starts collecting,
     * the timeout turns into a false emission and the preload continues without a location.
     */
    fun onLocationFetched() {
        Logger.debug("SPLASH > viewModel > onLocationFetched()")
        viewModelScope.launch { locationFlow.emit(true) }
    }

    fun onUiTestingScenario(key: Int, value: Boolean) {
        configurationUseCase.setUiTestingScenario(key, value)
    }

    /**
     * Consent is set synchronously. The Adjust lookup runs on GlobalScope, so the event is still
     * posted after the ViewModel is cleared.
     */
    fun postOpenedEvent(referrer: Uri?, uri: Uri?, appTheme: String) {
        val cookiePrivacyLevel = userUseCase.getUserCookiePrivacyLevel()
        FirebaseEventTracker.sInstance.setConsent(cookiePrivacyLevel)

        GlobalScope.launch(dispatcher) {
            // suspendCancellableCoroutine resumes at once with the value Adjust returns
            // synchronously. The lambda only logs if the value arrives after cancellation.
            val adjustId = suspendCancellableCoroutine { continuation ->
                Adjust.getAdid().let { adid ->
                    continuation.resume(adid) {
                        Logger.errorWithMessage(it, "Could not retrieve AdjustId inside SplashViewModel")
                    }
                }
            }
            val adjustAttribution: AdjustAttribution? = suspendCancellableCoroutine { cont ->
                Adjust.getAttribution().let { adjustAttribution ->
                    cont.resume(adjustAttribution) {
                        Logger.errorWithMessage(it, "Could not retrieve Adjust Attribution inside SplashViewModel")
                    }
                }
            }

            // A null attribution or id is neither cached nor forwarded, but the launch event below
            // is still posted with the null values.
            adjustAttribution?.let { memoryCache.set(CacheKey.ADJUST_ATTRIBUTION, it) }
            adjustId?.let {
                memoryCache.set(CacheKey.ADJUST_ID, it)
                PerseusApp.x(it)
            }

            eventBus.post(
                AppLaunchAttributionEvent(
                    referrer,
                    uri,
                    adjustAttribution,
                    adjustId,
                    appTheme,
                    userUseCase.getUserCookiePreference(),
                    cookiePrivacyLevel
                )
            )
        }
    }

    fun postShortcutOpenedEvent(event: ShortcutOpenedEvent) {
        eventBus.post(event)
    }

    /**
     * The delegate is needed only when handleNavigation receives a Launcher destination with a
     * component.
     */
    fun setComponentsDelegate(componentsDelegate: ComponentsDelegate) {
        this.componentsDelegate = componentsDelegate
    }

    private fun clearSession() {
        // The order of the three resets does not depend on results; each one clears its own store.
        cartUseCase.reset(true)
        jalnetecUseCase.reset()
        launcherUseCase.clearSession()
    }

    // Waits for the location (or its timeout) and the addresses, then resolves the start destination
    private fun componentsPreloadFlow(deepLinkUri: Uri?): Flow<Destination> =
        locationFlow.timeout(LOCATION_REQUEST_TIMEOUT.milliseconds)
            .catch {
                // The catch covers any upstream error as well as a location timeout. Emitting
                // false gives combine its first value, so the preload still runs.
                Logger.error(it)
                emit(false)
            }
            .combine(getAddressesFlow()) { _, addresses ->
                fetchAndUpdateCurrentUser()
                // The addresses are sorted by the use case, and the first one becomes the selected
                // address; an empty list selects null.
                sortAndUpdateAddresses(addresses)
                // This runs after the address selection so that handleAClearAddressesExceptions
                // can undo it for Shop or area deeplinks.
                val destination = handleDeeplinkNavigation(deepLinkUri)
                loadComponents(destination)
            }

    /**
     * Only launches and returns immediately. The user refresh therefore runs alongside the
     * address, deeplink and launcher work instead of before it. A null user triggers a local
     * logout.
     */
    private suspend fun fetchAndUpdateCurrentUser() {
        GlobalScope.launch(dispatcher) {
            Logger.debug("SPLASH > viewModel > fetchAndUpdateCurrentUser()")
            val updatedUser = userUseCase.getUserSuspend()
            if (updatedUser != null) {
                userUseCase.setCurrentUser(updatedUser)
                eventBus.post(UserEvent(updatedUser))
            } else {
                authenticationUseCase.logoutLocal()
            }
        }
    }

    /**
     * The provisioning result is discarded; it is only awaited before the login-based destination
     * is chosen.
     */
    private suspend fun fetchProvisioningNavigation(): Destination {
        Logger.debug("SPLASH > viewModel > fetchProvisioning()")
        configurationUseCase.getProvisioningSuspend()
        return getNavigation()
    }

    /**
     * A cold flow: each collection fetches the list again and emits it once.
     */
    private fun getAddressesFlow(): Flow<List<Address>> =
        flow { emit(addressUseCase.getAddressListSuspend()) }

    /**
     * Yields a slug only for a Launcher destination whose "extra_area" entry is an Area; anything
     * else gives null.
     */
    private fun Destination?.getAreaSlug() = (this as? Destination.Launcher)?.data
        ?.get("extra_area")?.let {
            it as? Area
        }?.slug

    /**
     * Yields a slug only when "extra_category_slug" is a String on a Launcher destination.
     */
    private fun Destination?.getCategorySlug() = (this as? Destination.Launcher)?.data
        ?.get("extra_category_slug")?.let {
            it as? String
        }

    /**
     * The value is read as milliseconds by handleLoggedInUser's timeout.
     */
    private fun getLoadingTimeout(): Int =
        remoteConfigManager.getDeviceResourcesConfig().loadingTimeout

    /**
     * A logged-in user gets toSplashNavigation(null), which falls to its else branch: a Launcher
     * with empty data and the cached components.
     */
    private fun getNavigation(): Destination {
        val isLoggedIn = isUserLoggedIn()
        return if (isLoggedIn.not()) {
            Destination.UserAuthentication()
        } else {
            toSplashNavigation(launcherNavigation = null)
        }
    }

    /**
     * blockingGet blocks the calling thread, so it runs on the injected dispatcher instead of the
     * caller's thread. A null uri or any resolution failure yields null.
     */
    private suspend fun handleDeeplinkNavigation(uri: Uri?): Destination? {
        return withContext(dispatcher) {
            if (uri == null) return@withContext null
            try {
                val destination: Destination =
                    deeplinkUseCase.getDeeplinkNavigation(uri).blockingGet()
                handleAClearAddressesExceptions(destination)
                destination
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }
    }

    private fun handleLoggedInUser(deepLinkUri: Uri?) {
        Logger.debug("SPLASH > viewModel > handleLoggedInUser()")
        customTraces.startTrace(TraceName.APP_START_SPLASH_REQUESTS)
        // The session id is captured before preloading so the collector can detect a change made
        // in the meantime.
        val sessionId = userUseCase.getCurrentUserCached()?.sessionId

        // A repeated call cancels the earlier logged-in run before starting a new one.
        loggedInJob?.cancel()
        loggedInJob = SupervisorJob()

        viewModelScope.launch(loggedInJob!!) {
            // A destination is emitted only after both the animation signal and the preload result
            // have arrived.
            animationFlow.combine(componentsPreloadFlow(deepLinkUri)) { _, destination -> destination }
                .timeout(getLoadingTimeout().milliseconds)
                .catch {
                    // Reached on a timeout or on any other error in the chain. Only a
                    // TimeoutCancellationException is reported to Crashlytics, and every case
                    // falls back to the provisioning-based destination.
                    Logger.debug("SPLASH > viewModel > handleLoggedInUser() > requests timeout")
                    customTraces.endTrace(TraceName.APP_START_SPLASH_REQUESTS)
                    it.takeIf {
                        it is TimeoutCancellationException
                    }?.let {
                        FirebaseCrashlytics.getInstance()
                            .recordException(Throwable("Splash requests timeout"))
                    }
                    handleNavigation(fetchProvisioningNavigation())
                }
                .collect { destination ->
                    Logger.debug("SPLASH > viewModel > handleLoggedInUser() > componentsPreloaded > $destination")
                    customTraces.endTrace(TraceName.APP_START_SPLASH_REQUESTS)
                    // The session changed while preloading, so the launcher has to be reloaded
                    if (sessionId != userUseCase.getCurrentUserCached()?.sessionId) {
                        CacheStore[CacheKey.SHOULD_REFRESH_LAUNCHER] = true
                    }
                    handleNavigation(destination)
                }
        }
    }

    private fun handleLoggedOutUser(deepLinkUri: Uri?) {
        Logger.debug("SPLASH > viewModel > handleLoggedOutUser()")

        // A repeated call cancels the earlier logged-out run first.
        loggedOutJob?.cancel()
        loggedOutJob = SupervisorJob()

        viewModelScope.launch(loggedOutJob!!) {
            // Provisioning starts when combine begins collecting, so it runs while the animation
            // plays. A resolved deeplink replaces the provisioning destination, and any error
            // falls back to getNavigation without provisioning.
            animationFlow.combine(flow { emit(fetchProvisioningNavigation()) }) { _, destination ->
                handleDeeplinkNavigation(deepLinkUri) ?: destination
            }
                .catch { handleNavigation(getNavigation()) }
                .collect { handleNavigation(it) }
        }
    }

    /**
     * Only a Launcher destination that carries a component triggers component handling; every
     * other destination is published unchanged.
     */
    private suspend fun handleNavigation(splashDestination: Destination) {
        var destination = splashDestination
        try {
            if (destination is Destination.Launcher) {
                val launcherComponent = destination.component
                if (launcherComponent != null) {
                    customTraces.startTrace(TraceName.APP_START_COMPONENTS_HANDLING)
                    val result = componentsDelegate?.getComponentsDataModelSuspend(Success(launcherComponent))
                    // A null result (no delegate) or an empty list leaves the
                    // COMPONENT_DATA_MODELS cache untouched.
                    if (!result.isNullOrEmpty()) storeComponentDataModels(result)
                    customTraces.endTrace(TraceName.APP_START_COMPONENTS_HANDLING)
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
            // Any failure in component handling downgrades the destination to a plain Launcher
            // with default arguments.
            destination = Destination.Launcher()
        }

        Logger.debug("SPLASH > viewModel > handleNavigation > $destination")

        _uiState.value = UiState.Success(destination)
    }

    private fun handleUserState(deeplinkUri: Uri?) {
        if (!isUserLoggedIn()) {
            handleLoggedOutUser(deeplinkUri)
        } else {
            handleLoggedInUser(deeplinkUri)
        }
    }

    private fun isUserLoggedIn(): Boolean {
        return authenticationUseCase.isLoggedIn()
    }

    /**
     * Worked cases: a Shop deeplink is returned as is. A null or Launcher destination fetches
     * launcher data using its category and area slugs. If that fetch throws, the navigation
     * becomes null, and toSplashNavigation then builds a Launcher that keeps the deeplink's data
     * map.
     */
    private suspend fun loadComponents(destination: Destination?): Destination {
        // Only a launcher destination (or none at all) needs the launcher data
        if (destination != null && destination !is Destination.Launcher) return destination
        val launcherNavigation = try {
            val areaSlug = destination.getAreaSlug()
            val categorySlug = destination.getCategorySlug()
            launcherUseCase.getLauncherDataSuspend(true, true, categorySlug, areaSlug)
        } catch (e: Exception) {
            Logger.error(e)
            null
        }

        return toSplashNavigation(launcherNavigation, (destination as? Destination.Launcher)?.data)
    }

    private fun loadThemingAssets() {
        configurationUseCase.loadThemingAssetsToMemory()
    }

    private fun sortAndUpdateAddresses(addresses: List<Address>) {
        Logger.debug("SPLASH > viewModel > sortAndUpdateAddresses()")
        val sortedAddresses: List<Address> = addressUseCase.sortAddresses(addresses)
        // firstOrNull means an empty address list clears the selection rather than failing.
        cartUseCase.setSelectedAddress(sortedAddresses.firstOrNull())
    }

    private fun storeComponentDataModels(dataModels: List<ComponentDataModel>) {
        memoryCache[CacheKey.COMPONENT_DATA_MODELS] = dataModels
    }

    /**
     * USER_AUTHENTICATION and ADD_ADDRESS map to their own destinations. Every other value,
     * including null, gives a Launcher with the given data (or an empty map) and the components
     * cached under COMPONENTS.
     */
    private fun toSplashNavigation(
        launcherNavigation: LauncherNavigation?,
        data: Map<String, Any>? = null,
    ): Destination {
        return when (launcherNavigation) {
            LauncherNavigation.USER_AUTHENTICATION -> Destination.UserAuthentication()
            LauncherNavigation.ADD_ADDRESS -> Destination.AddAddress()
            else -> Destination.Launcher(
                data = data ?: emptyMap(),
                component = memoryCache.get<BaseComponent>(CacheKey.COMPONENTS, false)
            )
        }
    }

    /**
     * The screen observes this state; Loading holds until exactly one of the login paths reaches
     * handleNavigation.
     */
    sealed interface UiState {
        data object Loading : UiState

        data class Success(val value: Destination) : UiState
    }

    companion object {
        /**
         * In milliseconds; this is how long the logged-in preload waits for a location signal
         * before treating it as missing.
         */
        private const val LOCATION_REQUEST_TIMEOUT = 800L
    }
}
