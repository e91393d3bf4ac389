/*
 * Converts a tracking response to its domain form. When that gives null, it emits an Error
 * tracking with the response's error code, or an empty string if the code is null.
 */
package com.bribenor.data.repository

import app.api.ApiPayloadCResponse
import app.mapper.toDomainModel
import domain.OrderTracking
import domain.TrackingStatus
import io.reactivex.rxjava3.functions.Function

internal object TrackingStateMapper : Function<ApiPayloadCResponse, OrderTracking> {

    override fun apply(response: ApiPayloadCResponse): OrderTracking {
        return response.toDomainModel()
            ?: OrderTracking(status = TrackingStatus.Error(response.errorCode.orEmpty()))
    }
}
