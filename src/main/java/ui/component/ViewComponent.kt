/*
 * A component with no fields of its own beyond BaseComponent. It passes the identity, parent,
 * events, children and tooltip to the base constructor.
 */
package ui.component

import ui.event.DomainEvents

data class ViewComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
) : BaseComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
)
