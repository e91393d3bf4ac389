/*
 * Shows the settings screen by putting a Compose view inside a fragment and drawing
 * SettingsComposeScreen within AppTheme. During composition it gives the view model the label of
 * the saved night mode. It passes back presses and chosen menu options to the host context. That
 * context is kept as Callbacks while the fragment is attached.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.viewModels
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.AccountMenuOption
import gr.bribenor.com.clickdelivery.utils.NightModeManager
import modifiers.screenPadding
import gr.bribenor.com.clickdelivery.utils.NightModeManager.toResource

class SettingsComposeFragment: Hilt_SettingsComposeFragment() {

    internal var callbacks: Callbacks? = null
    private val viewModel: SettingsViewModel by viewModels()

    override val screenType: String = "settings"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement Callbacks, this stays null, so the safe calls below
        // quietly drop back and item events.
        callbacks = context as? Callbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View = requireContext().let { context ->
        ComposeView(context).apply {
            setContent {
                AppTheme {
                    val modifier = Modifier.fillMaxSize().screenPadding()
                    // Resolve the saved night mode to its label and pass it to the view model
                    val nightMode = NightModeManager.getSavedNightModeState(LocalContext.current)
                    val nightModeSelected = resources.getString(nightMode.toResource())
                    // This call sits directly in the composable body, so it runs again each time
                    // this scope recomposes.
                    viewModel.updateTheme(nightModeSelected)

                    SettingsComposeScreen(
                        modifier = modifier,
                        onBackPressed = { callbacks?.onBackPressed() },
                        onItemSelected = { optionSelected ->
                            callbacks?.onUserAccountItemSelected(optionSelected) },
                        viewModel = viewModel
                    )
                }
            }
        }
    }

    override fun onDetach() {
        // The host reference is cleared before super.onDetach, so any later clicks do nothing.
        callbacks = null
        super.onDetach()
    }

    interface Callbacks {
        fun onUserAccountItemSelected(accountMenuOption: AccountMenuOption)
        fun onBackPressed()
    }

    companion object {

        /**
         * It takes no arguments; the screen state comes from the view model.
         */
        fun newInstance() = SettingsComposeFragment()
    }
}
