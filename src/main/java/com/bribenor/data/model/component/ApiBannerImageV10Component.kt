/*
 * Turns a banner image payload that carries a single image URL into a domain BannerImageComponent,
 * or into null when the uuid or URL is missing. That one URL fills the first position of Images
 * and the other positions are null.
 */
package com.bribenor.data.model.component

import ui.component.BannerImageComponent
import ui.component.BaseComponent as DomainComponent
import ui.component.DomainImageType
import com.google.gson.annotations.SerializedName

class ApiBannerImageV10Component(
    private val attributes: Attributes? = null
) : BaseComponent() {
    override fun toDomainComponent(): DomainComponent? {
        // The value is copied into a local so the null check can smart-cast it.
        val uuid = uuid
        val imageUrl = attributes?.imageUrl
        // The image URL, not the title, is required here. A missing title becomes an empty string.
        return if (uuid != null && imageUrl != null) {
            BannerImageComponent(
                uuid = uuid,
                rank = attributes?.rank,
                parent = parent,
                componentList = componentList?.mapNotNull {
                    // Null children, and children whose conversion returns null, are dropped.
                    it?.toDomainComponent()
                },
                events = events?.toDomainEvents(),
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                images = BannerImageComponent.Images(imageUrl, null, null),
                title = attributes?.title.orEmpty(),
                // Unknown or missing type falls back to AUTO
                type = DomainImageType.values()
                    .find { it.value == attributes?.type }
                    ?: DomainImageType.AUTO
            )
        } else null
    }

    /**
     * The JSON key "image" maps to imageUrl. rank, tooltip, insets and style come from
     * ComponentOptions.
     */
    data class Attributes(
        @SerializedName("image")
        val imageUrl: String? = null,
        val title: String? = null,
        val type: String? = null
    ) : ComponentOptions()
}
