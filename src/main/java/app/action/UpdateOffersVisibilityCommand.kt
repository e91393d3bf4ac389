/*
 * Command value whose shouldHide defaults to false; it comes first, so omitting it requires named
 * arguments.
 */
package app.action

data class UpdateOffersVisibilityCommand(
    val shouldHide: Boolean = false,
    val success: List<Command>?,
    val failure: List<Command>?
) : Command
