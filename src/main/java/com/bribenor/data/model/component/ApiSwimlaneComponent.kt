/*
 * Converts an API swimlane component into a domain SwimlaneComponent, recursively converting its
 * children and mapping events, tooltip, insets, style, title and name.
 */
package com.bribenor.data.model.component

import ui.component.SwimlaneComponent
import org.json.JSONException

internal class ApiSwimlaneComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.BaseComponent? =
        // mandatory fields
        if (uuid != null) {
            SwimlaneComponent(
                uuid = uuid,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull {
                    // Null entries and children whose own conversion returns null are dropped, so
                    // the swimlane is still built.
                    it?.toDomainComponent()
                },
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                title = attributes?.title,
                name = attributes?.name
            )
        } else {
            // Without a uuid the whole swimlane, children included, is discarded.
            null
        }

    /**
     * Adds title and name; tooltip, insets and style come from the inherited options.
     */
    internal data class Attributes(
        val title: String? = null,
        val name: String? = null
    ) : BaseComponent.ComponentOptions()
}
