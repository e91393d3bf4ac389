/*
 * Carries two integers, count and cycle, as component data, with no check on their range or sign.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Data-class equality, hashCode and copy cover all nine constructor properties, count and cycle
 * included.
 */
data class RubyCounterComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val count: Int,
    val cycle: Int
) : BaseComponent(uuid, parent, events, componentList, tooltip)
