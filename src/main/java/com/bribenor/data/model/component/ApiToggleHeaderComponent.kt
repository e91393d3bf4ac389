/*
 * Converts a parsed toggle header into the domain ToggleHeaderComponent. Its click events always
 * end with a SwitchCardViewsCommand, and it returns null when either the uuid or the title is
 * missing.
 */
package com.bribenor.data.model.component

import app.action.SwitchCardViewsCommand
import org.json.JSONException
import ui.component.BaseComponent as DomainComponent
import ui.event.DomainEvents
import ui.component.ToggleHeaderComponent

class ApiToggleHeaderComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    data class Attributes(
        val title: String? = null
    ) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        /**
         * Built with empty success and failure lists and created on every call, even when the
         * method later returns null.
         */
        val defaultCommand = SwitchCardViewsCommand(success = emptyList(), failure = emptyList())
        // The default switch command is always appended after the mapped click commands
        val commands =
            (events?.click?.mapNotNull { it.toDomainCommand() }?.plus(defaultCommand) ?: listOf(defaultCommand))
        /**
         * Click is never null here: two mappable click commands give three entries, and no click
         * events give just the default one. Init, swipe and render stay null when absent, and each
         * drops commands whose conversion yields null.
         */
        val eventsModel = DomainEvents(
            click = commands,
            init = events?.init?.mapNotNull { it.toDomainCommand() },
            swipe = events?.swipe?.mapNotNull { it.toDomainCommand() },
            render = events?.render?.mapNotNull { it.toDomainCommand() }
        )

        val id = uuid ?: return null
        /**
         * Passing this check proves attributes is non-null, which lets the lines below access it
         * without safe calls.
         */
        val title = attributes?.title ?: return null

        return ToggleHeaderComponent(
            uuid = id,
            parent = parent,
            events = eventsModel,
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes.tooltip?.toDomainTooltip(),
            style = attributes.style?.toDomainStyle(),
            insets = attributes.insets?.toDomainInsets(),
            title = title
        )
    }
}
