/*
 * Converts a parsed timer into a TimerCommand, using 60 seconds when no duration is given.
 */
package app.api.command

import app.action.Command
import app.action.TimerCommand

internal data class ApiTimerCommand(
    private val seconds: Int?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?,
) : ApiCommand() {

    override fun toDomainCommand(): Command {

        val seconds: Int = if (seconds == null) {
            60
        } else {
            seconds
        }

        // Unlike the trigger commands, null success or failure lists pass through as null instead
        // of rejecting the whole command.
        return TimerCommand(
            success = success?.mapNotNull { it.toDomainCommand() },
            failure = failure?.mapNotNull { it.toDomainCommand() },
            seconds = seconds
        )
    }
}
