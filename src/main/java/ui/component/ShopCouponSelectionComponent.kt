package ui.component

import ui.event.DomainEvents

/**
 * Selectable coupon with title, subtitle, description, code and logo.
 */
data class ShopCouponSelectionComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val subtitle: String,
    val description: String,
    val couponCode: String,
    val logoUrl: String,
    val isSelected: Boolean,
    val isEnabled: Boolean
) : BaseComponent(uuid, parent, events, componentList, tooltip)
