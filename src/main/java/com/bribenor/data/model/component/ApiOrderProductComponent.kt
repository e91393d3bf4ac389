/*
 * Maps a server order product node to a domain OrderProductComponent. It reads every field into a
 * local first, then builds the component in one call.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName

class ApiOrderProductComponent(private val attributes: Attributes? = null) : BaseComponent()  {

    /**
     * Breakdown rows reuse ApiOrderOfferComponent.ApiBreakDownAmount. Mapping still uses a safe
     * call on each entry.
     */
    data class Attributes(
        val title: String? = null,
        val quantity: String? = null,
        val amount: String? = null,
        @SerializedName("breakdown_amounts")
        val breakdownAmounts: List<ApiOrderOfferComponent.ApiBreakDownAmount>? = null
    ) : ComponentOptions()

    override fun toDomainComponent(): ui.component.BaseComponent? {

        val uuid = uuid ?: return null
        /**
         * Both uuid and title are required. Without either, the product and its children map to
         * null.
         */
        val title = attributes?.title ?: return null
        val parent = parent
        val events = events?.toDomainEvents()
        val componentList = componentList?.mapNotNull { it?.toDomainComponent() }

        val tooltip = attributes?.tooltip?.toDomainTooltip()
        val insets = attributes?.insets?.toDomainInsets()
        val style = attributes?.style?.toDomainStyle()

        val amount = attributes?.amount
        val quantity = attributes?.quantity

        /**
         * Rows without a title are dropped and a missing list becomes empty, so breakDowns is
         * never null.
         */
        val breakdownAmount = attributes?.breakdownAmounts?.mapNotNull { it?.toDomainModel() }
            ?: emptyList()


        return ui.component.OrderProductComponent(
            uuid = uuid,
            parent = parent,
            events = events,
            componentList = componentList,
            tooltip = tooltip,
            insets = insets,
            style = style,
            title = title,
            quantity = quantity,
            amount = amount,
            breakDowns = breakdownAmount
        )

    }
}
