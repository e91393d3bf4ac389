/*
 * Describes an order entry as a UI component, adding a required title plus optional subtitle and
 * logo to BaseComponent's fields.
 */
package ui.component

import ui.event.DomainEvents

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the child
 * componentList.
 */
data class OrderComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val subtitle: String?,
    val logo: String?
) : BaseComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
)
