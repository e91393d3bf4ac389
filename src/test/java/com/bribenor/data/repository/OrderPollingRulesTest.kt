package com.bribenor.data.repository

import app.order.domain.OrderStateInfo
import app.order.domain.OrderStatus
import domain.OrderTracking
import domain.TrackingStatus
import io.reactivex.rxjava3.core.Flowable
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * When the thank-you screen stops polling: the order's state once the shop has accepted or
 * cancelled it, the live tracking once the order is delivered or cancelled, and the first look at
 * the tracking as soon as it answers without an error.
 */
class OrderPollingRulesTest {

    private fun tracking(initial: Boolean, vararg statuses: TrackingStatus) =
        Flowable.fromArray(*statuses).map { OrderTracking(status = it) }
            .takeUntil(TrackingStopPredicate(initial)).map { it.status }.toList().blockingGet()

    @Test
    fun pollingStopsAtTheFirstFinalAnswer() {
        val states = Flowable.just(OrderStatus.Unknown, OrderStatus.Submitted, OrderStatus.Accepted, OrderStatus.Cancelled)
            .map { OrderStateInfo(it) }.takeUntil(TerminalStatusPredicate).map { it.status }.toList().blockingGet()
        assertEquals(listOf(OrderStatus.Unknown, OrderStatus.Submitted, OrderStatus.Accepted), states)

        val error = TrackingStatus.Error()
        assertEquals(listOf(error, TrackingStatus.InProgress), tracking(true, error, TrackingStatus.InProgress, TrackingStatus.Delivered))
        assertEquals(
            listOf(error, TrackingStatus.InProgress, TrackingStatus.Delivered),
            tracking(false, error, TrackingStatus.InProgress, TrackingStatus.Delivered, TrackingStatus.InProgress)
        )
    }
}
