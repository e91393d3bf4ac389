/*
 * Connects the cancellation flow to the status screen. Its callbacks are forwarded to the status
 * presenter, and the cancel-submit and cancel-success screens are opened on top. Each forwarding
 * call does nothing when the presenter is null. Screens open through the host BaseActivity with a
 * back-stack entry and a bottom-to-top transition, so pressing back returns to the screen beneath.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import ui.component.SubscriptionComponent
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.SubscriptionCancelSubmitComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success.SubscriptionCancelSuccessComposeFragment
import presenter.BasePresenter
import subscription.SubscriptionInfo
import transition.TransitionType

/**
 * The presenter is nullable, so any callback that arrives without one is silently ignored.
 */
class SubscriptionStatusNavigator(
    baseFragment: Fragment,
    private val presenter: SubscriptionStatusPresenter?
) : BasePresenter<Fragment>(baseFragment), DefaultLifecycleObserver, SubscriptionCancelView {

    override fun cancelSubscription() {
        presenter?.onSubscriptionCancel()
    }

    override fun openSubscriptionCancelSubmit(
        reasons: List<SubscriptionComponent.CancellationReason>,
        subscriptionType: String
    ) {
        openFragment(
            SubscriptionCancelSubmitComposeFragment.newInstance(
                reasons,
                subscriptionType
            )
        )
    }

    override fun openSubscriptionCancelSuccess(subscriptionEndDate: String) {
        openFragment(
            SubscriptionCancelSuccessComposeFragment.newInstance(
                subscriptionEndDate = subscriptionEndDate
            )
        )
    }

    override fun onSubscriptionCancelConfirmed() {
        presenter?.onSubscriptionCancelConfirmed()
    }

    override fun onSubscriptionCreated(subscriptionInfo: SubscriptionInfo?) {
        presenter?.onSubscriptionCreated(subscriptionInfo)
    }

    override fun onSubscriptionCancelled() {
        presenter?.onSubscriptionCancelled()
    }

    /**
     * Works only while the referenced fragment is attached to a BaseActivity. With no activity, or
     * a different activity type, the fragment is dropped without an error.
     */
    fun openFragment(fragment: Fragment) {
        (reference?.activity as? BaseActivity)?.openFragment(
            fragment = fragment,
            addToBackStack = true,
            transitionType = TransitionType.BOTTOM_TO_TOP
        )
    }
}
