/*
 * Holds the data for a banner: a title, a cover URL, an optional point count and tint color, and
 * the shared component fields.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Only five of the fields reach the BaseComponent constructor.
 */
data class GamificationBannerComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    override val rank: Int?,
    val title: String,
    val coverUrl: String,
    val points: Int?,
    val pointsTintColor: String?,
) : BaseComponent(uuid, parent, events, componentList, tooltip)
