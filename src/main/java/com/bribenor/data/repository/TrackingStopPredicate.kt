/*
 * Decides when tracking polling stops. On an initial load, the first tracking without an Error
 * status ends it; otherwise polling continues until the status is a ValuedStatus.
 */
package com.bribenor.data.repository

import domain.OrderTracking
import domain.TrackingStatus
import io.reactivex.rxjava3.functions.Predicate

internal class TrackingStopPredicate(
    private val initial: Boolean

) : Predicate<OrderTracking> {

    override fun test(tracking: OrderTracking): Boolean {
        return if (initial) {
            tracking.status !is TrackingStatus.Error
        } else {
            tracking.status is TrackingStatus.ValuedStatus
        }
    }
}
