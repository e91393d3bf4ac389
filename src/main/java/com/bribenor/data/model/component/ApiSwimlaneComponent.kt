package com.bribenor.data.model.component

import ui.component.SwimlaneComponent
import org.json.JSONException

internal class ApiSwimlaneComponent(
    private val attributes: TextAttributes? = null
) : BaseComponent() {

    /**
     * Only uuid is required here. Without it the whole component maps to null, and its children
     * are dropped with it.
     */
    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.BaseComponent? =
        // mandatory fields
        if (uuid != null) {
            val frm_parent = parent
            val frm_events = events?.toDomainEvents()
            // Null entries, and children whose own mapping returns null, are dropped, so this list
            // can be shorter than componentList.
            val frm_subcomponent_list = componentList?.mapNotNull {
                it?.toDomainComponent()
            }
            val frm_tooltip = attributes?.tooltip?.toDomainTooltip()
            val frm_insets = attributes?.insets?.toDomainInsets()
            val frm_style = attributes?.style?.toDomainStyle()
            // Title and name may both be null and are passed through unchecked.
            val frm_title = attributes?.title
            val frm_name = attributes?.name

            SwimlaneComponent(
                uuid = uuid,
                parent = frm_parent,
                events = frm_events,
                componentList = frm_subcomponent_list,
                tooltip = frm_tooltip,
                insets = frm_insets,
                style = frm_style,
                title = frm_title,
                name = frm_name
            )
        } else {
            null
        }

    internal data class TextAttributes(
        val title: String? = null,
        val name: String? = null
    ) : BaseComponent.ComponentOptions()
}
