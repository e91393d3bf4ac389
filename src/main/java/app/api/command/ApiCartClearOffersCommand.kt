/*
 * Maps the API clear-offers command to the domain command by converting its nested success and
 * failure lists recursively.
 */
package app.api.command

import app.action.CartClearOffersCommand
import app.action.Command

data class ApiCartClearOffersCommand(
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {

    override fun toDomainCommand(): Command? {
        // Nested commands that convert to null are dropped; an absent list stays null, not empty.
        val successCommands = success?.mapNotNull { it.toDomainCommand() }
        val failureCommands = failure?.mapNotNull { it.toDomainCommand() }

        return CartClearOffersCommand(successCommands, failureCommands)
    }
}
