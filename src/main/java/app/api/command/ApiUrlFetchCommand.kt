/*
 * Converts a parsed URL fetch into a UrlFetchCommand and recursively converts its success and
 * failure commands.
 */
package app.api.command

import app.action.Command
import app.action.UrlFetchCommand

internal data class ApiUrlFetchCommand(
    private val url: String?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?,
) : ApiCommand() {

    override fun toDomainCommand(): Command? {
        // The url and both lists are required; if any of them is null the result is null.
        return if (url == null || success == null || failure == null) {
            null
        } else {
            UrlFetchCommand(
                success = success.mapNotNull { it.toDomainCommand() },
                failure = failure.mapNotNull { it.toDomainCommand() },
                url = url
            )
        }
    }
}
