package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import org.json.JSONException

class ApiBannerImageV20Component(
        private val attributes: Attributes? = null
) : BaseComponent() {
    data class Attributes(
            val images: Images? = null,
            val title: String? = null,
            val type: String? = null
    ) : BaseComponent.ComponentOptions()

    data class Images(
            @SerializedName("full_width") val fullWidth: String? = null,
            @SerializedName("full_width_small") val fullWidthSmall: String? = null,
            val expanded: String? = null,
            val standard: String? = null
    )

    /**
     * Converts data model to domain model.
     *
     * @return [ui.component.BannerImageComponent]
     */
    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.BaseComponent? {
        val uiId: String = uuid ?: return null
        /**
         * Images are required, so a banner whose attributes carry a title but no images block is
         * dropped rather than shown without an image.
         */
        val uiImages: Images = attributes?.images ?: return null

        return ui.component.BannerImageComponent(
                uiId,
                parent,
                events?.toDomainEvents(),
                componentList?.mapNotNull { it?.toDomainComponent() },
                attributes?.tooltip?.toDomainTooltip(),
                attributes?.insets?.toDomainInsets(),
                attributes?.style?.toDomainStyle(),
                attributes?.rank,
                ui.component.BannerImageComponent.Images(
                        uiImages.standard,
                        uiImages.expanded,
                        uiImages.fullWidth,
                        uiImages.fullWidthSmall
                ),
                attributes?.title ?: "",
                ui.component.DomainImageType.values().firstOrNull { it.value == attributes?.type }
                        ?: ui.component.DomainImageType.AUTO
        )
    }
}
