/*
 * Maps a dismiss payload to a DismissCommand, converting each nested success and failure command
 * and dropping any that convert to null; absent lists stay null.
 */
package app.api.command

import app.action.Command
import app.action.DismissCommand

data class ApiDismissCommand(
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {

    override fun toDomainCommand(): Command? {
        val success = success?.mapNotNull { it.toDomainCommand() }
        val failure = failure?.mapNotNull { it.toDomainCommand() }

        return DismissCommand(
            success = success,
            failure = failure
        )
    }
}
