/*
 * Converts the wrapper API model into WrapperComponent when both uuid and title are present, and
 * returns null otherwise. Subtitle and asset are optional, and children are converted recursively
 * with null results dropped.
 */
package com.bribenor.data.model.component

import app.api.asset.ApiAsset
import org.json.JSONException
import ui.component.BaseComponent as Component
import ui.component.WrapperComponent

/**
 * Arguments are passed by position, so their order has to follow WrapperComponent's parameter
 * order. Moving one could silently swap values of the same type, such as title and subtitle.
 */
class ApiWrapperComponent(private val attributes: Attributes? = null) :
    BaseComponent() {

    /**
     * Create a domain component from the API model.
     */
    @Throws(JSONException::class)
    override fun toDomainComponent(): Component? = uuid?.let { uuid -> attributes?.title?.let { title ->
        WrapperComponent(
            uuid,
            parent,
            events?.toDomainEvents(),
            componentList?.mapNotNull { component -> component?.toDomainComponent() },
            attributes?.tooltip?.toDomainTooltip(),
            attributes?.insets?.toDomainInsets(),
            attributes?.style?.toDomainStyle(),
            title,
            attributes?.subtitle,
            attributes?.asset?.toDomainModel()
        )
    }}

    /**
     * Data class for the attributes of a title and asset component.
     */
    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val asset: ApiAsset? = null
    ) : ComponentOptions()

}
