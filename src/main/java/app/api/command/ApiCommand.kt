package app.api.command

import app.action.Command

/**
 * A command as the server sends it; CommandDeserializer picks the subclass. Each maps itself, and
 * its nested commands, to the app's [Command], or to null when it carries too little.
 */
abstract class ApiCommand {
    abstract fun toDomainCommand(): Command?
}
