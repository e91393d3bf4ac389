/*
 * Maps a status string to the object whose value equals it; any other string yields null, never
 * Unknown.
 */
package app.order.domain

import app.order.domain.OrderStatus.Accepted
import app.order.domain.OrderStatus.Cancelled
import app.order.domain.OrderStatus.Submitted

fun String.toDomainModel() = when (this) {
    Submitted.value -> Submitted
    Accepted.value -> Accepted
    Cancelled.value -> Cancelled
    else -> null
}
