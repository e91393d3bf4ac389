/*
 * Converts a parsed info modal into its UI model. SerializedName maps snake_case JSON keys onto
 * its fields. Events, children, tooltip, insets and style carry over as in other components, and
 * text and media fields pass through as nullable. Asset type and the once-per-session flag get
 * defaults.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import org.json.JSONException

internal class ApiModalInfoComponent(
    private val attributes: Attributes? = null,
) : BaseComponent() {

    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        @SerializedName("image")
        val imageUrl: String? = null,
        @SerializedName("lottie")
        val lottieUrl: String? = null,
        @SerializedName("button_label")
        val buttonLabel: String? = null,
        @SerializedName("asset_type")
        val assetType: String? = null,
        @SerializedName("show_once_per_session")
        val showOncePerSession: Boolean? = null,
    ) : ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.ModalInfoComponent? {
        /**
         * A missing uuid is the only case that returns null. Every other absent attribute still
         * yields a modal.
         */
        val uuid = this.uuid ?: return null

        return ui.component.ModalInfoComponent(
            uuid = uuid,

            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),

            lottieUrl = attributes?.lottieUrl,
            imageUrl = attributes?.imageUrl,
            title = attributes?.title,
            subtitle = attributes?.subtitle,
            buttonLabel =  attributes?.buttonLabel,

            assetType = ui.component.ModalInfoWithOptionsComponent.AssetType.entries
                .firstOrNull { it.value == attributes?.assetType }
                ?: ui.component.ModalInfoWithOptionsComponent.AssetType.DEFAULT,
            showOncePerSession = attributes?.showOncePerSession ?: false,
        )
    }
}
