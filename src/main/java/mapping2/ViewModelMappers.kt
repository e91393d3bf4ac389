/*
 * Turns domain discount-tier states and tiers into presentation models. For each domain state,
 * toJalnetecViewModel picks a string resource and its format arguments, while Tier.toViewModel
 * copies a tier into a DiscountOffer.
 */
package mapping2

import app.cart3.DiscountOffer
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecState
import gr.bribenor.com.clickdelivery.utils.AppUtils
import jalnetec.JalnetecState as DomainJalnetecState
import jalnetec.Tier
import domain.combo.ViewTextStringResource

fun DomainJalnetecState.toJalnetecViewModel(): JalnetecState {
    return when (this) {
        DomainJalnetecState.NoTierState -> JalnetecState.EmptyState
        is DomainJalnetecState.NextTierState -> {
            // The arguments are the formatted amount and the gap between the next and current
            // discounts, with toInt applied to each before subtracting; for example, 15 and 10
            // give "5".
            val params = listOf(
                AppUtils.formatPrice(amount),
                (nextTierJalnetecDiscount.toInt() - currentJalnetecDiscount.toInt()).toString()
            )
            // A negative currentTierIndex, such as -1, selects the no-tier-reached text; 0 or more
            // selects the tier-reached text.
            val isTierReached = currentTierIndex >= 0
            JalnetecState.ShowInfoState(
                viewText = ViewTextStringResource(
                    textRes = if (isTierReached) StringResources.jalnetec_tier_reached_description else StringResources.jalnetec_no_tier_reached_description,
                    arguments = params
                )
            )
        }
        is DomainJalnetecState.FinalTierState -> {
            // Only the final discount, as a whole number, is passed, and the view state is flagged
            // as being at the maximum tier.
            val params = listOf(jalnetecDiscount.toInt().toString())
            JalnetecState.ShowInfoState(
                viewText = ViewTextStringResource(
                    textRes = StringResources.jalnetec_final_tier_reached_description,
                    arguments = params
                ),
                hasReachedMaximumTier = true
            )
        }
    }
}

/**
 * Every mapped tier is marked visible.
 */
fun Tier.toViewModel(): DiscountOffer {
    return DiscountOffer(
        threshold = threshold,
        offer = offer,
        discount = discount,
        isVisible = true
    )
}
