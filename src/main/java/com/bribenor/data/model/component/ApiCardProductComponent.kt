/*
 * Maps a product card component to the domain CardProductComponent, filling every attribute the
 * JSON leaves out with a default. The card points at an offer or a product, chosen from the offer
 * id and item code; tags and the mode are matched against their enums, and the badge and
 * variations go through their own mappers. Only a missing uuid or a missing attributes object
 * yields null.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import api4.ApiBadge
import badge.BadgeMapper
import app.product.api.ApiImages
import app.product.api.ApiVariation
import ui.component.CardProductComponent
import ui.component.DomainInsets
import mapper.toDomainModel
import org.json.JSONException
import product.ProductTag

class ApiCardProductComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {
    /**
     * minimumPrice is read from calculated_price as text, unlike the numeric price and fullPrice;
     * layout and mode are text keys resolved in the mapping.
     */
    data class Attributes(
        val name: String? = null,
        val description: String? = null,
        val price: Double? = null,
        @SerializedName("full_price") val fullPrice: Double? = null,
        @SerializedName("metric_unit_description") val metricUnitDescription: String? = null,
        val images: ApiImages? = null,
        val badge: ApiBadge? = null,
        val tags: List<String>? = null,
        @SerializedName("shop_id") val shopId: Long? = null,
        @SerializedName("item_code") val itemCode: String? = null,
        @SerializedName("offer_id") val offerId: Long? = null,
        @SerializedName("quick_add") val quickAdd: Boolean? = null,
        @SerializedName("max_item_count") val maxItemCount: Int? = null,
        val quantity: Int? = null,
        val mode: String? = null,
        val enabled: Boolean? = null,
        @SerializedName("event_click_origin") val eventClickOrigin : String? = null,
        @SerializedName("event_add_to_cart_origin") val eventAddToCartClickOrigin : String? = null,
        @SerializedName("is_available") val isAvailable: Boolean? = null,
        @SerializedName("calculated_price") val minimumPrice: String? = null,
        val layout: String? = null,
        @SerializedName("show_discount") val showDiscount: Boolean? = null,
        val variations: List<ApiVariation>? = null
    ) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.BaseComponent? {
        val uuid = this.uuid ?: return null
        /**
         * After this check attributes, a private val, is smart-cast to non-null, so the rest reads
         * it without safe calls.
         */
        attributes ?: return null
        // An offer id takes precedence over an item code
        val itemType = attributes.offerId?.let { CardProductComponent.ItemType.Offer(it) } ?: attributes.itemCode?.let {
            CardProductComponent.ItemType.Product(it)
        } ?: CardProductComponent.ItemType.Product("")
        /**
         * Without insets the card gets MEDIUM in the second position only; tags the enum doesn't
         * know are dropped; a maxItemCount of zero or below, or none, means no limit, so 0 gives
         * Int.MAX_VALUE while 3 stays 3; an unknown mode falls back to SERVER; enabled and
         * isAvailable default to true; a layout of "card", or none, makes isGrid true and any
         * other layout false; quickFilterException is always false here.
         */
        return CardProductComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = this@ApiCardProductComponent.componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes.tooltip?.toDomainTooltip(),
            insets = attributes.insets?.toDomainInsets() ?: DomainInsets(
                DomainInsets.InsetSize.NONE,
                DomainInsets.InsetSize.MEDIUM,
                DomainInsets.InsetSize.NONE,
                DomainInsets.InsetSize.NONE
            ),
            style = attributes.style?.toDomainStyle(),
            name = attributes.name ?: "",
            description = attributes.description,
            price = attributes.price ?: 0.0,
            fullPrice = attributes.fullPrice ?: 0.0,
            metricUnitDescription = attributes.metricUnitDescription,
            imageUrl = attributes.images?.menu,
            imagesBlurHash = attributes.images?.menuBlurHash,
            badge = attributes.badge?.let { BadgeMapper.toDomainModel(it) },
            tags = attributes.tags?.mapNotNull { tag -> ProductTag.values().firstOrNull { it.value == tag } } ?: emptyList(),
            shopId = attributes.shopId,
            quickAdd = attributes.quickAdd ?: false,
            maxItemCount = attributes.maxItemCount?.takeIf { it > 0 } ?: Int.MAX_VALUE,
            quantity = attributes.quantity ?: 0,
            commandMode = CardProductComponent.CommandMode.values().firstOrNull { it.value == attributes.mode } ?: CardProductComponent.CommandMode.SERVER,
            type = itemType,
            eventClickOrigin = attributes.eventClickOrigin,
            eventAddToCartClickOrigin = attributes.eventAddToCartClickOrigin,
            enabled = attributes.enabled ?: true,
            isAvailable = attributes.isAvailable ?: true,
            minimumPrice = attributes.minimumPrice,
            isGrid = (attributes.layout ?: "card") == "card",
            quickFilterException = false,
            showDiscount = attributes.showDiscount ?: false,
            variations = attributes.variations?.mapNotNull { it.toDomainModel() }
        )
    }
}
