package com.bribenor.data.model.component

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import ui.component.SubscriptionComponent

class ApiSubscriptionComponent(
    private val attributes: Attributes? = null,
) : BaseComponent() {

    override fun toDomainComponent(): ui.component.BaseComponent? {
        // Looks for the enum entry whose value equals the raw status string, so the match is exact
        // and case-sensitive.
        val status =
            SubscriptionComponent.SubscriptionStatus.values().firstOrNull {
                it.value == attributes?.status
            }

        // Without a uuid or a known status there is nothing to show
        if (uuid == null || status == null)
            return null

        return SubscriptionComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull {
                // Children that convert to null are left out rather than failing the whole
                // component.
                it?.toDomainComponent()
            },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            tracking = attributes?.tracking?.toDomainModel(),
            status = status,
            paymentMethods = attributes?.paymentMethods,
            navigation = attributes?.navigation?.toDomainModel(),
            translations = attributes?.translations?.toDomainModel(),
            cancellationReasons = attributes?.cancellationReasons?.mapNotNull {
                // Reasons without a key or title are dropped by mapNotNull.
                it.toDomainModel()
            },
            plans = attributes?.plans?.mapNotNull { it.toDomainModel() },
            lotties = attributes?.lotties?.toDomainModel(),
        )
    }

    /**
     * Holds the subscription fields on top of the inherited tooltip, insets and style. Snake-case
     * JSON keys are mapped through SerializedName.
     */
    data class Attributes(
        val tracking: Tracking? = null,
        val navigation: Navigation? = null,
        @SerializedName("payment_methods")
        val paymentMethods: List<String>? = null,
        val status: String? = null,
        val translations: Translations? = null,
        @SerializedName("cancellation_reasons")
        val cancellationReasons: List<CancellationReason>? = null,
        val plans: List<Plan>? = null,
        val lotties: Lotties? = null,
    ) : BaseComponent.ComponentOptions()

    data class Translations(
        @SerializedName("status_page_main_cta") val statusPageMainCta: String? = null,
        @SerializedName("successful_enrolment_title") val successfulEnrolmentTitle: String? = null,
        @SerializedName("plan_management_title") val planManagementTitle: String? = null,
        @SerializedName("plan_management_subtitle") val planManagementSubtitle: String? = null,
        @SerializedName("successful_plan_update_drawer") val successfulPlanUpdateDrawer: SuccessfulPlanUpdateDrawer? = null,
    ) {
        /**
         * Missing texts become "". A drawer missing its title or cta becomes null here.
         */
        fun toDomainModel(): SubscriptionComponent.Translations {
            return SubscriptionComponent.Translations(
                statusPageMainCta = statusPageMainCta ?: "",
                successfulEnrolmentTitle = successfulEnrolmentTitle ?: "",
                planManagementTitle = planManagementTitle ?: "",
                planManagementSubtitle = planManagementSubtitle ?: "",
                successfulPlanUpdateDrawer = successfulPlanUpdateDrawer?.toDomainModel()
            )
        }
    }

    data class SuccessfulPlanUpdateDrawer(
        val title: String? = null,
        val subtitle: String? = null,
        val cta: String? = null,
    ) {
        /**
         * Needs both title and cta. With only a subtitle the drawer is null, and a missing
         * subtitle becomes "".
         */
        fun toDomainModel(): SubscriptionComponent.SuccessfulPlanUpdateDrawer? {
            if (title == null || cta == null)
                return null
            return SubscriptionComponent.SuccessfulPlanUpdateDrawer(
                title = title,
                subtitle = subtitle ?: "",
                cta = cta,
            )
        }
    }

    data class Lotties(
        @SerializedName("successful_plan_update_drawer") val successfulPlanUpdateDrawer: String? = null,
    ) {
        /**
         * Passes the lottie string through unchanged, so it may be null.
         */
        fun toDomainModel(): SubscriptionComponent.Lotties {
            return SubscriptionComponent.Lotties(
                successfulPlanUpdateDrawer = successfulPlanUpdateDrawer
            )
        }
    }

    data class Plan(
        val billing: Billing? = null,
        val description: String? = null,
        @SerializedName("plan_uuid")
        val id: String? = null,
        @SerializedName("pricing")
        val value: Value? = null,
        val label: String? = null,
        val cta: Cta? = null,
        @SerializedName("badge_label")
        val badgeLabel: String? = null,
        @SerializedName("is_selected")
        val isSelected: Boolean? = null,
        @SerializedName("footer_label")
        val footerLabel: String? = null,
        val tracking: Tracking? = null,
    ) {
        /**
         * A plan needs billing, id, pricing, cta and isSelected, otherwise it is dropped from
         * plans. Missing prices become 0.0, and granularity and label become "". An empty badge
         * label becomes null: "" gives null, "NEW" stays "NEW".
         */
        fun toDomainModel(): SubscriptionComponent.Plan? {
            if (billing == null || id == null || value == null || cta == null || isSelected == null)
                return null

            return SubscriptionComponent.Plan(
                billing = billing.toDomainModel(),
                description = description,
                id = id,
                finalPrice = value.final ?: 0.0,
                initialPrice = value.initial ?: 0.0,
                granularity = value.granularity ?: "",
                label = label ?: "",
                cta = cta.toDomainModel(),
                badgeLabel = badgeLabel.takeIf { it?.isNotEmpty() == true },
                isSelected = isSelected,
                footerLabel = footerLabel,
                tracking = tracking?.toDomainModel()
            )
        }

        /**
         * Read from the "pricing" JSON key. final and initial become finalPrice and initialPrice.
         */
        data class Value(
            val final: Double? = null,
            val initial: Double? = null,
            val granularity: String? = null
        )

        data class Billing(
            val title: String? = null,
            val description: String? = null,
            val amount: Double? = null,
        ) {
            /**
             * Every missing field gets a default ("" or 0.0), so billing never makes a plan
             * invalid once present.
             */
            fun toDomainModel(): SubscriptionComponent.Plan.Billing {
                return SubscriptionComponent.Plan.Billing(
                    title = title ?: "",
                    description = description ?: "",
                    amount = amount ?: 0.0,
                )
            }
        }

        data class Cta(
            val title: String? = null,
        ) {
            /**
             * A missing title becomes "".
             */
            fun toDomainModel(): SubscriptionComponent.Plan.Cta {
                return SubscriptionComponent.Plan.Cta(
                    title = title ?: "",
                )
            }
        }

        data class Tracking(
            val subscriptionType: String? = null,
            val couponBenefit: String? = null,
            val couponDuration: String? = null
        ) {
            /**
             * subscriptionType falls back to "", while the coupon fields stay nullable.
             */
            fun toDomainModel(): SubscriptionComponent.Plan.Tracking {
                return SubscriptionComponent.Plan.Tracking(
                    subscriptionType = subscriptionType ?: "",
                    couponBenefit = couponBenefit,
                    couponDuration = couponDuration
                )
            }
        }
    }

    data class Navigation(
        val title: String? = null,
        val subtitle: String? = null,
        val action: JsonElement? = null,
    ) {
        /**
         * The action JSON is kept as its serialized text. A JSON null or a missing action gives a
         * null action.
         */
        fun toDomainModel() : SubscriptionComponent.Navigation {
            return SubscriptionComponent.Navigation(
                title = title,
                subtitle = subtitle,
                action = action?.takeUnless { it.isJsonNull }?.toString()
            )
        }
    }

    data class Tracking(
        val subscriptionType: String? = null,
        val subscriptionState: String? = null,
        val subscribedUser: Boolean? = null,
        val subscriptionStartDate: String? = null,
        val subscriptionEndDate: String? = null,
    ) {
        /**
         * subscribedUser defaults to false when absent. The other fields pass through as they are.
         */
        fun toDomainModel(): SubscriptionComponent.Tracking {
            return SubscriptionComponent.Tracking(
                subscriptionType = subscriptionType,
                subscriptionState = subscriptionState,
                subscribedUser = subscribedUser ?: false,
                subscriptionStartDate = subscriptionStartDate,
                subscriptionEndDate = subscriptionEndDate
            )
        }
    }

    data class CancellationReason(
        val key: String? = null,
        val title: String? = null
    ) {
        /**
         * Both key and title are required, otherwise the reason is dropped.
         */
        fun toDomainModel(): SubscriptionComponent.CancellationReason? {
            if (key == null || title == null)
                return null
            return SubscriptionComponent.CancellationReason(
                key = key,
                title = title
            )
        }
    }
}
