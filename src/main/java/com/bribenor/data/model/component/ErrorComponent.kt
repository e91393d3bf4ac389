/*
 * Turns a parsed error component into a SnackViewComponent of type ERROR. It passes through the
 * title, the inherited uuid, events and styling, and each child converted recursively.
 */
package com.bribenor.data.model.component

import ui.component.BaseComponent as DomainComponent
import ui.component.SnackType
import ui.component.SnackViewComponent
import org.json.JSONException

class ErrorComponent(
    private val attributes: Attributes? = null,
) : BaseComponent() {

    /**
     * Only title is declared here; tooltip, insets and style are read through the ComponentOptions
     * base.
     */
    data class Attributes(
        val title: String? = null,
    ) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        /**
         * Without a uuid or title, no snack is built and null is returned.
         */
        val savedUuid = this.uuid ?: return null
        val title = this.attributes?.title ?: return null

        return SnackViewComponent(
            uuid = savedUuid,
            parent = this.parent,
            componentList = this.componentList
                ?.mapNotNull { it?.toDomainComponent() },
            events = this.events?.toDomainEvents(),
            tooltip = this.attributes?.tooltip?.toDomainTooltip(),
            insets = this.attributes?.insets?.toDomainInsets(),
            style = this.attributes?.style?.toDomainStyle(),
            type = SnackType.ERROR,
            title = title
        )
    }
}
