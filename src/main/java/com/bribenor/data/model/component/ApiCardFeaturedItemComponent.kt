/*
 * Builds a ProductComponent from a featured-item card payload and returns null unless uuid and
 * name are both present. Cover and shop name default to empty strings and price to 0.0, so these
 * never block conversion.
 */
package com.bribenor.data.model.component

import ui.component.BaseComponent as DomainComponent
import ui.component.ProductComponent
import com.google.gson.annotations.SerializedName

class ApiCardFeaturedItemComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {
    override fun toDomainComponent(): DomainComponent? {
        val uuid = uuid
        // The payload's name field serves as the required title check.
        val title = attributes?.name
        return if (uuid != null && title != null) {
            ProductComponent(
                uuid = uuid,
                parent = parent,
                componentList = componentList?.mapNotNull {
                    it?.toDomainComponent()
                },
                events = events?.toDomainEvents(),
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                cover = attributes?.cover.orEmpty(),
                name = title,
                shopName = attributes?.shopName.orEmpty(),
                price = attributes?.price ?: 0.0
            )
        } else null
    }

    /**
     * Gson fills shopName from shop_name. Every field is nullable, so absent JSON keys simply stay
     * null.
     */
    data class Attributes(
        val name: String? = null,
        @SerializedName("shop_name")
        val shopName: String? = null,
        val cover: String? = null,
        val price: Double? = null
    ) : ComponentOptions()
}
