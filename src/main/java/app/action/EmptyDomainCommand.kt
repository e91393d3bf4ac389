package app.action

/**
 * A command that does nothing: what a server command with an unknown action maps to, so that it
 * still holds its place in a list.
 */
class EmptyDomainCommand : Command
