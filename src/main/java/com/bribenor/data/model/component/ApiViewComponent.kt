/*
 * Maps a plain container component to ViewComponent, copying the base fields and converting
 * children recursively.
 */
package com.bribenor.data.model.component

import org.json.JSONException
import ui.component.ViewComponent

class ApiViewComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    /**
     * Adds nothing beyond the inherited tooltip, insets and style.
     */
    class Attributes : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): ViewComponent? {
        /**
         * A missing uuid returns null from inside the argument list before anything is built.
         */
        return ViewComponent(
            uuid = uuid ?: return null,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle()
        )
    }
}
