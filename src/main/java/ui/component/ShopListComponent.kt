package ui.component

import ui.event.DomainEvents
import filter.Filter

/**
 * Data-class equality and copy() include filters; insets and style are overrides not passed to
 * BaseComponent's constructor.
 */
data class ShopListComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val filters: List<Filter>
) : BaseComponent(uuid, parent, events, componentList, tooltip) {

}
