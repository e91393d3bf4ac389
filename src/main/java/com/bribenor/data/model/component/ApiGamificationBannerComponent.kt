/*
 * Maps a gamification banner component to the domain GamificationBannerComponent; only a missing
 * uuid yields null.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import ui.component.BaseComponent as Component
import ui.component.GamificationBannerComponent
import org.json.JSONException

class ApiGamificationBannerComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    /**
     * points and its tint colour stay nullable, while title and cover become empty strings when
     * absent in the mapping below.
     */
    data class Attributes(
        @SerializedName("title") val title: String? = null,
        @SerializedName("cover") val coverUrl: String? = null,
        @SerializedName("points") val points: Int? = null,
        @SerializedName("points_tint_color") val pointsTintColor: String? = null
    ) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): Component? {
        val uuid = uuid ?: return null
        /**
         * rank comes from the shared component options, not this banner's own fields, so it is
         * null whenever attributes are missing.
         */
        val rank = attributes?.rank

        return GamificationBannerComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            rank = rank,
            title = attributes?.title ?: "",
            coverUrl = attributes?.coverUrl ?: "",
            points = attributes?.points,
            pointsTintColor = attributes?.pointsTintColor
        )
    }
}
