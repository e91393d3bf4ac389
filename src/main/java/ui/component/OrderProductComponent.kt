/*
 * Describes a component with a required title, nullable quantity and amount strings, and a
 * non-null, possibly empty, breakdown list.
 */
package ui.component

import ui.event.DomainEvents

/**
 * As a data class, its equality, hashCode and copy cover all eleven constructor properties,
 * including the list fields.
 */
data class OrderProductComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val quantity: String?,
    val amount: String?,
    val breakDowns: List<Breakdown>,
) : BaseComponent(uuid, parent, events, componentList, tooltip)
