/*
 * Holds the data for a group: the shared component fields and an optional title, with child
 * components in componentList.
 */
package ui.component

import ui.event.DomainEvents

data class GroupComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String?,
) : BaseComponent(uuid, parent, events, componentList, tooltip)
