package com.bribenor.data.model.component

import api4.ApiBadge
import api4.ApiRatingsInfo
import api4.Messages
import badge.BadgeMapper
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import ratings.RatingsMapper
import ui.component.CardShopComponent
import ui.component.BaseComponent as DomainComponent

class ShopComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    inner class Ribbon(
        val image: String? = null,
    )

    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val category: String? = null,
        @SerializedName("shop_id")
        val shopId: Long? = null,
        @SerializedName("logo")
        val logoUrl: String? = null,
        @SerializedName("logo_bh")
        val logoBlurHash: String? = null,
        @SerializedName("cover")
        val coverUrl: String? = null,
        @SerializedName("cover_bh")
        val coverBlurHash: String? = null,
        @SerializedName("is_favorite")
        val favorite: Boolean? = null,
        @SerializedName("is_open")
        val open: Boolean? = null,
        @SerializedName("tags")
        val tags: List<String>? = null,
        val ratings: ApiRatingsInfo? = null,
        val badges: List<ApiBadge>? = null,
        val mode: String? = null,
        @SerializedName("is_new")
        val isNew: Boolean? = null,
        val messages: Messages? = null,
        val ribbon: Ribbon? = null
    ) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        /**
         * Each required value returns null early, so a card without a uuid, title or category is
         * dropped rather than built with blanks.
         */
        val id = uuid ?: return null
        val title = attributes?.title ?: return null
        /**
         * No safe call is needed on attributes here, since the title check above already proved it
         * non-null.
         */
        val category = attributes.category ?: return null
        /**
         * Arguments before messages are positional, so their order must match the
         * CardShopComponent constructor exactly.
         */
        return CardShopComponent(
            id,
            parent,
            events?.toDomainEvents(),
            componentList?.mapNotNull { it?.toDomainComponent() },
            attributes.tooltip?.toDomainTooltip(),
            attributes.insets?.toDomainInsets(),
            attributes.style?.toDomainStyle(),
            title,
            attributes.subtitle,
            category,
            attributes.shopId,
            attributes.logoUrl,
            attributes.logoBlurHash,
            attributes.coverUrl,
            attributes.coverBlurHash,
            attributes.favorite ?: false,
            attributes.ratings?.let { RatingsMapper.toRatingsInfoModel(it) },
            attributes.badges?.mapNotNull {
                // Badges the mapper turns into null are left out, and a missing badge list becomes
                // empty.
                BadgeMapper.toDomainModel(it)
            } ?: listOf(),
            attributes.open ?: false,
            attributes.tags ?: listOf(),
            CardShopComponent.CardMode.values().firstOrNull {
                // An unknown or absent mode string matches no CardMode value, so null is passed.
                it.value == attributes.mode
            },
            attributes.isNew ?: false,
            messages = attributes.messages?.toDomainModel(),
            ribbonUrl = attributes.ribbon?.image
        )
    }
}
