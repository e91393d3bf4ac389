/*
 * Maps a server order offer node to a domain OrderOfferComponent, including a list of title and
 * amount breakdown rows. The tier and product order mappers in this package also use its nested
 * ApiBreakDownAmount.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import ui.component.Breakdown
import ui.component.OrderOfferComponent

class ApiOrderOfferComponent(
    private val attributes: Attributes? = null,
) : BaseComponent() {
    override fun toDomainComponent(): ui.component.BaseComponent? {

        // The node is kept only when it has both a uuid and a title. Because of that check, the
        // empty-string fallback for title below is not reached.
        return uuid.takeIf { attributes?.title != null }?.let { componentId ->
            OrderOfferComponent(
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
                    // Rows without a title turn into null and are dropped. A missing list becomes
                    // empty. For example, rows (Tax, 2.00) and (null, 1.00) give one Breakdown.
                    it?.toDomainModel()
                } ?: emptyList()
            )
        }
    }


    data class ApiBreakDownAmount(
        val title: String? = null,
        val amount: String? = null,
    ) {
        /**
         * Returns a Breakdown only when title is set. amount may stay null.
         */
        fun toDomainModel(): Breakdown? {
            return title?.let { title ->
                Breakdown(
                    title = title,
                    amount = amount
                )
            }
        }
    }

    /**
     * breakdown_amounts fills breakdownAmounts. Its entries may be null, and mapping filters them
     * out.
     */
    data class Attributes(
        val title: String? = null,
        val quantity: String? = null,
        val amount: String? = null,
        @SerializedName("breakdown_amounts")
        val breakdownAmounts: List<ApiBreakDownAmount?>? = null,
    ) : ComponentOptions()
}
