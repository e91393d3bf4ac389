/*
 * Maps a server pill node, a title with an optional icon name, to a domain PillComponent.
 */
package com.bribenor.data.model.component


class ApiPillComponent(private val attributes: Attributes? = null) : BaseComponent()  {

    /**
     * icon holds a name string that is passed through unchanged as the icon.
     */
    data class Attributes(
        val icon: String? = null,
        val title: String? = null
    ) : ComponentOptions()

    override fun toDomainComponent(): ui.component.BaseComponent? {
        val uuid = uuid ?: return null
        /**
         * A pill with no uuid or no title maps to null. Styling, events and children are then read
         * from the same node.
         */
        val title = attributes?.title ?: return null
        val parent = parent
        val events = events?.toDomainEvents()
        val componentList = componentList?.mapNotNull { it?.toDomainComponent() }

        val tooltip = attributes?.tooltip?.toDomainTooltip()
        val insets = attributes?.insets?.toDomainInsets()
        val style = attributes?.style?.toDomainStyle()

        /**
         * A missing icon stays null and is not replaced by a default.
         */
        val iconName = attributes?.icon


        return ui.component.PillComponent(
            uuid = uuid,
            parent = parent,
            events = events,
            componentList = componentList,
            tooltip = tooltip,
            insets = insets,
            style = style,
            icon = iconName,
            title = title,
        )
    }


}
