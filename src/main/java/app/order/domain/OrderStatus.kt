/*
 * Closed set of Parcelable order states, each holding its string form in value; Accepted and
 * Cancelled derive via ValuedStatus, the rest directly.
 */
package app.order.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class OrderStatus(val value: String) : Parcelable {

    @Parcelize
    object Unknown : OrderStatus("")

    sealed class ValuedStatus(private val statusValue: String) : OrderStatus(statusValue)

    @Parcelize
    object Submitted : OrderStatus("submitted")

    @Parcelize
    object Accepted : ValuedStatus("accepted")

    @Parcelize
    object Cancelled : ValuedStatus("cancelled")
}
