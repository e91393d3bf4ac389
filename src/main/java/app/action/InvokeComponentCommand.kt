package app.action

import ui.component.BaseComponent

/**
 * Asks the app to show a component (a modal, a snack ...) and then run the success or failure
 * commands. Any of the three may be null.
 */
data class InvokeComponentCommand(
    val component: BaseComponent?,
    val success: List<Command>?,
    val failure: List<Command>?
) : Command
