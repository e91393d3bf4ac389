/*
 * Maps a server list node to a domain ListComponent. It converts events, children and styling
 * attributes and carries over an optional title.
 */
package com.bribenor.data.model.component

import ui.component.BaseComponent as DomainBaseComponent
import ui.component.ListComponent as DomainListComponent
import org.json.JSONException

class ApiListComponent(
    private val attributes: Attributes? = null
): BaseComponent() {

    data class Attributes(
        val title: String? = null
    ): BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainBaseComponent? {
        /**
         * A node without a uuid yields null. mapNotNull drops any child whose own conversion
         * returns null, so the rest of the list still maps.
         */
        return if (uuid != null) {
            DomainListComponent(
                uuid,
                parent,
                events?.toDomainEvents(),
                componentList?.mapNotNull { it?.toDomainComponent() },
                attributes?.tooltip?.toDomainTooltip(),
                attributes?.insets?.toDomainInsets(),
                attributes?.style?.toDomainStyle(),
                title = attributes?.title
            )
        } else null
    }

}
