/*
 * Converts the API image-with-text model into an ImageCaptionedComponent, returning null unless
 * uuid, text and imageUrl are all non-null. Unlike the hero banner, blank strings are not
 * rejected.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import org.json.JSONException
import ui.component.BaseComponent as Component
import ui.component.ImageCaptionedComponent

/**
 * The JSON key "image" fills imageUrl. Domain arguments are passed by position, with insets before
 * style, and a text of "" still produces a component because only null is checked.
 */
class ImageTextComponent(private val attributes: Attributes? = null) :
    BaseComponent() {

    /**
     * Create a domain component from the API model.
     */
    @Throws(JSONException::class)
    override fun toDomainComponent(): Component? = uuid?.let { uuid -> attributes?.text?.let { text -> attributes?.imageUrl?.let { imageUrl -> ImageCaptionedComponent(
            uuid,
            parent,
            events?.toDomainEvents(),
            componentList?.mapNotNull { component -> component?.toDomainComponent() },
            attributes?.tooltip?.toDomainTooltip(),
            attributes?.insets?.toDomainInsets(),
            attributes?.style?.toDomainStyle(),
            imageUrl,
            text
        ) }}}

    /**
     * Data class for the attributes of an image with text component.
     */
    data class Attributes(
        val text: String? = null,
        @SerializedName("image")
        val imageUrl: String? = null
    ) : ComponentOptions()

}
