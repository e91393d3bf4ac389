package app.action

import ui.component.BaseComponent

/**
 * Shows [component] (a bottom sheet, snack, modal ...) and then runs the success or failure
 * commands, as the component reports.
 */
data class InvokeComponentCommand(
    val component: BaseComponent?,
    val success: List<Command>?,
    val failure: List<Command>?
) : Command
