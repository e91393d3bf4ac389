/*
 * Command value with an optional url, two command lists and showLoader defaulting to true.
 */
package app.action

data class UrlFetchCommand(
    val url: String?,
    val success: List<Command>?,
    val failure: List<Command>?,
    val showLoader: Boolean = true
) : Command
