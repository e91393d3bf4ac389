/*
 * A Command with two nullable lists of further commands, named success and failure.
 */
package app.action

data class DismissCommand(
    val success: List<Command>?,
    val failure: List<Command>?
) : Command
