/*
 * Maps a carousel component parsed from the API into the domain CarouselComponent, converting its
 * children, events, tooltip, insets and style to their domain forms.
 */
package com.bribenor.data.model.component

import org.json.JSONException
import ui.component.CarouselComponent
import ui.component.BaseComponent as DomainComponent

class ApiCarouselComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    class Attributes : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val filteredCarouselList = componentList.orEmpty().mapNotNull { it?.toDomainComponent() }
        /**
         * Yields null when uuid is missing or no child converts; for example, three children that
         * all map to null leave an empty list, so no carousel is built.
         */
        return uuid?.takeIf { filteredCarouselList.isNotEmpty() }?.let {
            CarouselComponent(
                uuid = it,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = filteredCarouselList,
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle()
            )
        }
    }
}
