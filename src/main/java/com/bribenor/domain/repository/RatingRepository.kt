package com.bribenor.domain.repository

import rating.Rating
import io.reactivex.rxjava3.core.Single
import resource.Resource

interface RatingRepository : CacheableRepository {
    fun getOrderRating(orderId: Long): Single<Resource<*>>
    /**
     * This is the suspend form of getOrderRating.
     */
    suspend fun getOrderRatingSuspended(orderId: Long): Result<Rating>

    /**
     * The user's ratings, a page of [pageSize] from [page] on.
     */
    fun getRatings(page: Int, pageSize: Int): Single<Resource<*>>

    fun getShopRatings(
        shopId: Long,
        slug: String?,
        latitude: Double?,
        longitude: Double?,
        page: Int,
        pageSize: Int
    ): Single<Resource<*>>

    fun submitOrderRating(orderId: Long, rating: Rating): Single<Resource<*>>
    /**
     * Failure can come back inside Result instead of being thrown.
     */
    suspend fun submitOrderRatingSuspended(orderId: Long, rating: Rating): Result<Rating>
}
