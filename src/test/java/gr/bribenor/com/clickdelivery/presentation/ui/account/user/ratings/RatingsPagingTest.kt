/*
 * Pages the user's ratings through the real presenter and interactor, over an in-test ratings
 * source and a screen that collects what it is shown. Ratings serves up to limit items from the
 * requested offset out of total, and logs every offset asked for. Each item is numbered by its
 * position, so its orderId shows which rating arrived. Screen appends each page, keeps the last
 * isPreCache flag as whether more remains, and counts errors. setUp makes the io and main
 * schedulers run inline, so each request completes before the next line runs, and tearDown
 * restores them.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings

import android.app.Application
import app.rating.domain.DomainRating
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import domain.order.RateableOrder
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rating.Rating
import resource.Resource

/**
 * The user's ratings list pages through the ratings 50 at a time: each page continues where the
 * last ended, a short page ends the list, a failed page is asked again, and a reset starts over.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingsPagingTest {

    /** A user with [total] ratings; [failNext] makes the next request fail. */
    private class Ratings(var total: Int) : RatingsUseCase {
        val offsets = mutableListOf<Int>()
        var failNext = false

        override fun getRatings(offset: Int, limit: Int): Single<Resource<*>> {
            offsets += offset
            // The flag clears itself, so only the single following request fails.
            if (failNext) {
                failNext = false
                return Single.error(IllegalStateException("no network"))
            }
            // With total 112 and limit 50, offset 0 gives 50, offset 50 gives 50 and offset 100
            // gives 12. Past the end, the count is clamped to 0 rather than going negative.
            val count = (total - offset).coerceIn(0, limit)
            return Single.just(Resource.Success(List(count) { rating(offset + it) }))
        }

        override suspend fun getRateableOrder(orderId: Long): Result<RateableOrder> = throw UnsupportedOperationException()
        override fun getOrderRating(id: Long): Single<Resource<*>> = throw UnsupportedOperationException()
        override fun getShopRatings(
            shopId: Long?, imageType: String?, latitude: Double?, longitude: Double?, page: Int, pageSize: Int
        ): Single<Resource<*>> = throw UnsupportedOperationException()
        override fun submitOrderRating(orderId: Long?, rating: Rating?): Single<Resource<*>> = throw UnsupportedOperationException()
        override suspend fun submitOrderRatingSuspended(orderId: Long?, rating: Rating?): Result<Rating> = throw UnsupportedOperationException()
    }

    private class Screen : UserRatingListView {
        val shown = mutableListOf<DomainRating>()
        var moreToLoad = true
        var errors = 0
        override fun showUserRatings(ratings: List<DomainRating>, isPreCache: Boolean) {
            shown += ratings
            // The test reads isPreCache as whether another page may follow, so the short last page
            // must leave it false.
            moreToLoad = isPreCache
        }
        override fun onFetchUserRatingError() { errors++ }
        override fun showLoading() {}
        override fun showCancelableLoading() {}
        override fun dismissLoading() {}
    }

    private lateinit var ratings: Ratings
    private lateinit var screen: Screen
    private lateinit var presenter: RatingsPresenterImpl

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        ratings = Ratings(total = 112)
        screen = Screen()
        presenter = RatingsPresenterImpl(RatingsInteractorImpl(ratings)).apply { attachView(screen) }
    }

    @After
    fun tearDown() {
        // Resetting keeps the inline schedulers from carrying over into other tests run in the
        // same process.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun eachPageContinuesWhereTheLastEndedAndAShortPageEndsTheList() {
        // Five requests make only three source calls, because the presenter stops asking after the
        // page of 12.
        repeat(5) { presenter.onLoadMoreRatings() }

        assertEquals(listOf(0, 50, 100), ratings.offsets)
        assertEquals(112, screen.shown.size)
        assertEquals((0 until 112).map { it.toLong() }, screen.shown.map { it.orderId })
        assertEquals(false, screen.moreToLoad)
    }

    @Test
    fun aFailedPageIsAskedAgain() {
        presenter.onLoadMoreRatings()
        ratings.failNext = true
        // The failed request at offset 50 is counted once, and the next call asks for offset 50
        // again, so 50 plus 50 ratings are shown.
        presenter.onLoadMoreRatings()
        presenter.onLoadMoreRatings()

        assertEquals(1, screen.errors)
        assertEquals(listOf(0, 50, 50), ratings.offsets)
        assertEquals(100, screen.shown.size)
    }

    @Test
    fun aResetStartsFromTheFirstPageAgain() {
        ratings.total = 10
        // Ten ratings fill less than one page, so the second call asks nothing. Only the reset
        // request goes back to offset 0.
        presenter.onLoadMoreRatings()
        presenter.onLoadMoreRatings()
        presenter.onLoadMoreRatings(resetPageParams = true)

        assertEquals(listOf(0, 0), ratings.offsets)
    }

    private companion object {
        fun rating(index: Int) = DomainRating(
            firstName = "User", created = Date(0), quality = 5, service = 5, deliveryTime = 5,
            comment = null, overallDecimal = 5.0, overall = 5, isEditable = false,
            orderId = index.toLong(), restaurant = null
        )
    }
}
