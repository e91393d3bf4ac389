/*
 * Maps a JalnetecComponent read from JSON to its domain form, carrying over the shared component
 * fields and the title, remaining time and tiers.
 */
package com.bribenor.data.model.component

import ui.component.BaseComponent as DomainComponent
import ui.component.JalnetecComponent
import app.mapper.toDomainModel
import app.jalnetec.ApiJalnetecTier
import com.google.gson.annotations.SerializedName
import org.json.JSONException

class ApiJalnetecComponent(
    private val attributes: Attributes? = null,
) : BaseComponent() {

    /**
     * Each tier keeps its API form until the mapping below converts it.
     */
    data class Attributes(
        @SerializedName("title") val title: String? = null,
        @SerializedName("remaining_time") val remainingTime: Double? = null,
        @SerializedName("tiers") val tiers: List<ApiJalnetecTier>? = null
    ) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        return uuid?.let { resolvedId ->

            JalnetecComponent(
                uuid = resolvedId,
                parent = parent,
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                events = events?.toDomainEvents(),
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                title = attributes?.title.orEmpty(),
                remainingTime = attributes?.remainingTime ?: 0.0,
                tiers = attributes?.tiers?.map { it.toDomainModel() } ?: emptyList()
            )
        }
    }
}
