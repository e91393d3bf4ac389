/*
 * Header component whose title is required; style and insets are overrides, and only the first
 * five fields reach BaseComponent's constructor.
 */
package ui.component

import ui.event.DomainEvents

data class ToggleHeaderComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val style: DomainStyle?,
    override val insets: DomainInsets?,
    val title: String,
) : BaseComponent(uuid, parent, events, componentList, tooltip)
