/*
 * Maps the API cart validation command to the domain command, converting each nested success and
 * failure command recursively.
 */
package app.api.command

import app.action.CartValidateCommand
import app.action.Command

data class ApiCartValidateCommand(
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {

    override fun toDomainCommand(): Command? {
        // A null list stays null, while null results of nested conversions are filtered out.
        val successCommands = success?.mapNotNull { it.toDomainCommand() }
        val failureCommands = failure?.mapNotNull { it.toDomainCommand() }

        return CartValidateCommand(successCommands, failureCommands)
    }
}
