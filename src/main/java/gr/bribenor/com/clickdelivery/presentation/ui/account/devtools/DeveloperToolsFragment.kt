/*
 * Hosts the developer tools Compose screen in a Hilt fragment. The screen's back action goes to
 * the host's Callbacks, and its restart action relaunches the app in a new process. The host is
 * picked up in onAttach and dropped in onDetach, so back does nothing while the fragment is
 * detached or when the host lacks Callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.devtools

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.AccountMenuOption
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity
import kotlin.system.exitProcess
import modifiers.screenPadding

@AndroidEntryPoint
class DeveloperToolsFragment : Hilt_DeveloperToolsFragment() {

    private var callbacks: Callbacks? = null

    override val screenType: String
        get() = "settings"

    private val viewModel: DevToolsViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // as? leaves callbacks null instead of throwing when the context does not implement
        // Callbacks.
        callbacks = context as? Callbacks
    }

    override fun onDetach() {
        // Cleared before super.onDetach so no reference to the departed host is kept.
        callbacks = null

        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // A ComposeView built in code replaces an XML layout; the screen receives the
        // fragment-scoped viewModel.
        val view = ComposeView(context)
        view.setContent {
            AppTheme {
                DeveloperToolsScreen(
                    modifier = Modifier.fillMaxWidth().screenPadding(),
                    viewModel = viewModel,
                    onBackPressed = { callbacks?.onBackPressed() },
                    onAppRestart = { restartApp() }
                )
            }
        }
        return view
    }

    private fun restartApp() {
        // With no attached activity there is nothing to launch from, so the restart is skipped.
        val activity = activity ?: return
        val intent = Intent(activity, SplashActivity::class.java)

        // Together these flags start SplashActivity as the root of a fresh task and remove the
        // existing activities.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK)

        activity.startActivity(intent)
        // Exiting right after startActivity throws away all in-memory state, so the app starts
        // again from the splash screen.
        exitProcess(0) // Halt the current process (force exit)
    }

    companion object {

        fun newInstance(): DeveloperToolsFragment {
            return DeveloperToolsFragment()
        }
    }

    interface Callbacks {

        fun onBackPressed()

        fun onUserAccountItemSelected(option: AccountMenuOption)
    }
}
