/*
 * Maps a student-pass navigate command to Destination.StudentPass, ignoring its type field.
 */
package app.api.command

import app.action.Command
import app.action.Destination

data class ApiStudentPassNavigateCommand(
    private val type: String?
) : ApiCommand() {

    override fun toDomainCommand(): Command {
        return Destination.StudentPass
    }
}
