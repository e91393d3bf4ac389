package com.bribenor.data.model.component

import api4.ApiBadge
import api4.Messages
import com.google.gson.annotations.SerializedName
import badge.BadgeMapper
import org.json.JSONException
import ui.component.BaseComponent as DomainBaseComponent
import ui.component.CardProductV20Component

/**
 * Attributes may be absent; without them conversion yields no component.
 */
class ApiCardProductV20Component(private val attributes: Attributes? = null) : BaseComponent() {

    /**
     * Every field is nullable, so absent JSON keys deserialize as null; SerializedName maps the
     * keys that differ from the property names.
     */
    data class Attributes(
        @SerializedName("shop_info")
        val shopInfo: ShopInfo? = null,
        @SerializedName("shop_id")
        val shopId: Long? = null,
        val cover: String? = null,
        @SerializedName("cover_bh")
        val coverBlurHash: String? = null,
        val description: String? = null,
        val price: Double? = null,
        @SerializedName("full_price")
        val fullPrice: Double? = null,
        @SerializedName("calculated_price")
        val minimumPrice: String? = null,
        val badge: ApiBadge? = null,
        @SerializedName("wrap_badge")
        val wrapBadge: Boolean? = null,
        @SerializedName("view_layout")
        val viewLayout: String? = null,
        @SerializedName("show_action_icon")
        val showActionIcon: Boolean? = null,
        val messages: Messages? = null,
        @SerializedName("show_discount")
        val showDiscount: Boolean? = null
    ) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainBaseComponent? {
        /**
         * Copied into a local so the null check below can smart-cast it to non-null.
         */
        val uuid = uuid
        val attributes = attributes
        val description = attributes?.description

        /**
         * A card needs a uuid, attributes and a description; if any of them is null, the whole
         * card is skipped rather than built partially.
         */
        if (uuid == null || attributes == null || description == null) {
            return null
        }

        /**
         * Children that convert to null are dropped by mapNotNull. Defaults are shopId -1, price
         * and fullPrice 0.0, and false for flags. viewLayout picks the enum entry whose value
         * equals the string, so an unknown or missing layout becomes MEDIUM.
         */
        return CardProductV20Component(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes.tooltip?.toDomainTooltip(),
            insets = attributes.insets?.toDomainInsets(),
            style = attributes.style?.toDomainStyle(),
            shopInfo = attributes.shopInfo?.toDomainModel(),
            shopId = attributes.shopId ?: -1,
            description = description,
            price = attributes.price ?: 0.0,
            fullPrice = attributes.fullPrice ?: 0.0,
            minimumPrice = attributes.minimumPrice ?: "",
            cover = attributes.cover,
            coverBlurHash = attributes.coverBlurHash,
            badge = attributes.badge?.let { BadgeMapper.toDomainModel(it) },
            wrapBadge = attributes.wrapBadge ?: false,
            viewLayout = CardProductV20Component.ViewLayout.entries.firstOrNull { it.value == attributes.viewLayout }
                ?: CardProductV20Component.ViewLayout.MEDIUM,
            showActionIcon = attributes.showActionIcon ?: false,
            messages = attributes.messages?.toDomainModel(),
            showDiscount = attributes.showDiscount ?: false
        )
    }

    data class ShopInfo(
        val title: String? = null,
        val logo: String? = null,
        val ratings: Ratings? = null,
        @SerializedName("is_new")
        val isNew: Boolean? = null
    ) {
        /**
         * The title is required: with a null title the result is null and the card has no shop
         * info. A missing rating average becomes 0.0 and a missing isNew becomes false.
         */
        fun toDomainModel(): CardProductV20Component.ShopInfo? {
            return this.title
                ?.let { title: String ->
                    CardProductV20Component.ShopInfo(
                        title = title,
                        logo = this.logo,
                        ratingAverage = this.ratings?.average ?: 0.0,
                        isNew = this.isNew ?: false
                    )
                }
        }
    }

    data class Ratings(
        val average: Double? = null,
        val total: Int? = null
    )

}
