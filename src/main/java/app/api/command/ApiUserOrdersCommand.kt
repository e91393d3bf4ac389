/*
 * Converts a parsed user-orders entry into a UserOrders destination that carries the optional
 * tracking-mode flag.
 */
package app.api.command

import app.action.Command
import app.action.Destination
import app.action.UserOrdersParameters
import com.google.gson.annotations.SerializedName

internal data class ApiUserOrdersCommand(
    private val type: String?,
    @SerializedName("params")
    private val parameters: Parameters? = null
) : ApiCommand() {

    override fun toDomainCommand(): Command {
        // The type field is never read; a missing params object gives a null tracking flag, not a
        // null command.
        return Destination.UserOrders(
            UserOrdersParameters(
                parameters?.isTrackingMode
            )
        )
    }

    internal data class Parameters(

        @SerializedName("is_tracking_mode")
        val isTrackingMode: Boolean? = null
    )
}
