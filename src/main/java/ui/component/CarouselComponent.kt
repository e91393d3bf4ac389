/*
 * Defines a carousel as a component with only the shared fields, so its content is the child
 * componentList that BaseComponent receives along with uuid, parent, events and tooltip.
 */
package ui.component

import ui.event.DomainEvents

data class CarouselComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?
) : BaseComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
)
