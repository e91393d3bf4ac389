/*
 * Describes one product or offer card in a component tree, with its prices, image, badge, tags,
 * cart quantity and display flags. ItemType records whether the card stands for a product code or
 * an offer id. toMenuItem maps that into a MenuItem with quick add enabled and keeps none of the
 * card's other fields.
 */
package ui.component

import app.search.model.MenuItem
import app.search.model.MenuItem.OfferItem
import app.search.model.MenuItem.ProductItem
import badge.Badge
import ui.event.DomainEvents
import offer.Offer
import product.Product
import product.ProductTag
import product.TierValue

/**
 * The first five shared fields go to BaseComponent. defaultBackground is the only var, so changing
 * it on an instance changes that instance's data-class equals and hashCode.
 */
data class CardProductComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val name: String,
    val description: String?,
    val price: Double,
    val fullPrice: Double,
    val metricUnitDescription: String?,
    val imageUrl: String?,
    val imagesBlurHash: String?,
    val badge: Badge?,
    val tags: List<ProductTag>,
    val shopId: Long?,
    val quickAdd: Boolean,
    val maxItemCount: Int,
    val quantity: Int,
    val commandMode: CommandMode,
    val type: ItemType,
    val eventClickOrigin: String?,
    val eventAddToCartClickOrigin: String?,
    val isGrid: Boolean = true,
    val excludedFromMov: Boolean = false,
    val allowComments: Boolean = true,
    val enabled: Boolean = true,
    val isAvailable: Boolean = true,
    val minimumPrice: String? = null,
    var defaultBackground: Boolean = true,
    val priceString: String? = null,
    val quickFilterException: Boolean,
    val showDiscount: Boolean = false,
    val variations: List<TierValue>? = null,
) : BaseComponent(uuid, parent, events, componentList, tooltip) {
    /**
     * Each constant carries a lowercase string value apart from its enum name.
     */
    enum class CommandMode(val value: String) {
        SERVER("server"),
        CLIENT("client");
    }

    /**
     * Being sealed with two subtypes lets the when in toMenuItem cover every case without an else
     * branch, so a new subtype needs a new branch there.
     */
    sealed class ItemType {
        data class Offer(val offerId: Long) : ItemType()
        data class Product(val productCode: String) : ItemType()
    }

    // Builds an addable menu item that carries only the product code or offer id.
    fun toMenuItem(): MenuItem =
        when (type) {
            is ItemType.Product -> ProductItem(
                product = Product(code = type.productCode),
                quickAddIsEnabled = true,
            )
            is ItemType.Offer -> OfferItem(
                offer = Offer(id = type.offerId),
                quickAddIsEnabled = true,
            )
        }
}
