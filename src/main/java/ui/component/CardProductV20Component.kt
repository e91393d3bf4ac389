/*
 * Holds the data for a product card as an immutable value: shop details, prices, cover image with
 * blur hash, badge and layout flags. Identity, parent, events, child list and tooltip are handed
 * to BaseComponent's constructor.
 */
package ui.component

import app.search.model.CardShopMessages
import badge.Badge
import ui.event.DomainEvents

/**
 * showDiscount is its own flag and is not worked out from price and fullPrice here.
 */
data class CardProductV20Component(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val shopInfo: ShopInfo?,
    val shopId: Long,
    val description: String,
    val price: Double,
    val fullPrice: Double,
    val minimumPrice: String,
    val cover: String?,
    val coverBlurHash: String?,
    val badge: Badge?,
    val wrapBadge: Boolean,
    val viewLayout: ViewLayout,
    val showActionIcon: Boolean,
    val messages: CardShopMessages?,
    val showDiscount: Boolean,
) : BaseComponent(
    uuid,
    parent,
    events,
    componentList,
    tooltip
) {
    /**
     * Groups the shop's title, optional logo, average rating and new-shop flag.
     */
    data class ShopInfo(
        val title: String,
        val logo: String?,
        val ratingAverage: Double,
        val isNew: Boolean,
    )

    /**
     * Each layout size carries a lowercase string value.
     */
    enum class ViewLayout(val value: String) {
        SMALL(value = "small"),
        MEDIUM(value = "medium"),
        FULL(value = "full")
    }
}
