/*
 * Command value holding two optional nested command lists, success and failure.
 */
package app.action

data class SwitchCardViewsCommand(
    val success: List<Command>?,
    val failure: List<Command>?
) : Command
