/*
 * Runs CancelSubmitViewModel under Robolectric with a stub account that records each
 * cancelSubscription request and answers a fixed Result. screen builds the view model from a
 * SavedStateHandle carrying two reasons and a subscription type, then collects its uiEvent into
 * events on the main dispatcher. Each confirm calls onConfirmClicked and then drains the main
 * looper, so the launched request and its events finish before the assertions run. Reasons are
 * ticked through onCheckedChange, using the item found by key in the current ui state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.CancelSubmitViewModel.UiEvent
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
import ui.component.SubscriptionComponent.CancellationReason

/**
 * Cancelling the subscription: a reason is needed, the "other" reason needs a comment, and the
 * server's answer decides between cancelled and an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelSubscriptionTest {

    /** The account side: records the cancel request and answers [answer]. */
    private class Account(val answer: Result<Boolean>) : UserUseCase by unsupported() {
        /**
         * Each request as its reason keys paired with its comment, in call order; an empty list
         * means the form blocked the call.
         */
        val requests = mutableListOf<Pair<List<String>, String?>>()
        override suspend fun cancelSubscription(reasons: List<String>, comment: String?): Result<Boolean> {
            requests += reasons to comment
            return answer
        }
    }

    /**
     * Main.immediate starts the collector at once on the Robolectric main thread, so events
     * emitted during a confirm are captured in order; tearDown cancels the scope to end the
     * collection.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    private val events = mutableListOf<UiEvent>()

    @After
    fun tearDown() = scope.cancel()

    private fun screen(account: Account): CancelSubmitViewModel {
        // Only the keys are sent to the account; OTHER_REASON is the reason whose selection turns
        // on the comment field.
        val reasons = arrayOf(CancellationReason("TOO_EXPENSIVE", "Too expensive"), CancellationReason("OTHER_REASON", "Other"))
        val viewModel = CancelSubmitViewModel(
            account, EventBus.builder().build(),
            SavedStateHandle(mapOf("args_cancellation_reasons" to reasons, "args_subscription_type" to "plus"))
        )
        scope.launch { viewModel.uiEvent.collect { events += it } }
        return viewModel
    }

    /**
     * Takes the reason from the current state instead of building a new one, so onCheckedChange
     * receives the same item the screen holds.
     */
    private fun CancelSubmitViewModel.check(key: String) =
        onCheckedChange(uiState.value.cancellationReasons.first { it.key == key })

    private fun CancelSubmitViewModel.confirm() {
        onConfirmClicked()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun cancellingWithAReasonCancelsTheSubscription() {
        val account = Account(Result.success(true))
        val cancel = screen(account)

        cancel.confirm()
        // With no reason ticked, the confirm is ignored and no request is made.
        assertTrue(account.requests.isEmpty())

        cancel.check("TOO_EXPENSIVE")
        cancel.confirm()
        // A ticked reason with no typed comment is sent with an empty string, not with null.
        assertEquals(listOf("TOO_EXPENSIVE") to "", account.requests.single())
        // Success(true) yields Loading(true) and then SubscriptionCancelled, with no
        // Loading(false) after it; the earlier empty confirm emitted nothing.
        assertEquals(listOf(UiEvent.Loading(true), UiEvent.SubscriptionCancelled), events)
    }

    @Test
    fun theOtherReasonNeedsAComment() {
        val account = Account(Result.success(true))
        val cancel = screen(account)

        cancel.check("OTHER_REASON")
        assertTrue(cancel.uiState.value.cancellationReasons.last().showComments)
        // A comment of spaces only counts as missing, so the form stays invalid and the confirm
        // below sends nothing.
        cancel.onCommentTextChange("  ")
        assertFalse(cancel.uiState.value.isFormValid)
        cancel.confirm()
        assertTrue(account.requests.isEmpty())

        cancel.onCommentTextChange("Moving abroad")
        cancel.confirm()
        // The typed comment is sent unchanged, together with the OTHER_REASON key alone.
        assertEquals(listOf("OTHER_REASON") to "Moving abroad", account.requests.single())
    }

    @Test
    fun aRefusedCancelIsAnError() {
        val cancel = screen(Account(Result.success(false)))

        cancel.check("TOO_EXPENSIVE")
        cancel.confirm()

        // Success(false) is handled as a refusal: loading is switched off and Error follows, and
        // no SubscriptionCancelled is emitted.
        assertEquals(listOf(UiEvent.Loading(true), UiEvent.Loading(false), UiEvent.Error), events)
    }
}

/**
 * Builds a JDK dynamic proxy on which every call throws UnsupportedOperationException named after
 * the method; because the stub delegates to it, any UserUseCase member the stub does not override
 * throws.
 */
private fun unsupported(): UserUseCase = Proxy.newProxyInstance(
    UserUseCase::class.java.classLoader, arrayOf(UserUseCase::class.java)
) { _, method, _ -> throw UnsupportedOperationException(method.name) } as UserUseCase
