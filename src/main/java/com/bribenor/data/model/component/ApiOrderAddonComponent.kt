/*
 * Maps a server order add-on node to a domain OrderAddonComponent with a title, an optional icon
 * and an amount string.
 */
package com.bribenor.data.model.component

import org.json.JSONException
import ui.component.OrderAddonComponent

class ApiOrderAddonComponent(private val attributes: Attributes? = null) : BaseComponent() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.BaseComponent? {
        val uuid = uuid ?: return null
        // Both uuid and title are required, and a missing one makes the node null. amount is
        // passed on as raw text and is not parsed.
        val title = attributes?.title ?: return null

        return OrderAddonComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },

            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),

            title = title,
            icon = attributes?.icon,
            amount = attributes?.amount,
        )
    }

    data class Attributes(
        val title: String? = null,
        val icon: String? = null,
        val amount: String? = null,
    ) : ComponentOptions()
}
