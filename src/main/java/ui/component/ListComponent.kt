/*
 * Describes a list node: the shared BaseComponent fields plus an optional title, with child nodes
 * held in componentList.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Both title and componentList may be null.
 */
data class ListComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String?,
) : BaseComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip,
)
