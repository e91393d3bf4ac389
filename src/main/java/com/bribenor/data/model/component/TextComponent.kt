/*
 * Converts an API text component into a domain label text component, returning null when the text
 * or the uuid is missing. Child components are converted recursively.
 */
package com.bribenor.data.model.component

import ui.component.LabelTextComponent as DomainLabelTextComponent
import org.json.JSONException

class TextComponent(
    private val attributes: Attributes? = null
): BaseComponent() {

    data class Attributes(
        val text: String? = null,
        val mode: String? = null
    ): BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainLabelTextComponent? {
        /**
         * A missing attributes object or a missing text yields null before the uuid is even
         * checked.
         */
        val textString = attributes?.text ?: return null
        return if (uuid != null) {
            val textComponentAttributes = attributes ?: return null
            // Children that convert to null are dropped from the list, and a missing mode becomes
            // an empty string.
            DomainLabelTextComponent(
                uuid,
                parent,
                events?.toDomainEvents(),
                componentList?.mapNotNull { it?.toDomainComponent() },
                textComponentAttributes.tooltip?.toDomainTooltip(),
                textComponentAttributes.insets?.toDomainInsets(),
                textComponentAttributes.style?.toDomainStyle(),
                text = textString,
                mode = textComponentAttributes.mode ?: ""
            )
        } else null
    }

}
