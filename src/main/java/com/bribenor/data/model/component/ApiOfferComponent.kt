package com.bribenor.data.model.component

import api4.ApiBadge
import com.google.gson.annotations.SerializedName
import badge.BadgeMapper
import org.json.JSONException
import ui.component.CardProductComponent

/**
 * When attributes is null, conversion returns null because no title can be read.
 */
class ApiOfferComponent(private val attributes: Attributes? = null) : BaseComponent() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.BaseComponent? {
        // An offer without a uuid or title becomes null, and a parent's mapNotNull skips it
        // instead of showing an empty card.
        val uuid = uuid ?: return null
        val title = attributes?.title ?: return null

        return CardProductComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { component ->
                component?.toDomainComponent()
            },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),

            name = title,
            description = attributes?.description,
            price = 0.0,
            fullPrice = 0.0,
            priceString = attributes?.price,
            metricUnitDescription = null,
            imageUrl = attributes?.image,
            imagesBlurHash = attributes?.imageBlurhash,
            // Only the first badge is shown on the card
            badge = attributes?.badges?.firstOrNull()?.let {
                // An empty or missing badge list gives null here, so the card has no badge.
                BadgeMapper.toDomainModel(it)
            },
            tags = emptyList(),
            shopId = null,
            quickAdd = false,
            maxItemCount = Int.MAX_VALUE,
            quantity = 0,
            commandMode = CardProductComponent.CommandMode.SERVER,
            type = CardProductComponent.ItemType.Offer(-1),
            eventClickOrigin = null,
            eventAddToCartClickOrigin = null,
            quickFilterException = false,
            showDiscount = attributes?.showDiscount ?: false,
        )
    }

    /**
     * Gson reads image_bh and show_discount from snake_case keys, and a missing show_discount
     * becomes false on the card.
     */
    data class Attributes(
        val title: String? = null,
        val description: String? = null,
        val price: String? = null,
        val badges: List<ApiBadge>? = null,
        val image: String? = null,
        @SerializedName("image_bh") val imageBlurhash: String? = null,
        @SerializedName("show_discount") val showDiscount: Boolean? = null,
    ) : ComponentOptions()
}
