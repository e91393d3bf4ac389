/*
 * Maps a rating list response to Resource.Success with its domain model, or to Resource.Error with
 * the server's code and message.
 */
package com.bribenor.data.repository

import app.api.ApiRatingExtendedListResponse
import io.reactivex.rxjava3.functions.Function
import app.mapper.ModelMapper
import resource.Resource

/**
 * Implements the RxJava Function so it can be passed straight to map.
 */
object RatingMapper : Function<ApiRatingExtendedListResponse, Resource<*>> {
    override fun apply(apiRatingExtendedResponse: ApiRatingExtendedListResponse): Resource<*> {
        return if (apiRatingExtendedResponse.isSuccess) {
            Resource.Success(ModelMapper.toDomainModel(apiRatingExtendedResponse))
        } else {
            Resource.Error<Nothing>(apiRatingExtendedResponse.errorCode, apiRatingExtendedResponse.message)
        }
    }
}
