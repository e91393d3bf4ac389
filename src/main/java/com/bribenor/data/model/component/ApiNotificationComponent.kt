/*
 * Maps a server notification node to a domain DomainNotification. It copies title, subtitle and
 * icon and matches the rendering mode string against the RenderingMode enum.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import ui.component.DomainNotification
import org.json.JSONException

class ApiNotificationComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainNotification? {
        // A node without a uuid maps to null, so it and its children are not built.
        val uuid = this.uuid ?: return null
        return DomainNotification(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { subComponent ->
                subComponent?.toDomainComponent()
            },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = attributes?.title,
            subtitle = attributes?.subtitle,
            icon = attributes?.icon,
            // unknown or missing rendering modes fall back to OUTLINE
            renderingMode = DomainNotification.RenderingMode.values().find {
                // Each entry is matched by its value, so the JSON string must equal that value
                // exactly.
                it.value == attributes?.renderingMode
            } ?: DomainNotification.RenderingMode.OUTLINE
        )
    }

    /**
     * rendering_mode fills renderingMode. All fields are optional, so a partial payload still
     * parses.
     */
    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val icon: String? = null,
        @SerializedName("rendering_mode")
        val renderingMode: String? = null
    ) : ComponentOptions()
}
