/*
 * Offers order and shop rating calls in two styles. RxJava Singles run on the IO scheduler and
 * emit Resource values. Suspend functions run on the injected dispatcher and return kotlin.Result.
 * The Rx order-rating calls check isSuccess themselves and pass the payload mapping to
 * getOrderRatingResponse, while the suspend submit call uses getOrderRatingResult. Both turn a
 * missing or unmappable rating into the "error_empty_data" key, and the suspend versions return
 * exceptions from the service as failures instead of throwing.
 */
package com.bribenor.data.repository

import app.api.ApiOrderRatingResponse
import com.bribenor.domain.repository.RatingRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.mapper.ModelMapper
import rating.Rating
import resource.Resource
import app.network.api.RatingApi
import domain2.DomainShopRating

class RatingRepositoryImpl(
        private val service: RatingApi,
        private val dispatcher: CoroutineDispatcher
) : RatingRepository {

    /**
     * Does not check isSuccess, so callers must do that first; a null rating, or a null from
     * ModelMapper, gives the empty-data error.
     */
    private fun getOrderRatingResponse(response: ApiOrderRatingResponse): Resource<*> {
        return response.rating?.let { rating ->
            ModelMapper.toDomainModel(rating)?.let { domainRating ->
                Resource.Success(domainRating)
            }
        } ?: Resource.Error<Nothing>("error_empty_data")
    }

    /**
     * Result counterpart of getOrderRatingResponse, with the empty-data key carried as the
     * failure's message.
     */
    private fun getOrderRatingResult(response: ApiOrderRatingResponse): Result<Rating> {
        return response.rating?.let { rating ->
            ModelMapper.toDomainModel(rating)?.let { domainRating ->
                kotlin.Result.success(domainRating)
            }
        } ?: kotlin.Result.failure(Throwable("error_empty_data"))
    }

    override fun getOrderRating(orderId: Long): Single<Resource<*>> {
        return service.getOrderRating(orderId)
                .map { if (it.isSuccess) getOrderRatingResponse(it) else Resource.Error<Nothing>(it.errorCode, it.message) }
                .subscribeOn(Schedulers.io())
    }

    override suspend fun getOrderRatingSuspended(orderId: Long): Result<Rating> {
        return withContext(dispatcher) {
            try {
                val response = service.getOrderRatingSuspend(orderId)
                if (response.isSuccess) {
                    // Same null handling as getOrderRatingResult, written inline.
                    response.rating?.let {
                        ModelMapper.toDomainModel(it)
                    }?.let { kotlin.Result.success(it) } ?: kotlin.Result.failure(Throwable("error_empty_data"))
                } else {
                    // When the server sends no message, falls back to one that names the order id,
                    // e.g. "Could not fetch rating for order: 42".
                    kotlin.Result.failure(Throwable(response.message
                            ?: "Could not fetch rating for order: $orderId"))
                }
            } catch (e: Exception) {
                kotlin.Result.failure(e)
            }
        }
    }

    override fun getRatings(page: Int, pageSize: Int): Single<Resource<*>> {
        // page is passed unchanged as the offset argument and pageSize as the limit.
        return service.getRatings(limit = pageSize, offset = page)
                .map(RatingMapper)
                .subscribeOn(Schedulers.io())
    }

    override fun getShopRatings(shopId: Long, orderBy: String?, minRating: Double?, maxRating: Double?, page: Int, pageSize: Int): Single<Resource<*>> {
        // Success here depends only on whether ModelMapper returns a non-null model, not on
        // isSuccess.
        return service.getShopRatings(shopId, orderBy,minRating, maxRating,  page, pageSize)
                .subscribeOn(Schedulers.io())
                .map { response ->
                    ModelMapper.toDomainModel(response)?.let {
                        Resource.Success(it)
                    } ?: Resource.Error<Nothing>(response.errorCode, response.message)
                }

    }

    override fun submitOrderRating(orderId: Long, rating: Rating): Single<Resource<*>> {
        // The rating is converted to its API form before sending, and on success the rating in the
        // response, not the submitted one, is emitted.
        return service.submitOrderRating(orderId, ModelMapper.toApiModel(rating))
                .map { if (it.isSuccess) getOrderRatingResponse(it) else Resource.Error<Nothing>(it.errorCode, it.message) }
                .subscribeOn(Schedulers.io())
    }

    override suspend fun submitOrderRatingSuspended(orderId: Long, rating: Rating): Result<Rating> {
        return withContext(dispatcher) {
            try {
                val response = service.submitOrderRatingSuspend(orderId, ModelMapper.toApiModel(rating))
                if (response.isSuccess) {
                    getOrderRatingResult(response)
                } else {
                    kotlin.Result.failure(Throwable(response.message ?: "Could not submit order rating"))
                }
            } catch (e: Exception) {
                kotlin.Result.failure(e)
            }
        }
    }
}
