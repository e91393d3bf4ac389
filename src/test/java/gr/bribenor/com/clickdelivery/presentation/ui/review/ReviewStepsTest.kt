/*
 * Tests the two review screens' own view models, each built from a SavedStateHandle holding JSON
 * and flags, with intents sent straight to processIntent. AddReviewViewModel emits
 * ScaleReviewAdded only once every score is non-zero, and OptionalReviewViewModel toggles thumbs
 * and emits only the ones still chosen when submitted. Each test collects uiEvent on the main
 * dispatcher before sending intents and idles the main looper before reading events.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.payment.PaymentMethod2
import com.google.gson.Gson
import domain.DomainChoiceAttribute
import domain.DomainChoiceAttribute.AttributeType
import domain.DomainScoreAttribute
import gr.bribenor.com.clickdelivery.data.model.OrderInfo
import gr.bribenor.com.clickdelivery.presentation.ui.review.add.AddReviewViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.review.add.ContinueClicked
import gr.bribenor.com.clickdelivery.presentation.ui.review.add.RatingUpdated
import gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OnThumbsDownToggled
import gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OnThumbsUpToggled
import gr.bribenor.com.clickdelivery.presentation.ui.review.optional.OptionalReviewViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.review.optional.SubmitReview
import gr.bribenor.com.clickdelivery.presentation.ui.review.tracking.OrderReviewTracking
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

/**
 * The review's own screens: the star scores go on only when every score is given, and the thumbs
 * toggle, a second press clearing the choice, which is then left out of the submit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewStepsTest {

    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * The view models read the order from the state as JSON, so it is written with Gson.
     */
    private val orderJson = Gson().toJson(OrderInfo(7L, "Pizza Place", 3L, null, null, PaymentMethod2.CASH, 12.5, emptyList()))

    /**
     * Cancels the collectors launched in the tests.
     */
    @After
    fun tearDown() = scope.cancel()

    /**
     * Runs the work queued on the main looper so events have been emitted before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theScoresGoOnOnlyOnceEveryOneIsGiven() {
        // Both scores start at 0 stars, which counts as not given.
        val scores = listOf(DomainScoreAttribute("taste", "Taste", null, 0), DomainScoreAttribute("speed", "Speed", null, 0))
        val add = AddReviewViewModel(
            EventBus.builder().build(),
            SavedStateHandle(mapOf("screenName" to "reviews_info", "orderInfoJson" to orderJson, "scaleAttributesJson" to Gson().toJson(scores),
                "ownDelivery" to false, "editMode" to false))
        )
        val sent = mutableListOf<AddReviewViewModel.ReviewEvent>()
        // Collection starts before any intent, so no event is missed.
        scope.launch { add.uiEvent.collect { sent += it } }

        add.processIntent(RatingUpdated("taste", 4))
        // Continuing with speed still at 0 leaves the form invalid and emits nothing.
        add.processIntent(ContinueClicked.INSTANCE)
        idle()
        assertFalse(add.uiState.value.isFormValid)
        assertTrue(sent.isEmpty())

        // Two stars still count as given; only the 0 on speed held the form back.
        add.processIntent(RatingUpdated("speed", 2))
        add.processIntent(ContinueClicked.INSTANCE)
        idle()
        assertTrue(add.uiState.value.isFormValid)
        // The event carries the scores in their original order with the new stars and unchanged
        // names.
        assertEquals(
            AddReviewViewModel.ReviewEvent.ScaleReviewAdded(listOf(
                DomainScoreAttribute("taste", "Taste", null, 4), DomainScoreAttribute("speed", "Speed", null, 2)
            )),
            sent.single()
        )
    }

    @Test
    fun aSecondPressClearsTheThumbAndLeavesItOutOfTheSubmit() {
        // Both thumbs start at UNKNOWN, meaning no choice.
        val options = listOf(
            DomainChoiceAttribute("packaging", "Packaging", null, AttributeType.UNKNOWN),
            DomainChoiceAttribute("courier", "Courier", null, AttributeType.UNKNOWN)
        )
        val optional = OptionalReviewViewModel(
            OrderReviewTracking(EventBus.builder().build()),
            SavedStateHandle(mapOf("screenName" to "user_order_rating", "orderInfoJson" to orderJson, "options" to Gson().toJson(options)))
        )
        val sent = mutableListOf<OptionalReviewViewModel.OptionalReviewEvent>()
        scope.launch { optional.uiEvent.collect { sent += it } }

        optional.processIntent(OnThumbsUpToggled("packaging"))
        // Pressing thumbs up again on packaging clears it back to UNKNOWN.
        optional.processIntent(OnThumbsUpToggled("packaging"))
        optional.processIntent(OnThumbsDownToggled("courier"))
        // The options keep their order: packaging cleared, courier down.
        assertEquals(listOf(AttributeType.UNKNOWN, AttributeType.DOWN), optional.uiState.value.ratingOptions.map { it.type })

        optional.processIntent(SubmitReview.INSTANCE)
        idle()
        // Only courier is sent; packaging, back at UNKNOWN, is left out.
        assertEquals(
            OptionalReviewViewModel.OptionalReviewEvent.SubmitReviewPressed(
                listOf(DomainChoiceAttribute("courier", "Courier", null, AttributeType.DOWN))
            ),
            sent.single()
        )
    }
}
