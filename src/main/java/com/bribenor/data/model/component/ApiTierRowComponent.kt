/*
 * Builds a TierRowComponent from its API model when uuid, range and amount are all present, and
 * returns null otherwise. Optional attributes are converted or defaulted, and children are
 * converted recursively.
 */
package com.bribenor.data.model.component

import ui.component.TierRowComponent
import org.json.JSONException

internal class ApiTierRowComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.BaseComponent? {

        // mandatory fields
        val uuid = uuid
        // range and amount are copied as text into rangeText and amountText.
        val range = attributes?.range
        val amount = attributes?.amount

        return if (uuid != null && range != null && amount != null) {
            // mode is matched against FontWeight values. A missing or unknown mode falls back to
            // REGULAR, so mode never makes the row invalid.
            TierRowComponent(
                uuid = uuid,
                // Base fields
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull {
                    // Children that convert to null are dropped.
                    it?.toDomainComponent()
                },
                // Opt fields
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                rangeText = range,
                amountText = amount,
                mode = TierRowComponent.FontWeight.values()
                    .find { it.value == attributes?.mode }
                    ?: TierRowComponent.FontWeight.REGULAR
            )

        } else {
            null
        }
    }

    /**
     * The raw strings for range, amount and font mode, on top of the inherited options.
     */
    internal data class Attributes(
        val range: String? = null,
        val amount: String? = null,
        val mode: String? = null
    ) : BaseComponent.ComponentOptions()
}
