/*
 * Turns any tracking request failure into one tracking with a default Error status, so the polling
 * interval keeps running.
 */
package com.bribenor.data.repository

import domain.OrderTracking
import domain.TrackingStatus
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

internal object TrackingErrorHandler : Function<Throwable, Flowable<OrderTracking>> {

    override fun apply(throwable: Throwable): Flowable<OrderTracking> {
        return Flowable.just(OrderTracking(status = TrackingStatus.Error()))
    }
}
