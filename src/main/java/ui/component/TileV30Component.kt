package ui.component

import app.media.Background
import ui.event.DomainEvents

/**
 * Only the first five fields reach BaseComponent's constructor; insets and style are overrides. Title
 * is required.
 */
data class TileV30Component(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val subtitle: String?,
    val asset: Background?
) : BaseComponent(uuid, parent, events, componentList, tooltip)
