package app.api.command

import app.action.Command
import app.action.EmptyDomainCommand

/**
 * A server command whose name or action this app doesn't know; it maps to a command that does
 * nothing, so that it still holds its place in a list.
 */
class UnknownCommand : ApiCommand() {
    override fun toDomainCommand(): Command = EmptyDomainCommand()
}
