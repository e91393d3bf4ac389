package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import ui.component.OrderOfferTierComponent

class ApiOrderOfferTierComponent(
    private val attributes: Attributes? = null,
) : BaseComponent() {
    override fun toDomainComponent(): ui.component.BaseComponent? {
        // Same rule as ApiOrderOfferComponent: a missing title yields null, so this node and its
        // children are left out.
        return uuid.takeIf { attributes?.title != null }?.let { componentId ->
            OrderOfferTierComponent(
                uuid = componentId,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull {
                    it?.toDomainComponent()
                },
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                title = attributes?.title ?: "",
                amount = attributes?.amount,
                quantity = attributes?.quantity,
                breakDowns = attributes?.breakdownAmounts?.mapNotNull {
                    // Rows reuse ApiOrderOfferComponent.ApiBreakDownAmount, so untitled rows are
                    // dropped the same way. A null list becomes empty.
                    it?.toDomainModel()
                } ?: emptyList()
            )
        }
    }

    data class Attributes(
        val title: String? = null,
        val quantity: String? = null,
        val amount: String? = null,
        @SerializedName("breakdown_amounts")
        val breakdownAmounts: List<ApiOrderOfferComponent.ApiBreakDownAmount?>? = null,
    ) : ComponentOptions()
}
