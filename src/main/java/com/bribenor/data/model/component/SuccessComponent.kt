/*
 * Turns a parsed success component into a SnackViewComponent of type SUCCESS. It carries the
 * title, the inherited uuid, events and styling, with children converted recursively and null
 * results dropped.
 */
package com.bribenor.data.model.component

import ui.component.BaseComponent as DomainComponent
import ui.component.SnackType
import ui.component.SnackViewComponent
import org.json.JSONException

class SuccessComponent(
    private val attributes: Attributes? = null,
) : BaseComponent() {

    data class Attributes(
        val title: String? = null,
    ) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        val savedUuid = this.uuid ?: return null
        /**
         * The title is mandatory along with the uuid; if either is missing, the conversion returns
         * null rather than throwing.
         */
        val title = this.attributes?.title ?: return null

        /**
         * Only the SnackType differs from ErrorComponent's mapping.
         */
        return SnackViewComponent(
            uuid = savedUuid,
            parent = this.parent,
            componentList = this.componentList
                ?.mapNotNull { it?.toDomainComponent() },
            events = this.events?.toDomainEvents(),
            tooltip = this.attributes?.tooltip?.toDomainTooltip(),
            insets = this.attributes?.insets?.toDomainInsets(),
            style = this.attributes?.style?.toDomainStyle(),
            type = SnackType.SUCCESS,
            title = title
        )
    }
}
