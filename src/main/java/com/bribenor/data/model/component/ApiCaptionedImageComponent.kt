/*
 * Maps a captioned image component to the domain CaptionedImageComponent.
 */
package com.bribenor.data.model.component

import ui.component.CaptionedImageComponent
import ui.component.BaseComponent as DomainComponent
import org.json.JSONException

class ApiCaptionedImageComponent(private val attributes: Attributes? = null) : BaseComponent() {

    data class Attributes(val image: String? = null, val title: String? = null) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        /**
         * A uuid and a title are required; the image is not, so a missing one becomes an empty URL
         * rather than rejecting the component.
         */
        val uuid = uuid ?: return null
        val title = attributes?.title ?: return null
        return CaptionedImageComponent(uuid, parent, events?.toDomainEvents(), componentList?.mapNotNull { it?.toDomainComponent() }, tooltip = attributes?.tooltip?.toDomainTooltip(), insets = attributes?.insets?.toDomainInsets(), style = attributes?.style?.toDomainStyle(), imageUrl = attributes?.image ?: "", title = title)
    }
}
