/*
 * Exposes order-rating operations over a rating repository and an order repository, as RxJava
 * Singles or as suspending Results. Most calls forward directly to the rating repository. Nullable
 * inputs are checked here, and a missing one is returned as an error Single or a failed Result
 * without any repository call. Only getRateableOrder uses the order repository, fetching the order
 * and its rating together and joining them.
 */
package com.bribenor.domain.usecase.ratings

import rating.Rating
import resource.Resource
import domain.order.RateableOrder
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.repository.RatingRepository

import io.reactivex.rxjava3.core.Single

import kotlin.Result.Companion.failure
import kotlin.Result.Companion.success

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class RatingsUseCaseImpl(
    private val ratingsRepository: RatingRepository,
    private val orderRepositoryNew: OrderRepository
) : RatingsUseCase {
    /**
     * Both requests start before either is awaited, so they run concurrently, and coroutineScope
     * returns only after both finish; if one throws instead of returning a failed Result, the
     * scope cancels the other.
     */
    override suspend fun getRateableOrder(orderId: Long): Result<RateableOrder> = coroutineScope {
        val ratingsRequest = async { ratingsRepository.getOrderRatingSuspended(orderId) }
        val orderRequest = async { orderRepositoryNew.getOrderSuspend(orderId) }

        val ratingResult = ratingsRequest.await()
        val orderResult = orderRequest.await()

        // The order's failure comes first: when both fail, the order's exception is returned and
        // the rating's is dropped, and getOrThrow is reached only when both succeeded.
        orderResult.exceptionOrNull()?.let { failure(it) } ?: ratingResult.exceptionOrNull()?.let {
            failure(it)
        } ?: run {
            success(RateableOrder(ratingResult.getOrThrow(), orderResult.getOrThrow()))
        }
    }

    override fun getOrderRating(orderId: Long): Single<Resource<*>> {
        return ratingsRepository.getOrderRating(orderId)
    }

    override fun getRatings(page: Int, pageSize: Int): Single<Resource<*>> {
        return ratingsRepository.getRatings(page, pageSize)
    }

    override fun getShopRatings(
        shopId: Long?,
        imageType: String?,
        latitude: Double?,
        longitude: Double?,
        page: Int,
        pageSize: Int,
    ): Single<Resource<*>> {
        return if (shopId != null) {
            ratingsRepository.getShopRatings(shopId, imageType, latitude, longitude, page, pageSize)
        } else {
            // A null shopId gives an error Single and never reaches the repository.
            Single.error(Throwable("shopId could not be null"))
        }
    }

    override fun submitOrderRating(orderId: Long?, rating: Rating?): Single<Resource<*>> {
        return if (orderId != null && rating != null) {
            ratingsRepository.submitOrderRating(orderId, rating)
        } else {
            Single.error(Throwable("orderId or rating should not be null"))
        }
    }

    override suspend fun submitOrderRatingSuspended(
        orderId: Long?,
        rating: Rating?
    ): Result<Rating> {
        return if (orderId != null && rating != null) {
            ratingsRepository.submitOrderRatingSuspended(orderId, rating)
        } else {
            failure(Throwable("orderId or rating should not be null"))
        }
    }
}
