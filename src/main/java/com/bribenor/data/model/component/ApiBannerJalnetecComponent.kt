/*
 * Maps a banner payload carrying several image URLs into a domain BannerImageComponent. It reads
 * its images through ApiBannerImageV20Component.Images, so it accepts the same JSON keys and
 * produces the same mapping as that banner. Only the uuid and the images object are required.
 */
package com.bribenor.data.model.component

import ui.component.BannerImageComponent
import ui.component.BaseComponent as DomainComponent
import ui.component.DomainImageType
import org.json.JSONException

class ApiBannerJalnetecComponent(
    private val attributes: Attributes? = null,
) : BaseComponent() {
    /**
     * images reuses the V20 Images class, so full_width and full_width_small are read from the
     * same snake_case keys.
     */
    data class Attributes(
        val images: ApiBannerImageV20Component.Images? = null,
        val title: String? = null,
        val type: String? = null,
    ) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        /**
         * Without a uuid or image sources no component is built; a parent's mapNotNull then drops
         * this child.
         */
        val resolvedId = uuid ?: return null
        /**
         * This checks only that the images object is present. An object whose four URLs are all
         * null still passes and builds a banner with no image sources.
         */
        val resolvedImages = attributes?.images ?: return null

        /**
         * A missing or unknown type falls back to DomainImageType.AUTO. A missing title becomes an
         * empty string.
         */
        return BannerImageComponent(
            uuid = resolvedId,
            parent = parent,
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            events = events?.toDomainEvents(),
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            rank = attributes?.rank,
            title = attributes?.title.orEmpty(),
            images = BannerImageComponent.Images(
                standard = resolvedImages.standard,
                expanded = resolvedImages.expanded,
                fullWidth = resolvedImages.fullWidth,
                fullWidthSmall = resolvedImages.fullWidthSmall
            ),
            type = DomainImageType.values()
                .firstOrNull { it.value == attributes?.type } ?: DomainImageType.AUTO,
        )
    }

}
