/*
 * Wrapper component: shared BaseComponent fields plus a required title and an optional subtitle
 * and asset that default to null.
 */
package ui.component

import app.media.Background
import ui.event.DomainEvents

/**
 * As a data class, equality and copy cover every constructor property, including insets and style.
 */
data class WrapperComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,

    val title: String,
    val subtitle: String? = null,
    val asset: Background? = null
) : BaseComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
)
