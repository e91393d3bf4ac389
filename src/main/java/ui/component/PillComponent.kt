/*
 * Holds a pill element's data: a required title and an icon that may be null.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Insets and style override base properties but are not passed to the BaseComponent constructor.
 */
data class PillComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,

    val icon: String?,
    val title: String
) : BaseComponent(uuid, parent, events, componentList, tooltip)
