/*
 * Maps a server offers node to a domain OffersComponent. The result holds a title, a description,
 * an optional asset and footer call-to-action text.
 */
package com.bribenor.data.model.component

import app.api.asset.ApiAsset
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import ui.component.OffersComponent

class ApiOffersComponent(private val attributes: Attributes? = null) : BaseComponent() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.BaseComponent? {
        // When uuid is missing, the return inside the uuid argument leaves the whole function with
        // null before anything is built. Title, description and footerCtaText become empty strings
        // when absent.
        return OffersComponent(
            uuid = uuid ?: return null,
            parent = parent,
            componentList = componentList?.mapNotNull { component ->
                component?.toDomainComponent()
            },
            events = events?.toDomainEvents(),
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = attributes?.title ?: "",
            description = attributes?.description ?: "",
            asset = attributes?.asset?.toDomainModel(),
            footerCtaText = attributes?.footerCtaText ?: "",
        )
    }

    data class Attributes(
        val title: String? = null,
        val description: String? = null,
        val asset: ApiAsset? = null,
        @SerializedName("footer_cta_text") val footerCtaText: String? = null,
    ) : ComponentOptions()
}
