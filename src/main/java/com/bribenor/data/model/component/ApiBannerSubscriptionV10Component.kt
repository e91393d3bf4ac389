/*
 * Maps a subscription banner component to its domain form, but only when it has something to show
 * and a cover image. The four texts are read once, checked together, then reused, so the check and
 * the mapping see the same values. All-empty texts, a missing uuid or a missing cover asset each
 * yield null; otherwise each absent text becomes an empty string.
 */
package com.bribenor.data.model.component

import app.api.asset.ApiAsset
import com.google.gson.annotations.SerializedName

class ApiBannerSubscriptionV10Component(
    private val attributes: Attributes? = null
) : BaseComponent() {

    override fun toDomainComponent(): ui.component.BannerSubscriptionV10Component? {
        val boldText = attributes?.boldText
        val regularText = attributes?.regularText
        val valueUp = attributes?.valueUp
        val valueDown = attributes?.valueDown

        // Nothing to show when every text is empty
        if (boldText.isNullOrEmpty() && regularText.isNullOrEmpty() && valueUp.isNullOrEmpty() && valueDown.isNullOrEmpty()) {
            return null
        }

        // The local copy of uuid lets the null check smart-cast it; a cover asset whose own
        // mapping gives null also rejects the banner.
        val uuid = uuid
        val coverAsset = attributes?.coverAsset?.toDomainModel()
        if (uuid == null || coverAsset == null) return null

        return ui.component.BannerSubscriptionV10Component(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            boldText = boldText.orEmpty(),
            regularText = regularText.orEmpty(),
            valueUp = valueUp.orEmpty(),
            valueDown = valueDown.orEmpty(),
            coverAsset = coverAsset
        )
    }

    data class Attributes(
        @SerializedName("bold_text") val boldText: String? = null,
        @SerializedName("regular_text") val regularText: String? = null,
        @SerializedName("value_up") val valueUp: String? = null,
        @SerializedName("value_down") val valueDown: String? = null,
        @SerializedName("cover_asset") val coverAsset: ApiAsset? = null
    ) : ComponentOptions()
}
