/*
 * Describes a launcher tile node: the shared BaseComponent fields, plus a required title, an
 * optional subtitle, a logo and cover images in four sizes.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Only title is non-null here, so any subtitle or image URL may be absent.
 */
data class LauncherTileComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val subtitle: String?,
    val coverXLargeImageUrl: String?,
    val coverLargeImageUrl: String?,
    val coverMediumLImageUrl: String?,
    val coverSmallLImageUrl: String?,
    val logoImageUrl: String?,
) : BaseComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip,
)
