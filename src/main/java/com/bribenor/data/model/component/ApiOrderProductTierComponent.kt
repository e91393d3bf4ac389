/*
 * Maps a server order product tier node to a domain OrderProductTierComponent. It uses the same
 * fields and steps as the product mapper: required checks, then locals, then one constructor call.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName

class ApiOrderProductTierComponent(private val attributes: Attributes? = null) : BaseComponent()  {

    /**
     * breakdown_amounts fills breakdownAmounts, using the shared
     * ApiOrderOfferComponent.ApiBreakDownAmount row type.
     */
    data class Attributes(
        val title: String? = null,
        val quantity: String? = null,
        val amount: String? = null,
        @SerializedName("breakdown_amounts")
        val breakdownAmounts: List<ApiOrderOfferComponent.ApiBreakDownAmount>? = null,
        ): ComponentOptions()

    override fun toDomainComponent(): ui.component.BaseComponent? {

        val uuid = uuid ?: return null
        /**
         * A tier without a uuid or a title maps to null, and so do all of its children.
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
         * Each row is kept only if it has a title. A null list becomes empty; for example, two
         * rows with one untitled give one Breakdown.
         */
        val breakdownAmount = attributes?.breakdownAmounts?.mapNotNull { it?.toDomainModel() }
            ?: emptyList()


        return ui.component.OrderProductTierComponent(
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
