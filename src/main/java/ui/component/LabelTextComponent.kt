/*
 * Holds one text-label node of a component tree: the fields every BaseComponent shares, plus the
 * label's text and a mode string.
 */
package ui.component

import ui.event.DomainEvents

/**
 * As a data class, its equals, hashCode and copy cover all nine constructor properties, including
 * the child list.
 */
data class LabelTextComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val text: String,
    val mode: String,
) : BaseComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip,
)
