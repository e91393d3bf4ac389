package com.bribenor.data.model.component

import ui.component.ModalRadioComponent
import org.json.JSONException

/**
 * ApiModalRadioComponent
 * if the uuid, the attributes or the title in the attributes is null then it returns null
 * @param attributes component attributes object.
 */
class ApiModalRadioComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): ModalRadioComponent? {
        // A missing uuid drops the whole component, so its children are never converted.
        val uuid = this.uuid ?: return null
        // Only the title is required; subtitle, tooltip, insets and style may stay null.
        val title = attributes?.title ?: return null
        return ModalRadioComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { subComponent ->
                subComponent?.toDomainComponent()
            },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = title,
            subtitle = attributes?.subtitle
        )
    }

    /**
     * Tooltip, insets and style come from the inherited ComponentOptions fields.
     */
    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null
    ) : ComponentOptions()
}
