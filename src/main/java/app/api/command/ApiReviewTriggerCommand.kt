/*
 * Turns a review-trigger command into a TriggerCommand that pairs a review action for one order
 * with nested success and failure commands, each converted recursively.
 */
package app.api.command

import app.action.Action
import app.action.Command
import app.action.TriggerCommand
import com.google.gson.annotations.SerializedName

data class ApiReviewTriggerCommand(
    private val data: Data?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {
    override fun toDomainCommand(): Command? {
        // Without an order id the whole command is dropped by returning null.
        val orderId = data?.orderId ?: return null
        val reviewAction = Action.Review(orderId)
        // Nested commands that convert to null are skipped, and a null list stays null.
        val successCommands = success?.mapNotNull { it.toDomainCommand() }
        val failureCommands = failure?.mapNotNull { it.toDomainCommand() }
        return TriggerCommand(successCommands, failureCommands, reviewAction)
    }

    data class Data(
        @SerializedName("order_id")
        val orderId: Long?
    )
}
