package com.bribenor.data.model.component

import app.api.asset.ApiAsset
import com.google.gson.annotations.SerializedName
import ui.component.DynamicBannerComponent
import org.json.JSONException

/**
 * The optional attributes are the only state declared here, and every mapped value is read from
 * them or from the inherited base fields.
 */
class ApiDynamicBannerComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    /**
     * The JSON key view_type fills viewType. The asset and background fields share one type and
     * are converted the same way.
     */
    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val info: String? = null,
        val asset: ApiAsset? = null,
        val background: ApiAsset? = null,
        @SerializedName("view_type") val viewType: String? = null
    ) : BaseComponent.ComponentOptions()

    /**
     * The return type is the concrete DynamicBannerComponent, so callers get the banner type
     * without casting.
     */
    @Throws(JSONException::class)
    override fun toDomainComponent(): DynamicBannerComponent? {
        /**
         * Without a uuid no component is produced.
         */
        val uuid = uuid ?: return null
        /**
         * A banner without attributes is dropped entirely, even though every attribute field is
         * optional.
         */
        val attrs = attributes ?: return null

        /**
         * Each asset maps on its own, so a missing background leaves backgroundAsset null while
         * asset can still be set.
         */
        return DynamicBannerComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attrs.tooltip?.toDomainTooltip(),
            insets = attrs.insets?.toDomainInsets(),
            style = attrs.style?.toDomainStyle(),
            title = attrs.title,
            subtitle = attrs.subtitle,
            info = attrs.info,
            asset = attrs.asset?.toDomainModel(),
            backgroundAsset = attrs.background?.toDomainModel(),
            // Missing or unknown view types fall back to the single layout
            viewLayout = DynamicBannerComponent.ViewLayout
                .entries
                .find { it.value == attrs.viewType } ?: DynamicBannerComponent.ViewLayout.SINGLE
        )
    }
}
