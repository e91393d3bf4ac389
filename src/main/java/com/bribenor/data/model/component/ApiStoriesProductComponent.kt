/*
 * Turns a component parsed from API JSON into the domain StoriesProductComponent, carrying over
 * its uuid, parent, events and child components along with the product and shop details. Text and
 * id attributes are required, while the description, price and blur hashes stay optional.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import ui.component.BaseComponent as DomainComponent
import ui.component.StoriesProductComponent

class ApiStoriesProductComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {
    // Returns null when the uuid or any required attribute is missing
    override fun toDomainComponent(): DomainComponent? = uuid?.let { uuid ->
        val attributes = attributes

        // The first access uses ?. because attributes may be null; once this line has returned on
        // null, the later lines can read it directly.
        val code = attributes?.code ?: return null
        val name = attributes.name ?: return null
        val shopId = attributes.shopId ?: return null
        val shopName = attributes.shopName ?: return null
        val shopLogo = attributes.shopLogo ?: return null
        val cover = attributes.cover ?: return null

        val parent = parent
        // Children that fail to convert are dropped instead of failing this component. For
        // example, three children with one missing its uuid give a list of two.
        val componentList = componentList?.mapNotNull { it?.toDomainComponent() }
        val events = events?.toDomainEvents()

        val tooltip = attributes.tooltip?.toDomainTooltip()
        val insets = attributes.insets?.toDomainInsets()
        val style = attributes.style?.toDomainStyle()

        val description = attributes.description
        val price = attributes.price
        val coverBlurHash = attributes.coverBlurHash
        val shopLogoBlurHash = attributes.shopLogoBlurHash

        // Arguments are positional, so this order must match the StoriesProductComponent
        // constructor.
        StoriesProductComponent(
            uuid,
            parent,
            events,
            componentList,
            tooltip,
            insets,
            style,
            code,
            name,
            description,
            price,
            cover,
            coverBlurHash,
            shopId,
            shopName,
            shopLogo,
            shopLogoBlurHash
        )
    }

    data class Attributes(
        val code: String? = null,
        val name: String? = null,
        val description: String? = null,
        val price: Double? = null,
        val cover: String? = null,
        @SerializedName("cover_bh")
        val coverBlurHash: String? = null,
        @SerializedName("shop_id")
        val shopId: Int? = null,
        @SerializedName("shop_name")
        val shopName: String? = null,
        @SerializedName("shop_logo")
        val shopLogo: String? = null,
        @SerializedName("shop_logo_bh")
        val shopLogoBlurHash: String? = null,
    ) : BaseComponent.ComponentOptions()
}
