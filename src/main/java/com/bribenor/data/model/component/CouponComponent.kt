/*
 * Converts a parsed coupon component into the UI-layer shop coupon selection, copying parent,
 * events, converted child components and the attribute styling. Only uuid and coupon code are
 * required; missing text fields become empty strings and missing flags become false.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName

class CouponComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    override fun toDomainComponent(): ui.component.ShopCouponSelectionComponent? {
        val uuid = uuid
        val couponCode = attributes?.couponCode
        // Either value missing yields null, which a parent's mapNotNull over componentList drops
        // instead of showing a coupon with no code.
        if (uuid == null || couponCode == null) return null

        return ui.component.ShopCouponSelectionComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = attributes?.title.orEmpty(),
            subtitle = attributes?.subtitle.orEmpty(),
            description = attributes?.description.orEmpty(),
            couponCode = couponCode,
            logoUrl = attributes?.logoUrl.orEmpty(),
            isSelected = attributes?.isSelected == true,
            isEnabled = attributes?.isEnabled == true
        )
    }

    /**
     * Gson fills these from snake_case JSON keys such as coupon_code; tooltip, insets and style
     * read above come from ComponentOptions.
     */
    data class Attributes(
        @SerializedName("title") val title: String? = null,
        @SerializedName("subtitle") val subtitle: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("coupon_code") val couponCode: String? = null,
        @SerializedName("logo_url") val logoUrl: String? = null,
        @SerializedName("is_enabled") val isEnabled: Boolean? = null,
        @SerializedName("is_selected") val isSelected: Boolean? = null
    ) : ComponentOptions()
}
