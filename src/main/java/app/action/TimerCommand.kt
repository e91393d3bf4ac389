/*
 * Command value holding a seconds count plus optional success and failure command lists.
 */
package app.action

data class TimerCommand(
    val success: List<Command>?,
    val failure: List<Command>?,
    val seconds: Int
) : Command
