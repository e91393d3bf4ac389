/*
 * Hosts a Compose plan-selection drawer and passes its user events out to the host activity
 * through Callbacks. The host sends results back through the public methods, which forward them to
 * SubscriptionPlanViewModel. newInstance packs plans, status, mode, tracking and texts into the
 * fragment arguments. The callbacks reference is set only between onAttach and onDetach, so calls
 * made through it are null-safe and are dropped when the host does not implement Callbacks. Link
 * taps in the drawer become commands handed to executeCommands.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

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
import androidx.fragment.app.viewModels
import app.action.Action
import app.action.CommandsContextWrapper
import app.action.Destination
import app.action.TriggerCommand
import app.action.WebPageParameters
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import ui.component.SubscriptionComponent.Plan as SubscriptionPlanInfo
import ui.component.SubscriptionComponent.SubscriptionStatus
import ui.component.SubscriptionComponent.Tracking as SubscriptionTracking
import app.payment.CreditCard
import subscription.SubscriptionInfo
import subscription.SubscriptionType

@AndroidEntryPoint
class SubscriptionPlanSelectionComposeFragment : Hilt_SubscriptionPlanSelectionComposeFragment() {

    /**
     * The hosting context implements this contract; it is found by a cast in onAttach, never
     * injected.
     */
    interface Callbacks {
        fun selectPaymentMethod()
        fun refresh()
        fun openScaWebViewFragment(url: String)
        fun openCouponBottomSheet(coupon: String)
        fun onSubscriptionCreated(subscriptionInfo: SubscriptionInfo?)
    }

    companion object {
        private const val SUBSCRIPTION_TOS = "page/subscription_tos"
        private const val SUBSCRIPTION_CANCEL = "subscription_cancel"

        const val ARGS_PLANS = "args_plans"
        const val ARGS_STATUS = "args_status"
        const val ARGS_SUBSCRIPTION_MODE = "args_subscription_mode"
        const val ARGS_TRACKING = "args_tracking"
        const val ARGS_TITLE = "args_title"
        const val ARGS_SUBTITLE = "args_subtitle"
        const val ARGS_EVENT_ORIGIN = "args_event_origin"


        /**
         * Plans are stored as a parcelable array, status and mode as Serializable and tracking as
         * Parcelable, so whatever reads the arguments must use the matching getters;
         * originCustomEvent may be stored as null.
         */
        fun newInstance(
                plans: List<SubscriptionPlanInfo>,
                status: SubscriptionStatus,
                tracking: SubscriptionTracking,
                title: String,
                subtitle: String,
                originCustomEvent: String?,
                mode: SubscriptionType): SubscriptionPlanSelectionComposeFragment {

            return SubscriptionPlanSelectionComposeFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArray(ARGS_PLANS, plans.toTypedArray())
                    putSerializable(ARGS_STATUS, status)
                    putSerializable(ARGS_SUBSCRIPTION_MODE, mode)
                    putParcelable(ARGS_TRACKING, tracking)
                    putString(ARGS_TITLE, title)
                    putString(ARGS_SUBTITLE, subtitle)
                    putString(ARGS_EVENT_ORIGIN, originCustomEvent)
                }
            }
        }
    }

    private var callbacks: Callbacks? = null

    private val viewModel: SubscriptionPlanViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves callbacks null, rather than throwing, when the context does not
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
                AppTheme {
                    // remember keeps this flag across recompositions. It only ever changes from
                    // true to false, which removes the drawer just before the back press pops the
                    // fragment.
                    var showPlanSelectionDrawer by remember { mutableStateOf(true) }

                    if (showPlanSelectionDrawer) {
                        // On dismiss, refresh is requested before popping. On creation, the
                        // fragment is popped first and the host is told afterwards, with a
                        // SubscriptionInfo that may be null.
                        SubscriptionPlanSelectionDrawer(
                            onPaymentMethodButtonClicked = {
                                callbacks?.selectPaymentMethod()
                            },
                            onDismissRequest = { refreshNeeded ->
                                showPlanSelectionDrawer = false
                                if (refreshNeeded) {
                                    // Runs only when the drawer reports that a refresh is needed;
                                    // a plain dismiss with false just pops.
                                    callbacks?.refresh()
                                }
                                activity?.onBackPressed()
                            },
                            onSubscriptionCreated = { newSubscription ->
                                showPlanSelectionDrawer = false
                                activity?.onBackPressed()
                                callbacks?.onSubscriptionCreated(newSubscription)

                            },
                            onOpenScaWebViewFragment = { url ->
                                callbacks?.openScaWebViewFragment(url)
                            },
                            onHtmlLinkClicked = { url ->
                                onHtmlLinkClicked(url)
                            },
                            onCouponClicked = { coupon ->
                                callbacks?.openCouponBottomSheet(coupon)
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Once cleared, drawer events that arrive after detach reach no host.
        callbacks = null
    }

    /**
     * Fixed identifier for this screen, independent of its arguments.
     */
    override val screenType: String
        get() = "subscription_plans"

    // Maps a link from the drawer's text to a cancel command or a web page
    internal fun onHtmlLinkClicked(link: String?) {
        // A null link does nothing.
        link ?: return

        // Matching ignores case, so "Subscription_Cancel" also triggers the cancel action, with
        // empty success and failure command lists.
        val destination = if (link.equals(SUBSCRIPTION_CANCEL, true)) {
            TriggerCommand(
                success = emptyList(),
                failure = emptyList(),
                action = Action.SubscriptionCancel()
            )
        } else if (link.equals(SUBSCRIPTION_TOS, true)) {
            // For the terms key, the link text itself is not used; title and URL both come from
            // string resources.
            Destination.WebPage(
                WebPageParameters(
                    title = resources.getString(R.string.about_terms),
                    url = resources.getString(R.string.static_subscription_tos),
                    showNavigationBar = true
                )
            )
        } else {
            // Any other link is opened exactly as given, with no title.
            Destination.WebPage(
                WebPageParameters(
                    title = null,
                    url = link,
                    showNavigationBar = true
                )
            )
        }

        // The single chosen destination is wrapped in a list, and the wrapper gets null as its
        // first argument.
        executeCommands(CommandsContextWrapper(null, listOf(destination)))
    }

    /**
     * This and the following methods are entry points for the host; each one only forwards to the
     * view model, here with the wallet flag passed as-is.
     */
    fun createSubscription(wallet: Boolean) {
        viewModel.createSubscription(wallet)
    }

    fun onCouponError() {
        viewModel.onCouponError()
    }

    fun onCreditCardDeleted(creditCard: CreditCard) {
        viewModel.onCreditCardDeleted(creditCard)
    }

    fun updatePlans(plans: List<SubscriptionPlanInfo>) {
        viewModel.setPlans(plans)
    }

    /**
     * A null card is ignored rather than being passed on as a cleared selection.
     */
    fun selectCreditCard(creditCard: CreditCard?) {
        creditCard?.let {
            viewModel.onCreditCardSelected(it)
        }
    }

    /**
     * Unlike selectCreditCard, a null coupon is passed through to the view model.
     */
    fun setCoupon(coupon: String?) {
        viewModel.setCoupon(coupon)
    }

}
