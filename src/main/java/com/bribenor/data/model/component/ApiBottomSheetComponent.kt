/*
 * Converts a parsed bottom sheet component into its UI model, converting events, child components,
 * and the tooltip, insets and style held in its attributes.
 */
package com.bribenor.data.model.component

import org.json.JSONException

internal class ApiBottomSheetComponent(
    private val attributes: Attributes? = null,
) : BaseComponent() {

    data class Attributes(
        val title: String? = null,
    ) : ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.BottomSheetComponent? {
        val uuid = this.uuid ?: return null
        /**
         * Title has no fallback, unlike most optional fields. A sheet without one yields null,
         * which the mapNotNull over a parent's children then drops.
         */
        val title = this.attributes?.title ?: return null

        return ui.component.BottomSheetComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = title,
        )
    }
}
