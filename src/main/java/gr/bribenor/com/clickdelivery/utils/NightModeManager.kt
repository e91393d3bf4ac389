/*
 * Stores, reads and applies the user's theme choice: light, night, high contrast or follow-system.
 * The choice is saved as a string under a new preference key. A legacy boolean key, if present, is
 * read once, deleted and mapped to Light or Night. On Android 10 and up, setNightModeState clears
 * cached images when the choice differs from the saved one, saves the new choice and then sets the
 * AppCompat default night mode. The cache check must run before saving, because it compares
 * against the stored value.
 */
package gr.bribenor.com.clickdelivery.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import gr.bribenor.com.clickdelivery.App
import gr.bribenor.com.clickdelivery.StringResources
import preferences.PreferenceStorage

object NightModeManager {

    private const val PREF_KEY_NIGHT_MODE = "pref_key_night_mode"
    private const val PREF_KEY_NIGHT_MODE_NEW = "pref_key_night_mode_new"

    /**
     * Reads the saved state through the application context, so it has to run before the new value
     * is written. Image memory is cleared only when the state actually changes.
     */
    private fun handleImageCache(nightModeState: NightModeState) {
        val context = App.getInstance().applicationContext ?: return
        val cachedNightModeState = getSavedNightModeState(context)
        if (nightModeState != cachedNightModeState) {
            CacheManager.clearImageMemory(true)
        }
    }

    fun isSystemNightModeEnabled(context: Context): Boolean {
        val res = context.resources
        // Masking uiMode keeps only the night bits of the configuration.
        val currentNightMode = res.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Undefined or unexpected night bits fall back to Light.
     */
    fun resolveSystemNightMode(context: Context): NightModeState {
        val res = context.resources
        val currentNightMode = res.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_NO -> {
                return NightModeState.Light
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                return NightModeState.Night
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                return NightModeState.Light
            }
        }
        return NightModeState.Light
    }

    /**
     * Unlike getSavedNightModeState, this reads only the new key. An unmigrated legacy value is
     * ignored here, and the SystemFollow default defers to the system configuration.
     */
    fun isNightModeEnabled(context: Context): Boolean {
        return when (
            PreferenceStorage.getInstance()
                .loadStringData(PREF_KEY_NIGHT_MODE_NEW, NightModeState.SystemFollow.value)
        ) {
            // High contrast counts as not night, matching the MODE_NIGHT_NO it receives in
            // setNightModeState.
            NightModeState.Light.value,
            NightModeState.HighContrast.value,
            -> false
            NightModeState.Night.value -> true
            else -> isSystemNightModeEnabled(context)
        }
    }

    fun getSavedNightModeState(context: Context): NightModeState {
        // Migration: the legacy boolean falls back to the system setting, is then removed, and
        // becomes Light or Night. For example, a stored true returns Night. Nothing new is written
        // here, so a second call reads the new key instead.
        if (PreferenceStorage.getInstance().hasData(PREF_KEY_NIGHT_MODE)) {
            val isSystemNightMode = isSystemNightModeEnabled(context)
            val isOldConfigNightModeEnabled = PreferenceStorage.getInstance()
                .loadBooleanData(PREF_KEY_NIGHT_MODE, isSystemNightMode)
            // cleaning old configuration
            PreferenceStorage.getInstance().removeData(PREF_KEY_NIGHT_MODE)
            return if (isOldConfigNightModeEnabled) NightModeState.Night else NightModeState.Light
        } else {
            // Unknown strings and a missing key both map to SystemFollow.
            return when (
                PreferenceStorage.getInstance().loadStringData(
                    PREF_KEY_NIGHT_MODE_NEW,
                    NightModeState.SystemFollow.value
                )
            ) {
                NightModeState.Light.value -> NightModeState.Light
                NightModeState.Night.value -> NightModeState.Night
                NightModeState.HighContrast.value -> NightModeState.HighContrast
                else -> NightModeState.SystemFollow
            }
        }
    }

    /**
     * Labels sent with tracking events; every state other than the three named ones becomes
     * "system".
     */
    fun getNightModeStateForEvent(nightModeState: NightModeState): String {
        return when (nightModeState) {
            NightModeState.Light -> "light"
            NightModeState.Night -> "dark"
            NightModeState.HighContrast -> "high_contrast"
            else -> "system"
        }
    }

    private fun setCurrentThemeInSharedPrefs(context: Context, nightModeState: NightModeState) {
        if (nightModeState == NightModeState.SystemFollow) {
            val nightMode = resolveSystemNightMode(context)
            PreferenceStorage.getInstance().saveData(
                PREF_KEY_NIGHT_MODE_NEW,
                nightMode
            )
        }
        // This last write stores the chosen state's own string, so for SystemFollow the stored
        // value ends as "systemFollow", not the resolved system mode.
        PreferenceStorage.getInstance().saveData(PREF_KEY_NIGHT_MODE_NEW, nightModeState.value)
    }

    /*
        Light Mode Enum     --> AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO)
        Night Mode Enum     --> AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_YES)
        Follow System Enum  --> AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM)
    */
    fun setNightModeState(
        context: Context,
        nightModeState: NightModeState,
    ) {
        // Below API 29 this call does nothing: it clears no cache, saves nothing and changes no
        // mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            handleImageCache(nightModeState)

            setCurrentThemeInSharedPrefs(context, nightModeState)

            if (nightModeState == NightModeState.Light || nightModeState == NightModeState.HighContrast) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            } else if (nightModeState == NightModeState.Night) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else if (nightModeState == NightModeState.SystemFollow) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
    }

    /**
     * The value strings are what gets persisted under the new key. Renaming one would make
     * existing saved choices fall back to SystemFollow.
     */
    sealed class NightModeState(val value: String) {
        data object Light : NightModeState("lightMode")

        data object Night : NightModeState("nightMode")

        data object HighContrast : NightModeState("highContrast")

        data object SystemFollow : NightModeState("systemFollow")
    }

    /**
     * Maps each state to its settings label. The when is exhaustive over the sealed class, so any
     * new state must be added here.
     */
    fun NightModeState.toResource() =
        when (this) {
            NightModeState.Light -> StringResources.night_mode_settings_light_mode
            NightModeState.Night -> StringResources.night_mode_settings_night_mode
            NightModeState.HighContrast -> StringResources.night_mode_settings_high_contrast_mode
            NightModeState.SystemFollow -> StringResources.night_mode_settings_system_default
        }
}
