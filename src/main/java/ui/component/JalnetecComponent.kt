/*
 * Bundles a title, a remaining-time value and a list of tiers with the shared component fields.
 */
package ui.component

import jalnetec.Tier
import ui.event.DomainEvents

/**
 * Every property is required, so callers supply the uuid and each nullable field explicitly.
 */
data class JalnetecComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val remainingTime: Double,
    val tiers: List<Tier>
): BaseComponent(uuid, parent, events, componentList, tooltip)
