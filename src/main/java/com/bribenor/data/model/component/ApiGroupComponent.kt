/*
 * Converts a parsed group component into the domain GroupComponent. It copies uuid, parent and
 * events, recursively converts child components, and reads tooltip, insets, style and title from
 * the optional attributes.
 */
package com.bribenor.data.model.component

import org.json.JSONException
import ui.component.BaseComponent as DomainComponent
import ui.component.GroupComponent

class ApiGroupComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    data class Attributes(
        val title: String? = null
    ) : BaseComponent.ComponentOptions()


    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        /**
         * The elvis return on uuid abandons construction, so a group without a uuid becomes null;
         * null children, or children whose own conversion returns null, are dropped by mapNotNull.
         */
        return GroupComponent(
            uuid = uuid ?: return null,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = attributes?.title
        )
    }
}
