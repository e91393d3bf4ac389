/*
 * Maps a show-offers payload to an UpdateOffersVisibilityCommand with shouldHide false, converting
 * the nested success and failure commands recursively.
 */
package app.api.command

import app.action.Command
import app.action.UpdateOffersVisibilityCommand

data class ApiCatalogShowOffersCommand(
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {

    override fun toDomainCommand(): Command? {
        // Children that convert to null are dropped, and a null list stays null.
        val success = success?.mapNotNull { it.toDomainCommand() }
        val failure = failure?.mapNotNull { it.toDomainCommand() }

        return UpdateOffersVisibilityCommand(
            shouldHide = false,
            success = success,
            failure = failure
        )
    }
}
