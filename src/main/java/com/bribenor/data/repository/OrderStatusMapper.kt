/*
 * Maps a status poll response to its domain state, returning the preset errorStatus when data is
 * null or converts to null, instead of failing.
 */
package com.bribenor.data.repository

import app.api.ApiPayloadBResponse
import app.mapper.toDomainModel
import app.order.domain.OrderStateInfo
import io.reactivex.rxjava3.functions.Function

internal class OrderStatusMapper(
    private val errorStatus: OrderStateInfo
) : Function<ApiPayloadBResponse, OrderStateInfo> {

    override fun apply(response: ApiPayloadBResponse): OrderStateInfo {
        return response.data
            ?.toDomainModel()
            ?: errorStatus
    }
}
