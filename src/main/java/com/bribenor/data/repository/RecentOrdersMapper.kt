/*
 * Converts a recent-orders response into a Resource, mapping each entry through RecentOrderMapper.
 * A success without a list still yields an empty Success, and a failure carries the response's
 * error code and message.
 */
package com.bribenor.data.repository

import app.api.ApiUserRecentOrderListResponse
import recentorder.RecentOrderMapper
import resource.Resource
import app.order.RecentOrder
import io.reactivex.rxjava3.functions.Function

internal object RecentOrdersMapper : Function<ApiUserRecentOrderListResponse, Resource<List<RecentOrder>>> {

    override fun apply(response: ApiUserRecentOrderListResponse): Resource<List<RecentOrder>> {
        return if (response.isSuccess) {
            response.recentOrders
                ?.map(RecentOrderMapper::toDomainModel)
                ?.run { Resource.Success(this) }
                ?: Resource.Success(emptyList())
        } else {
            Resource.Error(response.errorCode, response.message)
        }
    }
}
