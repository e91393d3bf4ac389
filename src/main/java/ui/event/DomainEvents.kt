package ui.event

import app.action.Command

/**
 * The commands a component runs on each of its events: when it is clicked, first shown (init),
 * swiped, or rendered.
 */
data class DomainEvents(
    val click: List<Command>? = null,
    val init: List<Command>? = null,
    val swipe: List<Command>? = null,
    val render: List<Command>? = null,
)
