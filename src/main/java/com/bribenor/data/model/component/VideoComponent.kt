/*
 * Converts a video banner API model into the UI video component, returning null unless the uuid
 * and the videos are present. A missing title, repeat or type gets a default of empty text, true
 * or AUTO, and child components convert recursively with null results dropped.
 */
package com.bribenor.data.model.component

import org.json.JSONException

class VideoComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    /**
     * videos and placeholder reuse ApiBannerImageV20Component.Images, so each carries the same four
     * size variants that are copied into BannerImageComponent.Images.
     */
    data class Attributes(
        val videos: ApiBannerImageV20Component.Images? = null,
        val placeholder: ApiBannerImageV20Component.Images? = null,
        val repeat: Boolean? = null,
        val title: String? = null,
        val type: String? = null,
    ) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.BaseComponent? {
        /**
         * The videos check smart-casts attributes to non-null, so attributes.videos and
         * attributes.placeholder can be read below without a safe call on attributes.
         */
        return if(uuid != null && attributes?.videos != null){
            ui.component.BannerVideoComponent(
                uuid = uuid,
                parent = parent,
                rank = attributes?.rank,
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                events = events?.toDomainEvents(),
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                videos = ui.component.BannerImageComponent.Images(
                    standard = (attributes.videos?.standard),
                    expanded = (attributes.videos?.expanded),
                    fullWidth = (attributes.videos?.fullWidth),
                    fullWidthSmall = (attributes.videos?.fullWidthSmall)
                ),
                placeholder = ui.component.BannerImageComponent.Images(
                    standard = (attributes.placeholder?.standard),
                    expanded = (attributes.placeholder?.expanded),
                    fullWidth = (attributes.placeholder?.fullWidth),
                    fullWidthSmall = (attributes.placeholder?.fullWidthSmall)
                ),
                title = attributes?.title ?: "",
                repeat = attributes?.repeat ?: true,
                // Unknown link types fall back to AUTO
                type = ui.component.DomainImageType.values().firstOrNull { it.value == attributes?.type } ?: ui.component.DomainImageType.AUTO
            )
        } else {
            return null
        }
    }
}
