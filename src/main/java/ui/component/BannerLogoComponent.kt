/*
 * Holds data for a component that shows a logo at a given height.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Insets and style are overridden here but not passed to BaseComponent's constructor.
 */
data class BannerLogoComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val logo: String,
    val height: Int
) : BaseComponent(uuid, parent, events, componentList, tooltip)
