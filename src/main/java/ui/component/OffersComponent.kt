/*
 * Immutable data for an offers component with a title, description, optional Background asset and
 * footer text.
 */
package ui.component

import app.media.Background
import ui.event.DomainEvents

/**
 * Equality and copy cover every constructor field, nested componentList included, but only five
 * fields reach BaseComponent.
 */
data class OffersComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,

    val title: String,
    val description: String,
    val asset: Background?,
    val footerCtaText: String


) : BaseComponent(
    uuid,
    parent,
    events,
    componentList,
    tooltip
)
