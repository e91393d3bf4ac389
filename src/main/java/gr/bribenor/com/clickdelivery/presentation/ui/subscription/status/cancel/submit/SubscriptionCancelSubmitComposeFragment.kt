/*
 * Hosts the cancellation-submit drawer in a ComposeView and reports a finished cancellation to the
 * host activity. Instances are built through newInstance, which packs the reasons and the
 * subscription type into the arguments bundle. The host is captured as Callbacks in onAttach and
 * released in onDetach. Whichever way the drawer closes, the fragment pops itself with a back
 * press, and only a successful cancel also notifies the host.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit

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
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import ui.component.SubscriptionComponent

@AndroidEntryPoint
class SubscriptionCancelSubmitComposeFragment : Hilt_SubscriptionCancelSubmitComposeFragment() {

    /**
     * This stays null when the host does not implement Callbacks, because onAttach uses a safe
     * cast. The call goes through ?. so a host without Callbacks is simply skipped.
     */
    private var callbacks: Callbacks? = null

    interface Callbacks {
        fun onSubscriptionCanceled()
    }

    companion object {
        const val ARGS_CANCELLATION_REASONS = "args_cancellation_reasons"
        const val ARGS_SUBSCRIPTION_TYPE = "args_subscription_type"

        fun newInstance(
            reasons: List<SubscriptionComponent.CancellationReason>,
            subscriptionType: String,
        ): SubscriptionCancelSubmitComposeFragment =
            SubscriptionCancelSubmitComposeFragment().apply {
                arguments = Bundle().apply {
                    // The reasons are stored as a Parcelable array, so anything reading them must
                    // use the array getter with this key.
                    putParcelableArray(ARGS_CANCELLATION_REASONS, reasons.toTypedArray())
                    putString(ARGS_SUBSCRIPTION_TYPE, subscriptionType)
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    override val screenType: String = "subscription_cancel"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The flag is kept with remember rather than saved state, so a recreated view
                    // starts again with the drawer showing.
                    var showCancelDrawer by remember { mutableStateOf(true) }

                    if (showCancelDrawer) {
                        // On cancel the steps run in this order: hide the drawer, press back, then
                        // tell the host. Dismissal does only the first two steps.
                        SubscriptionCancelSubmitDrawer(
                            onSubscriptionCanceled = {
                                showCancelDrawer = false
                                activity?.onBackPressed()
                                callbacks?.onSubscriptionCanceled()
                            },
                            onDismissRequest = {
                                showCancelDrawer = false
                                activity?.onBackPressed()
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Clearing the reference here stops the fragment from holding on to the activity once it is
     * detached.
     */
    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }
}
