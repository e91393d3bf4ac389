/*
 * Immutable component data: a required title, optional quantity and amount kept as text, and a
 * list of breakdown entries.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Insets and style are overridden here but are not passed to the BaseComponent constructor.
 */
data class OrderOfferTierComponent(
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
