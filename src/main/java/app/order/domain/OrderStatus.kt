package app.order.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class OrderStatus(val value: String) : Parcelable {

    object Unknown : OrderStatus("")

    abstract class ValuedStatus(value : String) : OrderStatus(value)

    object Submitted : OrderStatus("submitted")

    object Accepted : ValuedStatus("accepted")

    object Cancelled : ValuedStatus("cancelled")
}
