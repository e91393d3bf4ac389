/*
 * Builds the ordered list of settings entries for the settings screen and exposes it through a
 * state flow. The list starts empty, and each call to updateTheme rebuilds it from scratch. Some
 * entries are included or dropped by API level and by whether a theme description is supplied, and
 * the result replaces the state's items in one step.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.settings

import android.content.Context
import android.os.Build
import app.ui.model.SettingComposeModel
import domain.combo.ViewTextStringResource
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.AccountMenuOption
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.utils.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class SettingsViewModel : BaseViewModel() {

    data class UiState(
        val items: List<SettingComposeModel>,
    )

    /**
     * The mutable backing flow stays private, so only updateTheme can change the published items.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(
        UiState(items = listOf())
    )
    override val uiState: StateFlow<UiState> = _uiState

    /**
     * Entry order here is the order on screen: language, theme, accessibility, haptic feedback,
     * cookies. For example, API 28 yields three entries, while API 29 with a theme text yields all
     * five.
     */
    private fun getItems(themeText: String?): List<SettingComposeModel> {

        val list = mutableListOf<SettingComposeModel>()

        list.add(
            SettingComposeModel(
                iconRes = Drawables.ic_about_lanquage,
                title = ViewTextStringResource(StringResources.settings_selected_language),
                category = AccountMenuOption.CHANGE_LANGUAGE
            )
        )

        val version = Build.VERSION.SDK_INT

        // The theme entry is only shown when a theme description is known
        if (version >= Build.VERSION_CODES.Q) {
            // A null themeText skips the entry even on API 29 (Q) and above, and a non-null text
            // becomes the format argument of the title string.
            themeText?.let { theme ->
                list.add(
                    SettingComposeModel(
                        iconRes = Drawables.ic_adjust_solid,
                        title = ViewTextStringResource(
                            textRes = StringResources.night_mode_setting_current_theme,
                            arguments = listOf(theme)
                        ),
                        category = AccountMenuOption.DARK_THEME
                    )
                )
            }
        }
        list.add(
            SettingComposeModel(
                iconRes = Drawables.ic_accessibility,
                title = ViewTextStringResource(StringResources.accessibility),
                category = AccountMenuOption.ACCESSIBILITY
            )
        )

        // Haptic feedback depends only on the API check, not on a theme text.
        if (version >= Build.VERSION_CODES.Q) {
            list.add(
                SettingComposeModel(
                    iconRes = Drawables.ic_haptic_feedback,
                    title = ViewTextStringResource(StringResources.drawer_haptic_feedback),
                    category = AccountMenuOption.HAPTIC_FEEDBACK
                )
            )
        }

        list.add(
            SettingComposeModel(
                iconRes = Drawables.ic_drawer_cookies,
                title = ViewTextStringResource(StringResources.drawer_cookies),
                category = AccountMenuOption.COOKIES
            )
        )
        return list
    }

    fun updateTheme(themeText: String?) {
        val updatedItems = getItems(themeText)
        // update swaps in the rebuilt items atomically, even if other writers change the state at
        // the same time.
        _uiState.update { old ->
            old.copy(items = updatedItems)
        }
    }


    /**
     * Delegates to AppUtils, and the screen calls this on every recomposition.
     */
    fun getVersionText(context: Context): String {
        return AppUtils.getVersionDescription(context)
    }
}
