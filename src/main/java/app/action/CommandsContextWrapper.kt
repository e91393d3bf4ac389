package app.action

/** Класс-"обёртка" предназначен для добавления контекста к "списку" команд. */
data class CommandsContextWrapper(
	val owner: String?,
	val commands: List<Command>?
)
