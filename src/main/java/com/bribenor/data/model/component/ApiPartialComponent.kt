/*
 * Converts an API partial component into a domain ListComponent, carrying over its shared base
 * fields, its converted children and its optional title, tooltip, insets and style.
 */
package com.bribenor.data.model.component


class ApiPartialComponent(private val attributes: Attributes? = null) : BaseComponent() {


    data class Attributes(
        val title: String? = null,
    ) : ComponentOptions()

    override fun toDomainComponent(): ui.component.BaseComponent? {


        /**
         * Without a uuid no domain component is built, and a parent's mapNotNull will drop this
         * child.
         */
        val uuid = uuid ?: return null
        val parent = parent
        val events = events?.toDomainEvents()
        /**
         * Null entries and children whose conversion returns null are dropped, so three entries
         * with one null give a two-item list.
         */
        val componentList = componentList?.mapNotNull { it?.toDomainComponent() }

        /**
         * When attributes is null, tooltip, insets, style and title all stay null.
         */
        val tooltip = attributes?.tooltip?.toDomainTooltip()
        val insets = attributes?.insets?.toDomainInsets()
        val style = attributes?.style?.toDomainStyle()
        val title = attributes?.title

        return ui.component.ListComponent(
            uuid = uuid,
            parent = parent,
            events = events,
            componentList = componentList,
            tooltip = tooltip,
            insets = insets,
            style = style,
            title = title
        )
    }
}
