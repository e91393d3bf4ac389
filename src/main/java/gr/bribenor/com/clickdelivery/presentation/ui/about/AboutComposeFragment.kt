/*
 * Hosts the about screen as a Compose UI inside a fragment and forwards its user actions to the
 * host activity. The activity is cast to Callbacks when the fragment attaches, and the reference
 * is cleared on detach, so back presses and menu item picks reach it only while attached. If the
 * activity does not implement the interface, the cast yields null and those events are ignored.
 * The view model is scoped to this fragment and passed to AboutComposeScreen.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.AccountMenuOption
import modifiers.screenPadding

@AndroidEntryPoint
class AboutComposeFragment : Hilt_AboutComposeFragment() {

    interface Callbacks {
        fun onBackPressed()
        fun onUserAccountItemSelected(item: AccountMenuOption)
    }

    companion object {
        fun newInstance(): AboutComposeFragment {
            return AboutComposeFragment()
        }
    }

    override val screenType: String = "company_content"

    private val viewModel by viewModels<AboutViewModel>()

    private var callbacks: Callbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast with as? yields null instead of throwing when the host activity does not
        // implement Callbacks.
        callbacks = context as? Callbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Disposes the composition when the view tree's lifecycle owner is destroyed, not
                // when the view is detached, so it follows the fragment's view lifecycle.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                AppTheme {
                    AboutComposeScreen(
                        modifier = Modifier.fillMaxSize().screenPadding(),
                        onBackPressed = { callbacks?.onBackPressed() },
                        onItemSelected = { callbacks?.onUserAccountItemSelected(it) },
                        viewModel = viewModel,
                    )
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

}
