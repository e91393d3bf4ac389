/*
 * Carries an info block's required title, description and mode string, plus an optional badge,
 * alongside the shared component fields.
 */
package ui.component

import badge.Badge
import ui.event.DomainEvents

data class InfoComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val description: String,
    val badge: Badge?,
    val mode: String,
    val titleRes: Int? = null,
    val descriptionRes: Int? = null

) : BaseComponent(
    uuid,
    parent,
    events,
    componentList,
    tooltip
)
