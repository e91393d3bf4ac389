/*
 * Maps a set command to a SetCommand, or to null unless name, type and value are all present.
 */
package app.api.command

import app.action.Command
import app.action.SetCommand
import app.action.SetValueType

data class ApiSetCommand(
    private val name: String?,
    private val type: String?,
    private val value: String?
) : ApiCommand() {
    override fun toDomainCommand(): Command? {
        if (name == null || type == null || value == null) {
            return null
        }

        // A type string with no matching SetValueType gives a null setType, but the command is
        // still built.
        val setType = SetValueType.values().find { it.value == type }
        return SetCommand(name, setType, value)
    }
}
