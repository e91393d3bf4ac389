/*
 * Checks SubscriptionPlanViewModel's plan rules using the shared fake helper, which is given
 * member names paired with lambdas. viewModel puts the given plans and status in a
 * SavedStateHandle, records the first two arguments of each updateSubscription call, and gives the
 * payments side one cards component. It then drains the main looper so start-up work settles
 * before the view model is returned. Each test reads uiState, acts, idles again and compares what
 * was sent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.payments.PaymentsApi
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.account.fake
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import subscription.SubscriptionResponse
import ui.component.BaseComponent
import ui.component.SubscriptionComponent.Plan
import ui.component.SubscriptionComponent.SubscriptionStatus

/** Plan selection: which plan may be taken, what the change is sent with, and when a card is asked for first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionPlanViewModelTest {

    /**
     * Arguments of each updateSubscription call, cut down to plan id and coupon.
     */
    private val updates = mutableListOf<List<Any?>>()

    /**
     * Title and CTA text both carry the id, so the CTA shown can be traced back to a plan.
     */
    private fun plan(id: String, type: String, selected: Boolean) = Plan(
        Plan.Billing("billing", "monthly billing", 4.99), null, id, 4.99, 5.99, "month", "Plan $id",
        Plan.Cta("Take $id"), null, selected, "footer $id", Plan.Tracking(type, null, null),
    )

    private fun viewModel(status: SubscriptionStatus, vararg plans: Plan): SubscriptionPlanViewModel {
        // Result-returning members carry a mangled JVM name and answer a success with the bare value.
        val users = fake<UserUseCase>("updateSubscription-0E7RQCE" to { args ->
            updates += args.take(2)
            // An empty response; these tests check only the recorded arguments.
            SubscriptionResponse(null, null, null)
        })
        // An anonymous BaseComponent is the cards lookup result.
        val payments = fake<PaymentsApi>("getCreditCardsComponentsSuspend-gIAlu-s" to { object : BaseComponent("cards", null) {} })
        val state = SavedStateHandle(mapOf("args_plans" to arrayOf(*plans), "args_status" to status))
        // Uses a plain EventBus and a cart fake with no members routed; idle lets start-up work
        // finish before the view model is handed back.
        return SubscriptionPlanViewModel(payments, EventBus(), fake<CartUseCase>(), users, state).also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aSubscriberMustPickAnotherPlanAndTheChangeCarriesItAndTheCoupon() {
        val viewModel = viewModel(SubscriptionStatus.SUBSCRIBER, plan("a", "yearly", true), plan("b", "monthly", false))
        assertFalse(viewModel.uiState.value.isFormValid)
        // No coupon field is offered at the start.
        assertFalse(viewModel.uiState.value.showCouponSelection)

        viewModel.onProceedClicked()
        idle()
        // Proceeding while the form is invalid sends nothing.
        assertEquals(emptyList<Any>(), updates)

        viewModel.onPlanClicked(viewModel.uiState.value.plans[1])
        viewModel.setCoupon("SAVE10")
        assertTrue(viewModel.uiState.value.isFormValid)
        // The CTA follows the chosen plan, so plan b shows Take b.
        assertEquals("Take b", viewModel.uiState.value.ctaText)
        viewModel.onProceedClicked()
        idle()
        // Exactly one update was sent, carrying plan b and SAVE10.
        assertEquals(listOf(listOf("b", "SAVE10")), updates)
    }

    @Test
    fun aNewSubscriberWithoutACardIsSentToChooseOneFirst() {
        val viewModel = viewModel(SubscriptionStatus.NON_SUBSCRIBER, plan("a", "monthly", false))
        val events = mutableListOf<Any>()
        // Dispatchers.Unconfined starts the collector immediately, so the event emitted during
        // onProceedClicked is caught; the collector is cancelled before the assertions.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.uiEvent.collect { events += it } }
        // The only plan, passed in unselected, comes up selected.
        assertTrue(viewModel.uiState.value.plans[0].isSelected)
        // A non-subscriber is shown the payment method section.
        assertTrue(viewModel.uiState.value.showPaymentMethod)

        viewModel.onProceedClicked()
        idle()
        collector.cancel()
        // Only the request to choose a card is emitted, and updateSubscription is never called.
        assertEquals(listOf(SubscriptionPlanViewModel.UiEvent.StartPaymentMethodSelection), events)
        assertEquals(emptyList<Any>(), updates)
    }
}
