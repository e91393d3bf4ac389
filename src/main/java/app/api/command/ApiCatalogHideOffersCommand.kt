/*
 * Maps the API hide-offers command onto the domain visibility-update command, converting nested
 * success and failure lists recursively.
 */
package app.api.command

import app.action.Command
import app.action.UpdateOffersVisibilityCommand

data class ApiCatalogHideOffersCommand(
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {

    override fun toDomainCommand(): Command? {
        val successCommands = success?.mapNotNull { it.toDomainCommand() }
        val failureCommands = failure?.mapNotNull { it.toDomainCommand() }

        // The leading flag is hardcoded to true for every hide-offers command.
        return UpdateOffersVisibilityCommand(true, successCommands, failureCommands)
    }
}
