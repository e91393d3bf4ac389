/*
 * Converts a parsed search-bar component into the UI-layer search bar, copying parent, events,
 * child components, tooltip, insets, style and placeholder text; the placeholder may stay null.
 */
package com.bribenor.data.model.component


class ApiSearchBarComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    override fun toDomainComponent(): ui.component.SearchBarComponent? {
        // Without a uuid the conversion yields null, so a child like this is dropped by the
        // mapNotNull over componentList.
        val uuid = uuid ?: return null

        return ui.component.SearchBarComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            placeholder = attributes?.placeholder
        )
    }

    data class Attributes(
        val placeholder: String? = null
    ) : ComponentOptions()
}
