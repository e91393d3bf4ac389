package ui.component

import ui.event.DomainEvents

/**
 * A representation of single product item.
 * @see BaseComponent
 *
 * @property cover source of main picture for product.
 * @property name name of the product.
 * @property shopName name of the shop that sells the product.
 * @property price price of the product.
 */
data class ProductComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val cover: String,
    val name: String,
    var shopName: String,
    val price: Double,
) : BaseComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip,
)
