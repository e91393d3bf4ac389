/*
 * Shows a confirmation drawer after a subscription is cancelled, using a ComposeView and the end
 * date that newInstance stores in the fragment arguments. Back presses are caught by a one-shot
 * callback that is registered in onViewCreated. That callback disables itself, passes the back
 * press on to the activity, and then asks a BaseMvpActivity host to run a Refresh trigger command.
 * The drawer's back-to-home action goes to the host through Callbacks instead, which is captured
 * in onAttach and cleared in onDetach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import app.action.Action
import app.action.CommandsContextWrapper
import app.action.TriggerCommand
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity

class SubscriptionCancelSuccessComposeFragment :
    Hilt_SubscriptionCancelSuccessComposeFragment() {
    /**
     * Holds the host only if the attaching context implements Callbacks; otherwise it stays null
     * and the back-to-home tap does nothing.
     */
    private var callbacks: Callbacks? = null

    override val screenType: String
        get() = "subscription_cancel_success"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Without the end date argument setContent is never called, so the fragment shows an
            // empty view; newInstance always supplies it.
            arguments?.getString(ARGS_SUBSCRIPTION_END_DATE)?.let { subscriptionEndDate ->
                setContent {
                    AppTheme {
                        // This remembered flag hides the drawer as soon as either action fires,
                        // before the host responds.
                        var showSuccessDrawer by remember {
                            mutableStateOf(true)
                        }

                        if (showSuccessDrawer) {
                            // Dismissing goes through activity back handling, so the registered
                            // callback below still runs and triggers the refresh.
                            SubscriptionCancelSuccessDrawer(
                                subscriptionEndDate = subscriptionEndDate,
                                onDismissRequest = {
                                    showSuccessDrawer = false
                                    this@SubscriptionCancelSuccessComposeFragment.activity?.onBackPressed()
                                },
                                onBackToHomeClicked = {
                                    showSuccessDrawer = false
                                    callbacks?.onBackToHomeClicked()
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Clearing the reference stops the fragment from holding on to the activity after it detaches.
     */
    override fun onDetach() = super.onDetach().also { callbacks = null }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overrideBackPress()
    }

    private var backPressedCallback: OnBackPressedCallback? = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Disabling first lets the forwarded onBackPressed reach the next handler instead of
            // re-entering this callback; the field is never re-enabled, so it acts only once.
            isEnabled = false
            activity?.onBackPressed()
            (activity as? BaseMvpActivity)?.executeCommands(
                CommandsContextWrapper(
                    null,
                    listOf(
                        TriggerCommand(
                            success = emptyList(), failure = emptyList(), action = Action.Refresh()
                        )
                    )
                )
            )
        }
    }

    private fun overrideBackPress() {
        backPressedCallback?.let {
            // Registered against viewLifecycleOwner, so the dispatcher removes the callback when
            // the fragment's view is destroyed.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, it)
        }
    }

    interface Callbacks {
        fun onBackToHomeClicked()
    }

    companion object {
        /**
         * newInstance writes and onCreateView reads under this single key.
         */
        private const val ARGS_SUBSCRIPTION_END_DATE = "args_subscription_end_date"

        fun newInstance(
            subscriptionEndDate: String
        ): SubscriptionCancelSuccessComposeFragment =
            SubscriptionCancelSuccessComposeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_SUBSCRIPTION_END_DATE, subscriptionEndDate)
                }
            }
    }
}
