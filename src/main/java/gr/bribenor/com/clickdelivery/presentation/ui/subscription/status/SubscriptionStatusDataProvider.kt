/*
 * Loads the subscription-status screen's data and keeps the last SubscriptionComponent so the
 * getters can read status, plans, navigation, tracking, translations and cancellation reasons from
 * it. init sets the mode and event origin that both loads use, and in re-enrolment mode it first
 * resets the selected credit card. The getters return null until getComponentsObservable has
 * succeeded. postSubReEnrollmentEvent reads tracking from the same cached component and posts an
 * event on the EventBus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status

import app.cart3.Order
import app.optional.Optional
import app.payment.PaymentMethod2
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.tracker.SubscriptionEvent
import io.reactivex.rxjava3.core.Single
import resource.Resource
import subscription.SubscriptionType
import ui.component.SubscriptionComponent

class SubscriptionStatusDataProvider(
    private val userUseCase: UserUseCase,
    private val cartUseCase: CartUseCase,
    private val eventBus: EventBus
) : SubscriptionStatusDataProviderContract {

    private var subscriptionComponent: SubscriptionComponent? = null

    /**
     * Defaults to SUBSCRIPTION until init replaces it, and is passed to both component requests.
     */
    private var mode: SubscriptionType = SubscriptionType.SUBSCRIPTION

    private var eventOrigin: String? = null
    override fun getEventOrigin() = eventOrigin

    override fun getSuccessComponentsObservable(): Single<Resource<*>> {
        return userUseCase.getSubscriptionQuickSuccessComponents(mode)
    }

    override fun getUpdateSuccessDrawerLottieUrl() =
        subscriptionComponent?.lotties?.successfulPlanUpdateDrawer

    /**
     * Reads the cart, or an empty Optional when there is none, and then fetches status components
     * with the selected address coordinates, the cart, mode, coupon and origin. The address is
     * read inside flatMap, so it is taken when the cart emits.
     */
    override fun getComponentsObservable(couponCode: String?): Single<Resource<*>> {
        // Falls back to an empty optional when there is no cart
        return (cartUseCase.cart()?.map { Optional(it) } ?: Single.just(Optional.justNull<Order>()))
            .flatMap { optionalCart ->
                val selectedAddress = cartUseCase.selectedAddress()
                userUseCase.getSubscriptionStatusComponents(
                    selectedAddress?.latitude,
                    selectedAddress?.longitude,
                    optionalCart.value,
                    mode,
                    couponCode,
                    eventOrigin
                ).doOnSuccess {
                    // The safe cast means a result whose data is not a SubscriptionComponent sets
                    // the cache to null, so every getter below returns null.
                    subscriptionComponent = it.data as? SubscriptionComponent
                }
            }
    }

    override fun getStatus() = subscriptionComponent?.status

    override fun getPlans() = subscriptionComponent?.plans

    override fun getNavigation() = subscriptionComponent?.navigation

    override fun getTracking() = subscriptionComponent?.tracking

    override fun getTranslations() = subscriptionComponent?.translations

    /**
     * Call this before loading, since mode and eventOrigin are read by the next requests.
     * Re-enrolment also resets the card right away.
     */
    override fun init(mode: SubscriptionType, eventOrigin: String?) {
        this.mode = mode
        this.eventOrigin = eventOrigin
        handleSelectedCreditCard(mode)
    }

    override fun getSubscriptionMode() = mode

    override fun postSubReEnrollmentEvent() {
        // Nothing is posted in any mode other than re-enrolment, nor when tracking or its
        // subscriptionState is null.
        if (mode == SubscriptionType.SUBSCRIPTION_RE_ENROLMENT) {
            getTracking()?.let {
                it.subscriptionState?.let { subscriptionState ->
                    eventBus.post(
                        SubscriptionEvent(
                            "subscription_reenrollment",
                            eventOrigin,
                            subscriptionState
                        )
                    )
                }
            }
        }
    }

    override fun getCancellationReasons(): List<SubscriptionComponent.CancellationReason>? {
        return subscriptionComponent?.cancellationReasons
    }


    /**
     * Passes CREDIT_CARD with null for its three details and false for the final flag.
     */
    private fun clearSelectedCreditCard() {
        cartUseCase.setSelectedPaymentMethod(
            PaymentMethod2.CREDIT_CARD,
            null,
            null,
            null,
            false
        )
    }

    /**
     * Only SUBSCRIPTION_RE_ENROLMENT triggers the reset, and every other mode leaves the cart's
     * payment method alone.
     */
    private fun handleSelectedCreditCard(mode: SubscriptionType) {
        when (mode) {
            SubscriptionType.SUBSCRIPTION_RE_ENROLMENT -> clearSelectedCreditCard()
            else -> {}
        }
    }
}
