/*
 * Converts an order-list API response into a Resource: on success each API order is mapped to its
 * domain model, and on failure the response's error code and message are carried over.
 */
package com.bribenor.data.repository

import api.userorder.ApiUserOrder
import app.api.ApiUserOrderListResponse
import app.mapper.toDomainModel
import resource.Resource
import domain.order.UserOrder
import io.reactivex.rxjava3.functions.Function

internal object OrderListMapper : Function<ApiUserOrderListResponse, Resource<List<UserOrder>>> {

    override fun apply(userOrderListResponse: ApiUserOrderListResponse): Resource<List<UserOrder>> {
        return if (userOrderListResponse.isSuccess) {
            // A successful response with a null order list still counts as success and gives an
            // empty list.
            userOrderListResponse.orders
                ?.map(ApiUserOrder::toDomainModel)
                ?.run { Resource.Success(this) }
                ?: Resource.Success(emptyList())
        } else {
            Resource.Error(userOrderListResponse.errorCode, userOrderListResponse.message)
        }
    }
}
