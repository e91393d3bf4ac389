/*
 * Bundles a title, optional quantity and amount text, and a breakdown list with the shared
 * component fields, all as read-only values.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Only uuid, parent, events, componentList and tooltip reach BaseComponent's constructor; insets
 * and style are overridden here only.
 */
data class OrderProductTierComponent(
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
