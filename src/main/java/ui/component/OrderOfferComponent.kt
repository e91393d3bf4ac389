/*
 * Describes an order offer as a UI component, adding a required title, optional quantity and
 * amount text, and a list of Breakdown items.
 */
package ui.component

import ui.event.DomainEvents

/**
 * breakDowns is non-null, so an offer without breakdowns must pass an empty list rather than null.
 */
data class OrderOfferComponent(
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
    val breakDowns: List<Breakdown>
) : BaseComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
)
