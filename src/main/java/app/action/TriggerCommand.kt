/*
 * Command value wrapping a required Action with optional success and failure command lists.
 */
package app.action

data class TriggerCommand(val success: List<Command>?, val failure: List<Command>?, val action: Action) : Command
