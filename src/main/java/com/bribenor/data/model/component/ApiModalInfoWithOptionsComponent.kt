/*
 * Maps a server modal node to a domain ModalInfoWithOptionsComponent. The node has a title, a
 * subtitle and an image or animation reference. Gson fills Attributes from the JSON keys named in
 * SerializedName.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import org.json.JSONException

internal class ApiModalInfoWithOptionsComponent(
    private val attributes: Attributes? = null,
) : BaseComponent() {

    /**
     * The JSON keys image, lottie and asset_type fill imageUrl, lottieUrl and assetType.
     */
    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        @SerializedName("image")
        val imageUrl: String? = null,
        @SerializedName("lottie")
        val lottieUrl: String? = null,
        @SerializedName("asset_type")
        val assetType: String? = null,
    ) : ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.ModalInfoWithOptionsComponent? {
        /**
         * Without a uuid, the whole modal and its children map to null.
         */
        val uuid = this.uuid ?: return null

        /**
         * assetType takes the first AssetType entry whose value equals the raw string. A missing
         * or unknown string, such as null, falls back to DEFAULT.
         */
        return ui.component.ModalInfoWithOptionsComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            imageUrl = attributes?.imageUrl,
            title = attributes?.title,
            subtitle = attributes?.subtitle,
            lottieUrl = attributes?.lottieUrl,
            assetType = ui.component.ModalInfoWithOptionsComponent.AssetType.entries
                .firstOrNull { it.value == attributes?.assetType }
                ?: ui.component.ModalInfoWithOptionsComponent.AssetType.DEFAULT,
        )
    }
}
