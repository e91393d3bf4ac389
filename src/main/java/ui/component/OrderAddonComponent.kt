/*
 * Describes an order add-on as a UI component, extending BaseComponent with optional title and
 * icon text and an amount string.
 */
package ui.component

import ui.event.DomainEvents

/**
 * amount has no default, so callers must pass it even when null; insets and style are only
 * overrides here, since the superclass constructor takes just uuid, parent, events, componentList
 * and tooltip.
 */
data class OrderAddonComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String? = null,
    val icon: String? = null,
    val amount: String?
) : BaseComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
)
