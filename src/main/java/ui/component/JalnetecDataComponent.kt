/*
 * Wraps one OffersInfo value, exposed as jalnetec, inside the shared component fields.
 */
package ui.component

import app.cart3.OffersInfo
import ui.event.DomainEvents

/**
 * Nothing has a default, uuid included; only the first five shared fields reach the BaseComponent
 * constructor.
 */
data class JalnetecDataComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val jalnetec: OffersInfo
): BaseComponent(uuid, parent, events, componentList, tooltip)
