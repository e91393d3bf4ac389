/*
 * Runs SubscriptionPlanViewModel under Robolectric with hand-written stubs for the account, the
 * saved cards and the cart, each delegating to a throwing proxy for the members it does not
 * override. screen passes two plans, monthly preselected and yearly, plus a subscription status
 * through SavedStateHandle, collects uiEvent into events and drains the main looper so start-up
 * work completes. Each test then picks a plan, coupon or card, calls onProceedClicked and idles
 * again before reading what the stubs recorded and the last event. Each status takes its own path:
 * SUBSCRIBER updates the plan, NON_SUBSCRIBER with no card is sent to pick one, and EX_SUBSCRIBER
 * with a card creates a subscription.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.cart3.PaymentData
import app.payment.CreditCard
import app.payment.PaymentMethod2
import app.payments.PaymentsApi
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanViewModel.UiEvent
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import subscription.SubscriptionInfo
import subscription.SubscriptionResponse
import ui.component.BaseComponent
import ui.component.SubscriptionComponent.Plan
import ui.component.SubscriptionComponent.SubscriptionStatus

/**
 * Managing the subscription plan: a subscriber switches to another plan without a card, a new
 * subscriber is sent to pick a card first, and subscribing with a card sends its current id and
 * follows the bank's 3-D Secure redirect.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionPlanTest {

    /** The account side: records plan changes and subscriptions. */
    private class Account : UserUseCase by unsupported() {
        /**
         * Each updateSubscription call as plan id and coupon.
         */
        val updates = mutableListOf<Pair<String?, String?>>()
        /**
         * Each createSubscriptionSuspend call as card token, plan id and coupon; the payment
         * method and payment data are not kept.
         */
        val created = mutableListOf<Triple<String?, String?, String?>>()
        override suspend fun updateSubscription(planId: String?, couponCode: String?): Result<SubscriptionResponse> {
            updates += planId to couponCode
            // Answers with subscription info and no redirect address, which the first test expects
            // to end in SubscriptionCreated.
            return Result.success(SubscriptionResponse(null, null, SubscriptionInfo("2026-12-15", "2027-12-15", "yearly", "SUBSCRIBER")))
        }
        override suspend fun createSubscriptionSuspend(
            paymentMethod: PaymentMethod2, token: String?, paymentData: PaymentData?, planId: String?, couponCode: String?
        ): Result<SubscriptionResponse> {
            created += Triple(token, planId, couponCode)
            // Only the first field is set, and the third test expects the screen to answer with
            // OpenScaWebViewFragment at that same address.
            return Result.success(SubscriptionResponse("https://bank.example/3ds", null, null))
        }
    }

    /** The saved cards: none as components; on refresh, the card under a new id. */
    private class Cards : PaymentsApi by unsupported() {
        /**
         * Fails, so the screen starts with no saved card components.
         */
        override suspend fun getCreditCardsComponentsSuspend(orderId: String?): Result<BaseComponent> =
            Result.failure(IllegalStateException("no cards"))
        /**
         * Returns the test card under card-2 instead of card-1, so a test can tell whether the
         * screen sends the refreshed id or the id it was handed.
         */
        override suspend fun getCreditCardsSuspend(): Result<List<CreditCard>> =
            Result.success(listOf(card.copy(id = "card-2")))
    }

    private class Cart : CartUseCase by unsupported() {
        /**
         * Accepts a payment method choice and ignores it; every other CartUseCase member throws.
         */
        override fun setSelectedPaymentMethod(method: PaymentMethod2, token: String?, hash: String?, reference: String?, updateStorage: Boolean) {}
    }

    private val account = Account()
    /**
     * Main.immediate runs the collector at once on the main thread, so no event emitted during a
     * call is missed; tearDown cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private val events = mutableListOf<UiEvent>()

    @After
    fun tearDown() = scope.cancel()

    /**
     * The id also serves as the title and the tracking key, so only id and selected differ between
     * the two plans.
     */
    private fun plan(id: String, selected: Boolean) = Plan(
        Plan.Billing("Billed", "", 0.0), null, id, 4.99, 5.99, "month", id, Plan.Cta("Continue"), null, selected, null,
        Plan.Tracking(id, null, null)
    )

    private fun screen(status: SubscriptionStatus): SubscriptionPlanViewModel {
        val viewModel = SubscriptionPlanViewModel(
            Cards(), EventBus.builder().build(), Cart(), account,
            SavedStateHandle(mapOf("args_plans" to arrayOf(plan("monthly", true), plan("yearly", false)), "args_status" to status))
        )
        scope.launch { viewModel.uiEvent.collect { events += it } }
        // Lets the start-up card lookup finish before the test reads uiState.
        idle()
        return viewModel
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Passes the plan instance the state holds, looked up by id.
     */
    private fun SubscriptionPlanViewModel.pick(id: String) = onPlanClicked(uiState.value.plans.first { it.id == id })

    @Test
    fun aSubscriberSwitchesToAnotherPlan() {
        val plans = screen(SubscriptionStatus.SUBSCRIBER)
        // With only the preselected plan chosen, a subscriber's form starts out invalid.
        assertFalse(plans.uiState.value.isFormValid)

        plans.pick("yearly")
        plans.setCoupon("WELCOME")
        plans.onProceedClicked()
        idle()

        // The switch goes through updateSubscription with the picked plan and the coupon, and no
        // card is involved.
        assertEquals(listOf("yearly" to "WELCOME"), account.updates)
        assertTrue(events.last() is UiEvent.SubscriptionCreated)
    }

    @Test
    fun aNewSubscriberPicksACardFirst() {
        val plans = screen(SubscriptionStatus.NON_SUBSCRIBER)
        // A non-subscriber may proceed with the preselected plan straight away.
        assertTrue(plans.uiState.value.isFormValid)

        plans.onProceedClicked()
        idle()

        // With no saved card, proceeding only asks for a payment method: this is the sole event,
        // and no subscription is created.
        assertEquals(listOf<UiEvent>(UiEvent.StartPaymentMethodSelection), events)
        assertTrue(account.created.isEmpty())
    }

    @Test
    fun subscribingWithACardSendsItsCurrentIdAndFollowsTheRedirect() {
        val plans = screen(SubscriptionStatus.EX_SUBSCRIBER)
        // Selects card-1; the Cards stub answers a refresh with the same card as card-2.
        plans.onCreditCardSelected(card)

        plans.onProceedClicked()
        idle()

        // The token sent is card-2, the id from the card list, not the card-1 that was selected;
        // the plan is the preselected monthly one and the coupon is null because none was set.
        assertEquals(listOf(Triple("card-2", "monthly", null)), account.created)
        assertEquals(UiEvent.OpenScaWebViewFragment("https://bank.example/3ds"), events.last())
    }

    private companion object {
        /**
         * The test card under id card-1 with its hash, shared by the Cards stub and the third
         * test.
         */
        val card = CreditCard("card-1", "**** 4242", "12/29", "visa", true, "hash-4242", null)
    }
}

/**
 * Generic form of the throwing proxy: the reified type picks the interface, and every call on the
 * proxy throws UnsupportedOperationException named after the method.
 */
private inline fun <reified T> unsupported(): T = Proxy.newProxyInstance(
    T::class.java.classLoader, arrayOf(T::class.java)
) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T
