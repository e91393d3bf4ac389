/*
 * Converts the four nullable API command lists into domain commands and bundles them into a
 * DomainEvents.
 */
package app.events

import app.api.command.ApiCommand
import ui.event.DomainEvents
import org.json.JSONException

data class ApiEvents(

    val click: List<ApiCommand>? = null,
    val init: List<ApiCommand>? = null,
    val swipe: List<ApiCommand>? = null,
    val render: List<ApiCommand>? = null

) {

    @Throws(JSONException::class)
    fun toDomainEvents(): DomainEvents {
        val click = click?.mapNotNull { it.toDomainCommand() }
        val init = init?.mapNotNull { it.toDomainCommand() }
        val swipe = swipe?.mapNotNull { it.toDomainCommand() }
        val render = render?.mapNotNull { it.toDomainCommand() }

        return DomainEvents(
            click = click,
            init = init,
            swipe = swipe,
            render = render
        )
    }
}
