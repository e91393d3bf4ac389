package app.action

/**
 * Something a server component asks the app to do (navigate, track, fetch a URL, set a value ...).
 * Each kind is its own class; the handlers tell them apart by type.
 */
interface Command
