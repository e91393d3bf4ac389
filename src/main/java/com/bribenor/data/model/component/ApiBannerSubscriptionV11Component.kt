/*
 * Turns a deserialized subscription banner into its UI component and returns null when the banner
 * has no text, no uuid or no cover asset. Child components are converted recursively by the same
 * method.
 */
package com.bribenor.data.model.component

import app.api.asset.ApiAsset
import com.google.gson.annotations.SerializedName
import org.json.JSONException

class ApiBannerSubscriptionV11Component(
    private val attributes: Attributes? = null,
) : BaseComponent() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.BannerSubscriptionV11Component? {
        // Skipped when there is no text at all to show
        if (
            attributes?.boldText.isNullOrEmpty() &&
            attributes?.regularText.isNullOrEmpty() &&
            attributes?.valueText.isNullOrEmpty()
        ) return null

        // A missing uuid or an unconvertible cover asset drops the whole banner rather than
        // showing it partly built.
        val uuid = uuid ?: return null
        val coverBackground = attributes?.coverAsset?.toDomainModel() ?: return null

        // Children that convert to null are filtered out. Missing texts become empty strings, so a
        // banner with only valueText "12" still renders with blank bold and regular text.
        return ui.component.BannerSubscriptionV11Component(
            uuid = uuid,
            parent = parent,
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            events = events?.toDomainEvents(),
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            boldText = attributes?.boldText ?: "",
            regularText = attributes?.regularText ?: "",
            valueText = attributes?.valueText ?: "",
            asset = coverBackground,
        )
    }

    /**
     * The JSON keys are snake_case. The tooltip, insets and style read above are not declared here
     * and come from ComponentOptions.
     */
    data class Attributes(
        @SerializedName("bold_text") val boldText: String? = null,
        @SerializedName("regular_text") val regularText: String? = null,
        @SerializedName("value_text") val valueText: String? = null,
        @SerializedName("cover_asset") val coverAsset: ApiAsset? = null
    ) : BaseComponent.ComponentOptions()
}
