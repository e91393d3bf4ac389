/*
 * Converts a ruby counter component, whose count and cycle come from the JSON keys ruby_count and
 * ruby_cycle, into a ui.component.RubyCounterComponent. The uuid, count and cycle are all
 * required, and a missing one makes the conversion return null.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import org.json.JSONException

class RubyComponent(
        private val attributes: Attributes? = null
) : BaseComponent() {
    data class Attributes(
            @SerializedName("ruby_count") val count: Int? = null,
            @SerializedName("ruby_cycle") val cycle: Int? = null
    ) : BaseComponent.ComponentOptions()

    /**
     * Converts data model to domain model.
     *
     * @return [ui.component.RubyCounterComponent]
     */
    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.BaseComponent? {
        val uiId: String = uuid ?: return null
        val uiCount: Int = attributes?.count ?: return null
        /**
         * Count and cycle get no default, unlike the logo height. For example, a payload with
         * ruby_count 5 and no ruby_cycle yields null instead of a counter with cycle 0.
         */
        val uiCycle: Int = attributes?.cycle ?: return null

        return ui.component.RubyCounterComponent(
                uiId,
                parent,
                events?.toDomainEvents(),
                componentList?.mapNotNull { it?.toDomainComponent() },
                attributes?.tooltip?.toDomainTooltip(),
                attributes?.insets?.toDomainInsets(),
                attributes?.style?.toDomainStyle(),
                uiCount,
                uiCycle
        )
    }
}
