/*
 * Maps a button component to the domain ButtonComponent, requiring both a uuid and a title;
 * without either the result is null.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import ui.component.ButtonComponent
import ui.component.ButtonType
import ui.component.BaseComponent as DomainComponent
import org.json.JSONException

class ApiButtonComponent(
    private val attributes: Attributes? = null,
) : BaseComponent() {

    /**
     * type is compared case-sensitively with each ButtonType value, so a value differing only in
     * case counts as unknown.
     */
    data class Attributes(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("type")
        val type: String? = null,
    ) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        /**
         * Both early returns come before any child is mapped, so a rejected button also drops its
         * children.
         */
        val savedUuid = this.uuid ?: return null
        val title = this.attributes?.title ?: return null

        return ButtonComponent(
            uuid = savedUuid,
            parent = this.parent,
            componentList = this.componentList
                ?.mapNotNull { it?.toDomainComponent() },
            events = this.events?.toDomainEvents(),
            tooltip = this.attributes?.tooltip?.toDomainTooltip(),
            insets = this.attributes?.insets?.toDomainInsets(),
            style = this.attributes?.style?.toDomainStyle(),
            title = title,
            // Unknown or missing type falls back to the primary button
            type = ButtonType.values().firstOrNull { it.value == this.attributes?.type }
                ?: ButtonType.PRIMARY,
        )
    }
}
