package com.bribenor.domain.usecase.ratings

import domain.order.RateableOrder
import io.reactivex.rxjava3.core.Single
import rating.Rating
import resource.Resource

/**
 * Reading and submitting the ratings of the user's orders and the ratings of a shop.
 */
interface RatingsUseCase {

    /**
     * The order together with its rating, fetched at the same time.
     */
    suspend fun getRateableOrder(orderId: Long): Result<RateableOrder>

    fun getOrderRating(id: Long): Single<Resource<*>>

    /**
     * The user's ratings, limit of them from offset on.
     */
    fun getRatings(offset: Int, limit: Int): Single<Resource<*>>

    /**
     * An error Single when shopId is null.
     */
    fun getShopRatings(
        shopId: Long?,
        imageType: String?,
        latitude: Double?,
        longitude: Double?,
        page: Int,
        pageSize: Int,
    ): Single<Resource<*>>

    fun submitOrderRating(orderId: Long?, rating: Rating?): Single<Resource<*>>

    /**
     * A failed Result, without a request, when orderId or rating is null.
     */
    suspend fun submitOrderRatingSuspended(orderId: Long?, rating: Rating?): Result<Rating>
}
