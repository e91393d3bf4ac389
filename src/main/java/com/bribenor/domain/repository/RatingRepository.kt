package com.bribenor.domain.repository

import rating.Rating
import io.reactivex.rxjava3.core.Single
import resource.Resource

interface RatingRepository : CacheableRepository {
    fun getOrderRating(orderId: Long): Single<Resource<*>>
    /**
     * This is the suspend form of getOrderRating. Its Result<Any> needs a cast on success.
     */
    suspend fun getOrderRatingSuspended(orderId: Long): Result<Any>

    fun getRatings(shopId: Int, countryId: Int): Single<Resource<*>>

    fun getShopRatings(
        shopTypeId: Long,
        vendorIds: String,
        districtId: Double?,
        cityId: Double?,
        pageNumber: Int,
        page: Int
    ): Single<Resource<*>>

    fun submitOrderRating(orderId: Long, rating: Rating): Single<Resource<*>>
    /**
     * Failure can come back inside Result instead of being thrown.
     */
    suspend fun submitOrderRatingSuspended(orderId: Long, rating: Rating): Result<Any>
}
