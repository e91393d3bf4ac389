/*
 * Backs a developer tools screen with two settings rows: the network environment and the splash
 * Lottie animation. The screen sends intents to processIntent, which changes the UiState held in a
 * StateFlow and can persist choices through DataStorage. Switching environment writes
 * RetrofitProvider.baseUrl and saves the chosen URL under "pref_last_staging_url". A splash file
 * choice is saved under "pref_local_splash_lottie". Each change that takes effect updates the row
 * subtitle first, then requests a RestartApp event on a SharedFlow after a short delay, so the new
 * value is applied when the app restarts.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.devtools

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.ui.model.SettingComposeModel
import com.bribenor.domain.repository.DataStorage
import domain.combo.ViewText
import domain.combo.ViewTextString
import domain.combo.ViewTextStringResource
import logging.Logger
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.composable.RadioSelectionItem
import gr.bribenor.com.clickdelivery.data.source.network.RetrofitProvider
import gr.bribenor.com.clickdelivery.presentation.ui.account.devtools.lottie.LocalLottie
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.AccountMenuOption
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.utils.AppUtils
import environment.Environment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DevToolsViewModel(
    private val storageRepository: DataStorage,
) : BaseViewModel() {

    companion object {
        /**
         * Delay in milliseconds between a restart request and the RestartApp emission.
         */
        private const val APP_RESTART_DELAY = 600L
        /**
         * Subtitle for the Lottie row when no local file is stored or the stored entry cannot be
         * read.
         */
        private const val DEFAULT_LOTTIE_FILENAME = "Default"
    }

    /**
     * Actions the screen sends. processIntent routes each one to a private handler.
     */
    sealed class DevToolsIntent : BaseViewModel.ViewIntent {
        data class ItemSelected(val item: AccountMenuOption) : DevToolsIntent()
        data class EnvironmentSelected(val selected: RadioSelectionItem) : DevToolsIntent()
        data class FileSelected(val uri: Uri, val fileName: String) : DevToolsIntent()
        data object EnvironmentDrawerDismissed : DevToolsIntent()
        data object LottieDrawerDismissed : DevToolsIntent()
        data object DefaultLottieSelected : DevToolsIntent()
    }

    /**
     * A null environmentDrawer means the environment drawer is hidden. A non-null list shows it
     * with those options, one of them marked selected.
     */
    data class UiState(
        val items: List<SettingComposeModel>,
        val environmentDrawer: List<RadioSelectionItem>? = null,
        val showSplashLottieDrawer: Boolean = false,
    )

    /**
     * One-shot events go on a SharedFlow with no replay, so a collector that is not subscribed
     * when the event is emitted misses it.
     */
    sealed class DevToolsEvent {
        data object RestartApp : DevToolsEvent()
    }

    /**
     * Built once at construction from the current baseUrl and the stored Lottie. It must be
     * declared before _uiState, because property initializers run in order and _uiState reads it.
     */
    private val drawerItems = listOf(
        SettingComposeModel(
            iconRes = Drawables.ic_dev_environment,
            title = ViewTextStringResource(StringResources.dev_environment),
            category = AccountMenuOption.SWITCH_ENVIRONMENT,
            subtitle = ViewTextString(currentEnvironment().value),
        ),
        SettingComposeModel(
            iconRes = Drawables.ic_dev_lottie,
            title = ViewTextStringResource(StringResources.dev_lottie),
            category = AccountMenuOption.LOTTIE_ANIMATIONS,
            subtitle = currentSplashLottie(),
        ),
    )

    private val _uiState = MutableStateFlow(UiState(items = drawerItems))
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val _uiEvent = MutableSharedFlow<DevToolsEvent>()
    override val uiEvent: SharedFlow<DevToolsEvent> = _uiEvent.asSharedFlow()

    /**
     * The when has no else branch, so ViewIntent types outside DevToolsIntent are ignored.
     */
    override fun processIntent(intent: BaseViewModel.ViewIntent) {
        when (intent) {
            is DevToolsIntent.ItemSelected -> handleItemSelected(intent.item)
            is DevToolsIntent.EnvironmentSelected -> handleEnvironmentSelected(intent.selected)
            is DevToolsIntent.FileSelected -> handleFileSelected(intent.uri, intent.fileName)
            is DevToolsIntent.EnvironmentDrawerDismissed -> dismissEnvironmentDrawer()
            is DevToolsIntent.LottieDrawerDismissed -> dismissSplashLottieDrawer()
            is DevToolsIntent.DefaultLottieSelected -> handleDefaultLottieClicked()
        }
    }

    /**
     * Opening a drawer only changes state. For the environment drawer, the options are rebuilt
     * each time, so the selected mark matches the current baseUrl.
     */
    private fun handleItemSelected(item: AccountMenuOption) {
        when (item) {
            AccountMenuOption.SWITCH_ENVIRONMENT -> {
                _uiState.update { it.copy(environmentDrawer = getEnvironmentDrawerItems()) }
            }

            AccountMenuOption.LOTTIE_ANIMATIONS -> {
                _uiState.update { it.copy(showSplashLottieDrawer = true) }
            }

            else -> {}
        }
    }

    /**
     * The Foody flavor gets only STAGING and RELEASE_CANDIDATE. Other flavors also get FC1, FC2,
     * QC and GROWTH. Each item is selected when it equals currentEnvironment(). For example, with
     * the staging URL active, only the STAGING item is marked.
     */
    private fun getEnvironmentDrawerItems(): List<RadioSelectionItem> {
        val environment = currentEnvironment()
        val default = getDefaultEnvironments(environment)
        if (AppUtils.isFoodyFlavor()) {
            return default
        } else {
            return buildList {
                addAll(default)
                add(RadioSelectionItem(Environment.FC1.value, environment == Environment.FC1))
                add(RadioSelectionItem(Environment.FC2.value, environment == Environment.FC2))
                add(RadioSelectionItem(Environment.QC.value, environment == Environment.QC))
                add(
                    RadioSelectionItem(
                        Environment.GROWTH.value,
                        environment == Environment.GROWTH
                    )
                )
            }
        }
    }

    private fun getDefaultEnvironments(environment: Environment): List<RadioSelectionItem> {
        return listOf(
            RadioSelectionItem(Environment.STAGING.value, environment == Environment.STAGING),
            RadioSelectionItem(
                Environment.RELEASE_CANDIDATE.value,
                environment == Environment.RELEASE_CANDIDATE
            ),
        )
    }

    private fun handleEnvironmentSelected(selected: RadioSelectionItem) {
        // A label that matches no Environment value falls back to STAGING.
        val selectedEnv =
            Environment.entries.find { it.value == selected.label } ?: Environment.STAGING
        // Choosing the environment already in use only closes the drawer. Nothing is saved and no
        // restart is requested.
        if (selectedEnv != currentEnvironment()) {
            _uiState.update { current ->
                val updatedDrawer = current.environmentDrawer?.map {
                    it.copy(selected = it.label == selected.label)
                }
                current.copy(environmentDrawer = updatedDrawer)
            }
            // The URL and subtitle change happen before the delayed restart request, so the stored
            // URL is in place when the app restarts.
            changeEnvironment(selectedEnv)
            emitAppRestartEvent()
        }
        dismissEnvironmentDrawer()
    }

    private fun handleFileSelected(uri: Uri, fileName: String) {
        // Picking the URI that is already stored returns at once: nothing is saved, no restart is
        // requested, and the finally block below does not run.
        if (fileAlreadyLoaded(uri)) return
        try {
            // The subtitle is updated only if a Lottie row exists. Saving and restarting still go
            // ahead without one.
            val itemIndex = _uiState.value.items.indexOfFirst {
                it.category == AccountMenuOption.LOTTIE_ANIMATIONS
            }
            if (itemIndex != -1) {
                val updated = _uiState.value.items.toMutableList()
                updated[itemIndex] = updated[itemIndex].copy(subtitle = ViewTextString(fileName))
                _uiState.update { it.copy(items = updated) }
            }

            val localLottie = LocalLottie(uri.toString(), fileName)
            // The URI is stored as a string next to the display name. currentSplashLottie and
            // fileAlreadyLoaded read this entry back.
            storageRepository.saveObjectData("pref_local_splash_lottie", localLottie)
            emitAppRestartEvent()
        } catch (e: Exception) {
            storageRepository.removeData("pref_local_splash_lottie")
            _uiState.update { state ->
                state.copy(items = state.items.map {
                    if (it.category == AccountMenuOption.LOTTIE_ANIMATIONS) {
                        it.copy(subtitle = ViewTextString(DEFAULT_LOTTIE_FILENAME))
                    } else {
                        it
                    }
                })
            }
            Logger.e(e)
        } finally {
            // Closes the drawer whether saving succeeded or failed.
            dismissSplashLottieDrawer()
        }
    }

    /**
     * Removing the stored entry makes currentSplashLottie report Default. Like a file choice, this
     * requests a restart.
     */
    private fun handleDefaultLottieClicked() {
        val itemIndex = _uiState.value.items.indexOfFirst {
            it.category == AccountMenuOption.LOTTIE_ANIMATIONS
        }
        if (itemIndex != -1) {
            val updated = _uiState.value.items.toMutableList()
            updated[itemIndex] = updated[itemIndex].copy(
                subtitle = ViewTextString(DEFAULT_LOTTIE_FILENAME)
            )
            _uiState.update { it.copy(items = updated) }
        }
        storageRepository.removeData("pref_local_splash_lottie")
        emitAppRestartEvent()
        dismissSplashLottieDrawer()
    }

    /**
     * The URL is set on RetrofitProvider for the running process and also saved under
     * "pref_last_staging_url". Both writes happen before the subtitle update and the video cache
     * clear below.
     */
    private fun changeEnvironment(environment: Environment) {
        when (environment) {
            Environment.RELEASE_CANDIDATE -> {
                RetrofitProvider.baseUrl = "https://rc.api.example/api/v1/"
                storageRepository.saveStringData(
                    "pref_last_staging_url",
                    "https://rc.api.example/api/v1/"
                )
            }

            Environment.FC1 -> {
                RetrofitProvider.baseUrl = ""
                storageRepository.saveStringData(
                    "pref_last_staging_url",
                    ""
                )
            }

            Environment.FC2 -> {
                RetrofitProvider.baseUrl = ""
                storageRepository.saveStringData(
                    "pref_last_staging_url",
                    ""
                )
            }

            Environment.QC -> {
                RetrofitProvider.baseUrl = ""
                storageRepository.saveStringData(
                    "pref_last_staging_url",
                    ""
                )
            }

            Environment.GROWTH -> {
                RetrofitProvider.baseUrl = ""
                storageRepository.saveStringData(
                    "pref_last_staging_url",
                    ""
                )
            }

            Environment.STAGING -> {
                RetrofitProvider.baseUrl = "https://staging.api.example/api/v1/"
                storageRepository.saveStringData(
                    "pref_last_staging_url",
                    "https://staging.api.example/api/v1/"
                )
            }
        }
        updateEnvironmentText(environment)
        // The video cache is cleared on every environment switch, after the URL has been written.
        App.getInstance().clearVideoCache()
    }

    /**
     * Rewrites only the environment row's subtitle with the environment's value. Other rows are
     * left as they are.
     */
    private fun updateEnvironmentText(environment: Environment) {
        val itemIndex = _uiState.value.items.indexOfFirst {
            it.category == AccountMenuOption.SWITCH_ENVIRONMENT
        }
        if (itemIndex != -1) {
            val updated = _uiState.value.items.toMutableList()
            updated[itemIndex] = updated[itemIndex].copy(subtitle = ViewTextString(environment.value))
            _uiState.update { it.copy(items = updated) }
        }
    }

    /**
     * Maps the live baseUrl back to an Environment. The release candidate URL maps to
     * RELEASE_CANDIDATE, and any URL not listed, including the staging URL, maps to STAGING.
     */
    private fun currentEnvironment(): Environment {
        // Environments without a configured URL share the empty string, so only the first of them can match
        return when (RetrofitProvider.baseUrl) {
            "https://rc.api.example/api/v1/" -> Environment.RELEASE_CANDIDATE
            "" -> Environment.FC1
            "" -> Environment.FC2
            "" -> Environment.QC
            "" -> Environment.GROWTH
            else -> Environment.STAGING
        }
    }

    /**
     * Shows the stored file name, or Default when nothing is stored. If reading fails, the entry
     * is removed and logged, so the next read starts clean.
     */
    private fun currentSplashLottie(): ViewText {
        return try {
            val lottie = storageRepository.loadObjectData(
                "pref_local_splash_lottie",
                LocalLottie::class.java
            )
            ViewTextString(lottie?.fileName ?: DEFAULT_LOTTIE_FILENAME)
        } catch (e: Exception) {
            storageRepository.removeData("pref_local_splash_lottie")
            Logger.e(e)
            ViewTextString(DEFAULT_LOTTIE_FILENAME)
        }
    }

    private fun fileAlreadyLoaded(uri: Uri): Boolean {
        val lottie = storageRepository.loadObjectData(
            "pref_local_splash_lottie",
            LocalLottie::class.java
        )
        // With no stored entry, the safe call yields null, which never equals the URI string, so
        // the result is false.
        return lottie?.uriString == uri.toString()
    }

    private fun dismissEnvironmentDrawer() {
        _uiState.update { it.copy(environmentDrawer = null) }
    }

    private fun dismissSplashLottieDrawer() {
        _uiState.update { it.copy(showSplashLottieDrawer = false) }
    }

    /**
     * Runs in viewModelScope, so a restart still waiting in its delay is cancelled if the
     * ViewModel is cleared. Each call launches its own coroutine and emits exactly one event.
     */
    private fun emitAppRestartEvent() {
        viewModelScope.launch {
            delay(APP_RESTART_DELAY)
            _uiEvent.emit(DevToolsEvent.RestartApp)
        }
    }
}
