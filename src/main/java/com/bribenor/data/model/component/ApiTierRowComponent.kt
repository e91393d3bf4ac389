package com.bribenor.data.model.component

import ui.component.TierRowComponent
import org.json.JSONException

internal class ApiTierRowComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.BaseComponent? {

        // mandatory fields
        val frm_uuid = uuid
        val frm_mandatory = attributes?.range
        val frm_optional = attributes?.amount

        // Range and amount are both required. If either is missing, or uuid is, the component maps
        // to null.
        return if (frm_uuid != null && frm_mandatory != null && frm_optional != null) {
            // Base fields
            val frm_parent = parent
            val frm_events = events?.toDomainEvents()
            // Null entries, and children whose own mapping returns null, are removed, so the
            // result can be shorter than componentList.
            val frm_subcomponent_list = componentList?.mapNotNull {
                it?.toDomainComponent()
            }

            // Opt fields
            val frm_tooltip = attributes?.tooltip?.toDomainTooltip()
            val frm_insets = attributes?.insets?.toDomainInsets()
            val frm_style = attributes?.style?.toDomainStyle()
            // A missing or unrecognised mode falls back to REGULAR instead of rejecting the
            // component. The string must match a FontWeight value exactly.
            val frm_mode: TierRowComponent.FontWeight =
                TierRowComponent.FontWeight.values()
                    .find { it.value == attributes?.mode }
                    ?: TierRowComponent.FontWeight.REGULAR

            TierRowComponent(
                uuid = frm_uuid,
                parent = frm_parent,
                events = frm_events,
                componentList = frm_subcomponent_list,
                tooltip = frm_tooltip,
                insets = frm_insets,
                style = frm_style,
                rangeText = frm_mandatory,
                amountText = frm_optional,
                mode = frm_mode
            )

        } else {
            null
        }
    }

    internal data class Attributes(
        val range: String? = null,
        val amount: String? = null,
        val mode: String? = null
    ) : BaseComponent.ComponentOptions()
}
