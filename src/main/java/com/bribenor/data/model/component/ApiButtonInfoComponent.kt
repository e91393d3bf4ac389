package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import ui.component.ButtonInfoComponent
import ui.component.BaseComponent as DomainComponent
import org.json.JSONException

class ApiButtonInfoComponent(
    private val attributes: Attributes? = null,
) : BaseComponent() {

    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        @SerializedName("button_text")
        val buttonText: String? = null,
    ) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        /**
         * uuid, title, subtitle and buttonText are all required; if any is missing the component
         * converts to null, and a parent's mapNotNull drops it.
         */
        val savedUuid = this.uuid ?: return null
        val title = this.attributes?.title ?: return null
        val subtitle = this.attributes?.subtitle ?: return null
        val buttonText = this.attributes?.buttonText ?: return null

        /**
         * The API subtitle becomes the domain description.
         */
        return ButtonInfoComponent(
            uuid = savedUuid,
            parent = this.parent,
            events = this.events?.toDomainEvents(),
            componentList = this.componentList
                ?.mapNotNull { it?.toDomainComponent() },
            tooltip = this.attributes?.tooltip?.toDomainTooltip(),
            insets = this.attributes?.insets?.toDomainInsets(),
            style = this.attributes?.style?.toDomainStyle(),
            title = title,
            description = subtitle,
            buttonText = buttonText
        )
    }
}
