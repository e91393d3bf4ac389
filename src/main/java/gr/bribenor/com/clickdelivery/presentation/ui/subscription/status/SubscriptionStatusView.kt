/*
 * Declares what the subscription-status screen must show and open. It joins the base view, the
 * component callbacks and the cancellation callbacks of SubscriptionCancelView, and redeclares
 * several of those inherited methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import domain.combo.ViewText
import subscription.SubscriptionInfo
import subscription.SubscriptionType
import ui.component.SubscriptionComponent

interface SubscriptionStatusView : BaseView, ComponentsDelegate.ComponentViewCallbacks,
    SubscriptionCancelView {
    override fun showLoading()
    override fun showCancelableLoading()
    override fun dismissLoading()
    fun goBack()
    fun showShimmerView()
    fun hideShimmerView()
    /**
     * uuid defaults to null here, and Kotlin forbids overriding implementations from changing that
     * default.
     */
    fun refresh(uuid: String? = null)
    /**
     * All the data the sheet needs arrives in one call, including the event origin and
     * subscription type it tracks with.
     */
    fun openPlanSelectionBottomSheet(
        plans: List<SubscriptionComponent.Plan>,
        status: SubscriptionComponent.SubscriptionStatus,
        tracking: SubscriptionComponent.Tracking,
        subscriptionPlansTitle: String,
        subscriptionPlansSubtitle: String,
        eventOrigin: String?,
        subscriptionType: SubscriptionType
    )

    fun updatePlans(plans: List<SubscriptionComponent.Plan>)
    fun updateProceedButton(visible: Boolean, text: ViewText?)
    fun updateToolbar(Navigation: SubscriptionComponent.Navigation?)
    fun startPlanSelection(subscriptionToOpen: String?)
    fun openSubscriptionSuccess(title: String, planType: String, state: String)
    /**
     * The navigator forwards this same callback to the presenter, and the info may be null.
     */
    override fun onSubscriptionCreated(subscriptionInfo: SubscriptionInfo?)
    /**
     * Both the subscription type and its state are required.
     */
    fun openSubscriptionCancelConfirmation(
        subscriptionType: String,
        subscriptionState: String
    )

    override fun cancelSubscription()
    override fun onSubscriptionCancelConfirmed()
    override fun onSubscriptionCancelled()
}
