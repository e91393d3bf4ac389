/*
 * Turns an account item component read from JSON into the domain AccountItemComponent, carrying
 * over the shared fields (uuid, parent, children, events) and the attributes' tooltip, insets,
 * style, rank and account item texts. Only a missing uuid yields null; missing attributes fall
 * back to null or an empty string.
 */
package com.bribenor.data.model.component

import ui.component.AccountItemComponent
import ui.component.BaseComponent as DomainComponent
import com.google.gson.annotations.SerializedName
import org.json.JSONException

class ApiAccountItemComponent(
    private val attributes: Attributes? = null,
) : BaseComponent() {

    data class Attributes(
        val title: String? = null,
        val icon: String? = null,
        @SerializedName("animated_icon") val animatedIcon: String? = null,
        @SerializedName("points_text") val pointsText: String? = null,
        @SerializedName("badge_background_color") val badgeBackgroundColor: String? = null,
        @SerializedName("badge_foreground_color") val badgeForegroundColor: String? = null,
    ) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        /**
         * Children whose own mapping gives null are dropped by mapNotNull; title and icon become
         * empty strings when absent.
         */
        return uuid?.let { resolvedId ->

            AccountItemComponent(
                uuid = resolvedId,
                parent = parent,
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                events = events?.toDomainEvents(),
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                rank = attributes?.rank,
                title = attributes?.title.orEmpty(),
                icon = attributes?.icon.orEmpty(),
                animatedIcon = attributes?.animatedIcon,
                pointsText = attributes?.pointsText,
                badgeBackgroundColor = attributes?.badgeBackgroundColor,
                badgeForegroundColor = attributes?.badgeForegroundColor
            )
        }
    }
}
