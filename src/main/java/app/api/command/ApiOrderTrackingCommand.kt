/*
 * Turns an order-tracking command into an OrderTracking destination built from its order id.
 */
package app.api.command

import app.action.Command
import app.action.Destination
import app.action.OrderTrackingParameters
import com.google.gson.annotations.SerializedName

data class ApiOrderTrackingCommand(
        private val type: String?,
        private val parameters: ApiOrderTrackingParameters? = null
) : ApiCommand() {

    override fun toDomainCommand(): Command? {
        // Without parameters or an order_id the result is null. For example, order_id 42 gives
        // OrderTracking(OrderTrackingParameters(42)).
        return parameters?.orderId?.let {
            Destination.OrderTracking(OrderTrackingParameters(it))
        }
    }

    data class ApiOrderTrackingParameters(
            @SerializedName("order_id")
            val orderId: Long? = null
    )
}
