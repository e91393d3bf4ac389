/*
 * Maps a help-center trigger received as JSON into a HelpCenter destination, passing along the
 * order id when one is given.
 */
package app.api.command

import app.action.Destination
import com.google.gson.annotations.SerializedName

data class ApiHelpCenterTriggerCommand(
    private val data: ApiHelpCenterTriggerData?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {

    /**
     * A null data object or a missing order_id gives HelpCenter(null), never a null command.
     */
    override fun toDomainCommand() =
        Destination.HelpCenter(data?.orderId)

    data class ApiHelpCenterTriggerData(
        @SerializedName("order_id")
        val orderId: Long?
    )
}
