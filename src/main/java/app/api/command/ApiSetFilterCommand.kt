/*
 * Converts a set-filter command into a TriggerCommand that runs Action.SetFilter and carries the
 * converted success and failure command lists.
 */
package app.api.command

import app.action.Action
import app.action.Command
import app.action.TriggerCommand
import org.json.JSONException

data class ApiSetFilterCommand(
    private val name: String?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?,
    private val value: String? = null
) : ApiCommand() {

    @Throws(JSONException::class)
    override fun toDomainCommand(): Command {
        // A null name or value becomes an empty string, so the action is still built when the
        // payload omits them.
        val action = Action.SetFilter(key = name ?: "", value = value ?: "")

        return TriggerCommand(
            success = success?.mapNotNull { it.toDomainCommand() },
            failure = failure?.mapNotNull { it.toDomainCommand() },
            action = action
        )
    }
}
