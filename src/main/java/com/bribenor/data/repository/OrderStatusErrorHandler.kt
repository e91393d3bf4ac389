/*
 * Used with onErrorResumeNext in status polling: it drops any throwable and emits the preset
 * status once, so the interval keeps running.
 */
package com.bribenor.data.repository

import app.order.domain.OrderStateInfo
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

internal class OrderStatusErrorHandler(
    private val errorStatus: OrderStateInfo
) : Function<Throwable, Flowable<OrderStateInfo>> {

    override fun apply(throwable: Throwable): Flowable<OrderStateInfo> {
        return Flowable.just(errorStatus)
    }
}
