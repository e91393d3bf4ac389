/*
 * Wraps a delete-cart request as a TriggerCommand carrying Action.DeleteCart for the shop id in
 * data, plus the converted success and failure follow-up commands.
 */
package app.api.command

import app.action.Action
import app.action.Command
import app.action.TriggerCommand
import com.google.gson.annotations.SerializedName

data class ApiDeleteCartTriggerCommand(
    private val data: Data?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {

    override fun toDomainCommand(): Command? {
        // If either data or its shop id is absent, no trigger is produced and null is returned.
        val shopId = data?.shopId ?: return null
        val action = Action.DeleteCart(shopId)

        val success = success?.mapNotNull { it.toDomainCommand() }
        val failure = failure?.mapNotNull { it.toDomainCommand() }

        return TriggerCommand(
            success = success,
            failure = failure,
            action = action
        )
    }

    data class Data(
        @SerializedName("shop_id")
        val shopId: Long?
    )
}
