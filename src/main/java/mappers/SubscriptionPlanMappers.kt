package mappers

import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanViewModel.CouponData
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanViewModel.PlanData
import gr.bribenor.com.clickdelivery.utils.AppUtils
import ui.component.SubscriptionComponent

/**
 * A plan as the plan selection shows it: both prices with two decimals, the granularity as its
 * period, and coupon data when the plan's tracking carries a coupon benefit and duration.
 */
fun SubscriptionComponent.Plan.toComposePlanData() = PlanData(
    description = description,
    id = id,
    price = AppUtils.formatPrice(finalPrice),
    priceWithoutDiscount = AppUtils.formatPrice(initialPrice),
    period = granularity,
    label = label,
    ctaText = cta.title,
    badgeLabel = badgeLabel,
    isSelected = isSelected,
    footerLabel = footerLabel,
    subscriptionType = tracking?.subscriptionType,
    couponData = tracking?.couponBenefit?.let { benefit ->
        tracking.couponDuration?.let { duration -> CouponData(benefit, duration) }
    },
)
