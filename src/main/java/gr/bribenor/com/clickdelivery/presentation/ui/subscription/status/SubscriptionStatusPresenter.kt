/*
 * Contract the subscription status view calls into: setup with a mode and event origin, proceed
 * and toolbar header actions, the cancellation and creation steps, and component loading, along
 * with command overriding for ComponentsDelegate.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import subscription.SubscriptionInfo
import subscription.SubscriptionType

interface SubscriptionStatusPresenter : BasePresenter, ComponentsDelegate.CommandOverrider {
    fun init(type: SubscriptionType, eventOrigin: String?)
    fun handleSubscriptionSuccess()
    fun onToolbarHeaderClicked()
    fun onProceedClicked()
    fun onSubscriptionCancel()
    fun onSubscriptionCancelled()
    fun onSubscriptionCancelConfirmed()
    fun onSubscriptionCreated(subscriptionInfo: SubscriptionInfo?)
    fun loadComponents(forceReplace: Boolean = false, command: String? = null)
}
