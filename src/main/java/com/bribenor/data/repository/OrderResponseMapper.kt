/*
 * Converts a single-order API response into a Resource. It succeeds only when the response reports
 * success and carries an order. A successful response without an order becomes Error with the
 * response's code and message.
 */
package com.bribenor.data.repository

import app.api.ApiUserOrderResponse
import app.mapper.toDomainModel
import resource.Resource
import domain.order.UserOrder
import io.reactivex.rxjava3.functions.Function

internal object OrderResponseMapper : Function<ApiUserOrderResponse, Resource<UserOrder>> {

    override fun apply(apiUserOrderResponse: ApiUserOrderResponse): Resource<UserOrder> {
        val apiUserOrder = apiUserOrderResponse.order

        return if (apiUserOrderResponse.isSuccess && apiUserOrder != null) {
            Resource.Success(apiUserOrder.toDomainModel())
        } else {
            Resource.Error(apiUserOrderResponse.errorCode, apiUserOrderResponse.message)
        }
    }
}
