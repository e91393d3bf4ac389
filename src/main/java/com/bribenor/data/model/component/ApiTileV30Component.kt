/*
 * Converts the API form of a version-30 tile into its domain TileV30Component, mapping events,
 * children, tooltip, insets, style and asset through their own converters.
 */
package com.bribenor.data.model.component

import app.api.asset.ApiAsset
import ui.component.TileV30Component
import org.json.JSONException

class ApiTileV30Component(
    private val attributes: Attributes? = null
) : BaseComponent() {

    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val asset: ApiAsset? = null
    ) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): TileV30Component? {
        /**
         * A missing uuid returns null before the title is even read.
         */
        val uuid = uuid ?: return null
        /**
         * The title is the only required attribute. Missing attributes or a missing title drop the
         * tile, while subtitle and asset may stay null.
         */
        val title = attributes?.title ?: return null

        /**
         * Child entries that are null, or whose own mapping returns null, are dropped, so the
         * child list may be shorter than the input.
         */
        return TileV30Component(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = title,
            subtitle = attributes?.subtitle,
            asset = attributes?.asset?.toDomainModel()
        )
    }
}
