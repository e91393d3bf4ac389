package app.action

import ui.component.BaseComponent

/**
 * Command that replaces the component identified by [uuid].
 */
data class ReplaceComponentCommand(
    val uuid: String,
    val component: BaseComponent?,
) : Command
