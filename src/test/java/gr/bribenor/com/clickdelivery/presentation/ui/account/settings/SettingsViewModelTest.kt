/*
 * Checks the settings view model's item list before and after a theme name is set, comparing the
 * item categories and the theme title's format arguments. The items are read straight from
 * uiState.value after each update.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.settings

import android.app.Application
import domain.combo.ViewTextStringResource
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.AccountMenuOption
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings menu: the theme entry appears, with the current theme, only once a theme is known. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class SettingsViewModelTest {

    @Test
    fun theThemeEntryFollowsTheLanguageOnceTheThemeIsKnown() {
        val viewModel = SettingsViewModel()

        // A null theme leaves only four items, with no theme entry.
        viewModel.updateTheme(null)
        assertEquals(
            listOf(AccountMenuOption.CHANGE_LANGUAGE, AccountMenuOption.ACCESSIBILITY, AccountMenuOption.HAPTIC_FEEDBACK, AccountMenuOption.COOKIES),
            viewModel.uiState.value.items.map { it.category }
        )

        viewModel.updateTheme("Dark")
        // Index 1 places the theme entry straight after CHANGE_LANGUAGE, and the size of 5 shows
        // it was inserted rather than put in place of another item.
        val theme = viewModel.uiState.value.items[1]
        assertEquals(AccountMenuOption.DARK_THEME, theme.category)
        // The title is a string resource whose only format argument is the theme name exactly as
        // passed.
        assertEquals(listOf("Dark"), (theme.title as ViewTextStringResource).arguments)
        assertEquals(5, viewModel.uiState.value.items.size)
    }
}
