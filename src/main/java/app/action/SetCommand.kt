package app.action

/**
 * Command for setting variable.
 */
data class SetCommand(
    val name: String?,
    val type: SetValueType?,
    val value: String?,
) : Command
