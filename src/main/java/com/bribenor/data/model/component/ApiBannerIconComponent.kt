/*
 * Converts a banner-icon payload into a CaptionedImageComponent and returns null when uuid or
 * title is missing. A missing icon becomes an empty imageUrl and does not block conversion.
 */
package com.bribenor.data.model.component

import ui.component.CaptionedImageComponent
import ui.component.BaseComponent as DomainComponent

class ApiBannerIconComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {
    override fun toDomainComponent(): DomainComponent? {
        val uuid = uuid
        val title = attributes?.title
        return if (uuid != null && title != null) {
            CaptionedImageComponent(
                uuid = uuid,
                parent = parent,
                componentList = componentList?.mapNotNull {
                    // A child that fails its own uuid or title check returns null and is dropped
                    // here, so the list can be shorter than the payload's.
                    it?.toDomainComponent()
                },
                events = events?.toDomainEvents(),
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                imageUrl = attributes?.icon.orEmpty(),
                title = title
            )
        } else null
    }

    data class Attributes(
        val icon: String? = null,
        val title: String? = null
    ) : ComponentOptions()

}
