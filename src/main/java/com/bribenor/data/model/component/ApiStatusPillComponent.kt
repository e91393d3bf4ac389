/*
 * Maps a parsed status-pill component into StatusPillComponent, carrying over the inherited uuid,
 * events and styling, plus recursively converted children, alongside the pill's text and mode.
 */
package com.bribenor.data.model.component

import ui.component.BaseComponent as DomainComponent
import ui.component.StatusPillComponent
import ui.component.StatusPillComponent.PillMode
import org.json.JSONException

class ApiStatusPillComponent(
    private val attributes: Attributes? = null,
) : BaseComponent() {

    data class Attributes(
        val mode: String? = null,
        val text: String? = null
    ) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val savedUuid = this.uuid ?: return null
        /**
         * Only uuid and text are required; without either, the pill converts to null.
         */
        val text = this.attributes?.text ?: return null

        /**
         * mode is the first PillMode whose value equals the raw string, so a missing or unknown
         * mode gives a null mode instead of dropping the pill.
         */
        return StatusPillComponent(
            uuid = savedUuid,
            parent = this.parent,
            componentList = this.componentList
                ?.mapNotNull { it?.toDomainComponent() },
            events = this.events?.toDomainEvents(),
            tooltip = this.attributes?.tooltip?.toDomainTooltip(),
            insets = this.attributes?.insets?.toDomainInsets(),
            style = this.attributes?.style?.toDomainStyle(),
            text = text,
            mode = PillMode.entries.firstOrNull { it.value == this.attributes?.mode }
        )
    }
}
