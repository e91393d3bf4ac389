/*
 * Drives RatingReviewViewModel through intents under Robolectric against an in-memory
 * RatingsUseCase and the real CacheStore, checking navigation events, submits, cached updates and
 * error state. open puts a ReviewInfo into the SavedStateHandle and starts collecting uiEvent
 * before any intent, and send processes an intent and then idles the main looper so queued work
 * has run before the asserts. CacheStore is one shared object, so tearDown removes the pending
 * review entry and cancels the collecting scope, keeping tests apart.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.review

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.payment.PaymentMethod2
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import domain.DomainChoiceAttribute
import domain.DomainChoiceAttribute.AttributeType
import domain.DomainScoreAttribute
import domain.order.RateableOrder
import domain.order.UserOrder
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.model.OrderInfo
import gr.bribenor.com.clickdelivery.data.model.PendingReviewUpdate
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.UiError
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.presentation.ui.review.RatingReviewViewModel.UiEvent
import gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewState
import gr.bribenor.com.clickdelivery.presentation.ui.review.tracking.OrderReviewTracking
import gr.bribenor.com.clickdelivery.tracker.TrackingScreen
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rating.Rating
import resource.Resource

/**
 * Rating an order: scores, then the optional thumbs, then a submit when the mean score is above 2;
 * a low rating waits for the thank-you screen's comment; a perfect rating skips the first screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingReviewTest {

    /** The server side of the ratings: records each submit and answers with the rating or [failure]. */
    private class Ratings : RatingsUseCase {
        /**
         * Every submit is recorded in call order with its order id and rating, failed ones
         * included.
         */
        val submitted = mutableListOf<Pair<Long?, Rating?>>()
        /**
         * When set, each submit fails with it. Otherwise the rating sent comes back unchanged, so
         * the activity result and the cache can be compared with what was sent.
         */
        var failure: Throwable? = null
        /**
         * The answer to getRateableOrder. Left null, the call throws instead of returning a failed
         * Result.
         */
        var rateable: RateableOrder? = null

        override suspend fun submitOrderRatingSuspended(orderId: Long?, rating: Rating?): Result<Rating> {
            submitted += orderId to rating
            return failure?.let { Result.failure(it) } ?: Result.success(rating!!)
        }

        override suspend fun getRateableOrder(orderId: Long): Result<RateableOrder> {
            yield()
            return Result.success(rateable ?: throw UnsupportedOperationException())
        }
        /**
         * The other calls throw, so a test fails if the view model uses any of them.
         */
        override fun getOrderRating(id: Long): Single<Resource<*>> = throw UnsupportedOperationException()
        override fun getRatings(offset: Int, limit: Int): Single<Resource<*>> = throw UnsupportedOperationException()
        override fun getShopRatings(
            shopId: Long?, imageType: String?, latitude: Double?, longitude: Double?, page: Int, pageSize: Int
        ): Single<Resource<*>> = throw UnsupportedOperationException()
        override fun submitOrderRating(orderId: Long?, rating: Rating?): Single<Resource<*>> = throw UnsupportedOperationException()
    }

    private val ratings = Ratings()
    private val events = mutableListOf<UiEvent>()
    /**
     * Main.immediate runs a coroutine launched from the main thread at once, so a collector is
     * listening before the next line sends anything.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * Order id 7, which every submit in these tests must carry.
     */
    private val order = OrderInfo(7L, "Pizza Place", 3L, null, null, PaymentMethod2.CASH, 12.5, emptyList())

    private fun score(id: String, stars: Int) = DomainScoreAttribute(id, id, null, stars)
    private fun thumb(id: String, type: AttributeType) = DomainChoiceAttribute(id, id, null, type)

    /**
     * Every review opened here can be rated, and overall is 0 unless a test gives it.
     */
    private fun open(vararg attributes: app.rating.domain.DomainRatingAttribute, overall: Float = 0f): RatingReviewViewModel {
        val rating = Rating(overall = overall, canBeRated = true, attributes = attributes.toList())
        val info = ReviewInfo(order, rating, TrackingScreen.USER_ORDERS)
        val viewModel = RatingReviewViewModel(
            ratings, CacheStore, OrderReviewTracking(EventBus.builder().build()),
            SavedStateHandle(mapOf("arg_review_info" to info))
        )
        // Collection starts before any intent, so events holds every emitted event in order.
        scope.launch { viewModel.uiEvent.collect { events += it } }
        return viewModel
    }

    private fun RatingReviewViewModel.send(intent: BaseIntent) {
        processIntent(intent)
        // Idling the main looper runs work queued by processIntent, so state and events are
        // settled once send returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        scope.cancel()
        // Removing the pending review update keeps one test's cached rating out of the next test's
        // assert.
        CacheStore.remove(CacheStore.CacheKey.PENDING_REVIEW_UPDATE)
    }

    @Test
    fun ratingAnOrderSubmitsTheScoresAndThumbsAndThanksTheUser() {
        // The scores start at 0 stars and the thumb at UNKNOWN, so the flow opens on the initial
        // screen.
        val review = open(score("taste", 0), score("speed", 0), thumb("packaging", AttributeType.UNKNOWN))
        assertTrue(review.uiState.value.initialNavigation is NavArg.Reviews.Initial)

        // A mean of (4 + 5) / 2 = 4.5 goes on to the optional thumbs screen as the first event.
        review.send(ScaleReviewAdded(listOf(score("taste", 4), score("speed", 5))))
        assertTrue((events.single() as UiEvent.Navigation).value is NavArg.Reviews.OptionalReview)

        review.send(OnSubmitOptionalReviewClicked(listOf(thumb("packaging", AttributeType.UP))))
        // Exactly one submit, made when the thumbs are submitted.
        val (orderId, sent) = ratings.submitted.single()
        assertEquals(7L, orderId)
        // With no comment given the rating is sent with an empty comment.
        assertEquals("", sent!!.comment)
        assertTrue(sent.attributes.containsAll(listOf(score("taste", 4), score("speed", 5), thumb("packaging", AttributeType.UP))))
        // events[0] was the move to the thumbs screen; next comes the activity result with the
        // echoed rating, then the thank-you screen.
        assertEquals(UiEvent.SetActivityResult(7L, sent), events[1])
        assertEquals(UiEvent.Navigation(NavArg.Reviews.ThankYouReview(ThankYouReviewState.SUCCESS), false), events[2])
        // A successful submit caches the rating as a pending review update.
        assertEquals(sent, CacheStore.get<PendingReviewUpdate>(CacheStore.CacheKey.PENDING_REVIEW_UPDATE)!!.rating)
    }

    @Test
    fun aMeanOfTwoIsLowAndIsSentOnlyWithTheThankYouComment() {
        // A mean of (2 + 2) / 2 = 2 is not above 2, so it counts as low.
        val review = open(score("taste", 2), score("speed", 2))

        review.send(ScaleReviewAdded(listOf(score("taste", 2), score("speed", 2))))
        review.send(OnSubmitOptionalReviewClicked(emptyList()))
        // A low rating is not sent on the thumbs screen; the thank-you screen opens in its LOW
        // state.
        assertTrue(ratings.submitted.isEmpty())
        assertEquals(UiEvent.Navigation(NavArg.Reviews.ThankYouReview(ThankYouReviewState.LOW), false), events.last())

        // The comment typed on the thank-you screen is sent with the rating, and the flow ends.
        review.send(ThankYouReviewClicked("Cold food"))
        assertEquals("Cold food", ratings.submitted.single().second!!.comment)
        assertEquals(UiEvent.FinishReviewFlow, events.last())
    }

    @Test
    fun aMeanJustAboveTwoIsSubmittedAtOnce() {
        // A mean of (2 + 3) / 2 = 2.5 is above 2, so the rating is sent straight from the thumbs
        // screen.
        val review = open(score("taste", 2), score("speed", 3))

        review.send(ScaleReviewAdded(listOf(score("taste", 2), score("speed", 3))))
        review.send(OnSubmitOptionalReviewClicked(emptyList()))

        assertEquals(1, ratings.submitted.size)
        assertEquals(UiEvent.Navigation(NavArg.Reviews.ThankYouReview(ThankYouReviewState.SUCCESS), false), events.last())
    }

    @Test
    fun aPerfectRatingOpensTheScoresToEdit() {
        // Overall 5, a 5-star score and a thumb up make a perfect rating.
        val review = open(score("taste", 5), thumb("packaging", AttributeType.UP), overall = 5f)

        val add = review.uiState.value.initialNavigation as NavArg.Reviews.AddReview
        assertTrue(add.editMode)
    }

    @Test
    fun anOrderThatCanNoLongerBeRatedOnlyEndsTheFlow() {
        // canBeRated is not set here, while open sets it to true.
        ratings.rateable = RateableOrder(Rating(overall = 0f, attributes = listOf(score("taste", 0))), UserOrder(id = 7L))
        val review = RatingReviewViewModel(
            ratings, CacheStore, OrderReviewTracking(EventBus.builder().build()), SavedStateHandle(mapOf("arg_order_id" to 7L))
        )
        scope.launch { review.uiEvent.collect { events += it } }
        // Idling lets the fetch finish and its result reach the view model.
        shadowOf(Looper.getMainLooper()).idle()

        // The flow only ends: no screen is opened and no initial navigation is set.
        assertEquals(listOf(UiEvent.FinishReviewFlow), events)
        assertNull(review.uiState.value.initialNavigation)
    }

    @Test
    fun aFailedSubmitShowsTheErrorDrawer() {
        // The failure's message does not reach the state; the drawer shows fixed strings.
        ratings.failure = IllegalStateException("already_rated")
        val review = open(score("taste", 4))

        review.send(ScaleReviewAdded(listOf(score("taste", 4))))
        review.send(OnSubmitOptionalReviewClicked(emptyList()))

        assertEquals(UiError(StringResources.failure, StringResources.user_order_rating_edit_error), review.uiState.value.errorDrawer)
        // The drawer replaces the loading state.
        assertEquals(false, review.uiState.value.loading)
        // Nothing is cached when the submit fails.
        assertNull(CacheStore.get<PendingReviewUpdate>(CacheStore.CacheKey.PENDING_REVIEW_UPDATE))
    }
}

/**
 * Gives the view model's ViewIntent a short name for send; the alias is private to this file.
 */
private typealias BaseIntent = gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.ViewIntent
