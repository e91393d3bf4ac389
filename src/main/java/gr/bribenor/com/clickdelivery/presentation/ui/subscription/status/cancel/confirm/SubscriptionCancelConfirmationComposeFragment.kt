/*
 * Shows a Compose drawer, inside a Hilt-injected fragment, that asks the user to confirm
 * cancelling a subscription. The subscription type and state arrive as arguments through
 * newInstance and are read in onCreateView. They are then attached to each event posted to the
 * injected EventBus: one event when the view is created and one per button choice. Either choice
 * hides the drawer and asks the activity to go back. Only confirming also notifies the host
 * through Callbacks, which is held between onAttach and onDetach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.tracker.SubscriptionClickEvent
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStateEvent
import javax.inject.Inject

@AndroidEntryPoint
class SubscriptionCancelConfirmationComposeFragment : Hilt_SubscriptionCancelConfirmationComposeFragment() {
    interface Callbacks {
        fun onSubscriptionCancelConfirmed()
    }


    /**
     * Null when the host activity does not implement Callbacks, so confirming then only posts the
     * event and navigates back.
     */
    private var callbacks: Callbacks? = null

    @Inject
    lateinit var eventBus: EventBus

    /**
     * Filled by readArguments. Both stay null if the arguments lack their key, and the posted
     * events then carry null.
     */
    private var subscriptionType: String? = null
    private var subscriptionState: String? = null

    companion object {

        private const val ARGS_SUBSCRIPTION_TYPE = "args_subscription_type"
        private const val ARGS_SUBSCRIPTION_STATE = "args_subscription_state"

        /**
         * Action values sent in SubscriptionClickEvent to record which button was chosen: CANCEL
         * for confirm, KEEP for dismiss.
         */
        private const val CANCEL = "cancel"
        private const val KEEP = "keep"


        fun newInstance(
            subscriptionType: String,
            subscriptionState: String
        ) = SubscriptionCancelConfirmationComposeFragment().apply {
            arguments = bundleOf(
                ARGS_SUBSCRIPTION_TYPE to subscriptionType,
                ARGS_SUBSCRIPTION_STATE to subscriptionState
            )
        }
    }

    override val screenType: String
        get() = "subscription_cancel_confirmation"

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The as? cast yields null instead of throwing when the host lacks the interface.
        callbacks = context as? Callbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Arguments must be read before the loaded event is posted; otherwise that event would
        // carry null type and state.
        readArguments()
        postSubscriptionCancelDrawerLoadedEvent()

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // remember keeps the flag across recompositions; clearing it removes the
                    // drawer from the composition before back navigation runs.
                    var showConfirmationDrawer by remember { mutableStateOf(true) }
                    if (showConfirmationDrawer) {
                        SubscriptionCancelConfirmationDrawer(
                            onConfirmClicked = {
                                postSubscriptionCancelDrawerClickedEvent(CANCEL)

                                showConfirmationDrawer = false
                                activity?.onBackPressed()
                                callbacks?.onSubscriptionCancelConfirmed()
                            },
                            onDismissRequest = {
                                postSubscriptionCancelDrawerClickedEvent(KEEP)
                                showConfirmationDrawer = false
                                activity?.onBackPressed()
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()

        // Clearing the reference stops the fragment holding on to an activity it is no longer
        // attached to.
        callbacks = null
    }

    private fun readArguments() {
        subscriptionType = arguments?.getString(ARGS_SUBSCRIPTION_TYPE)
        subscriptionState = arguments?.getString(ARGS_SUBSCRIPTION_STATE)
    }

    private fun postSubscriptionCancelDrawerLoadedEvent() {
        eventBus.post(
            SubscriptionStateEvent(
                subscriptionType,
                subscriptionState,
            )
        )
    }

    private fun postSubscriptionCancelDrawerClickedEvent(action: String) {
        eventBus.post(
            SubscriptionClickEvent(
                subscriptionType,
                subscriptionState,
                action
            )
        )
    }
}
