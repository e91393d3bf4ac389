/*
 * Maps an ErrorResponse stream to a Resource, subscribing on the IO scheduler. A successful
 * response becomes Success(true), and anything else becomes Error with the response's error code
 * and message.
 */
package com.bribenor.data.mapper.response

import api3.ErrorResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import resource.Resource

fun Single<ErrorResponse>.handleBaseResponse(): Single<Resource<*>> {
    return this
        .subscribeOn(Schedulers.io())
        .map { baseResponse ->
            if (baseResponse.isSuccess) {
                Resource.Success(true)
            } else {
                Resource.Error(baseResponse.errorCode, baseResponse.message)
            }
        }
}
