/*
 * Ends order-status polling: it returns true once the status is a ValuedStatus, and takeUntil then
 * emits that item and stops.
 */
package com.bribenor.data.repository

import app.order.domain.OrderStateInfo
import app.order.domain.OrderStatus
import io.reactivex.rxjava3.functions.Predicate

internal object TerminalStatusPredicate : Predicate<OrderStateInfo> {

    override fun test(orderStateInfo: OrderStateInfo): Boolean {
        return (orderStateInfo.status is OrderStatus.ValuedStatus)
    }
}
