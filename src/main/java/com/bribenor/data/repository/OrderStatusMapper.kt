package com.bribenor.data.repository

import api.ApiOrderStateInfoResponse
import mapper.toDomainModel
import app.order.domain.OrderStateInfo
import io.reactivex.rxjava3.functions.Function

internal class OrderStatusMapper(
    private val errorStatus: OrderStateInfo
) : Function<ApiOrderStateInfoResponse, OrderStateInfo> {

    /**
     * Missing data yields the shared errorStatus rather than an error, so polling keeps going.
     */
    override fun apply(response: ApiOrderStateInfoResponse): OrderStateInfo {
        return response.data
            ?.toDomainModel()
            ?: errorStatus
    }
}
