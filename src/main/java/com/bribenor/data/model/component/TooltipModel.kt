/*
 * Holds tooltip fields parsed from JSON and converts them to DomainTooltip, which needs an id.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import ui.component.DomainTooltip

data class TooltipModel(
    @SerializedName("id")    val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle")   val subtitle: String? = null,
    @SerializedName("icon")  val icon: String? = null
) {

    fun toDomainTooltip(): DomainTooltip? {
        // A missing id makes the whole tooltip null, while title, subtitle and icon may each stay
        // null.
        return DomainTooltip(id = id ?: return null, title = title, subtitle = subtitle, icon = icon)
    }
}
