/*
 * Holds the data for a subscription screen: its status, plans, cancellation reasons, text and
 * tracking values. The shared component fields go to BaseComponent, and nested types hold each
 * group of settings. Only the types marked with Parcelize can be written to a Parcel.
 */
package ui.component

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ui.event.DomainEvents

/**
 * Only uuid, parent, events, componentList and tooltip go to the BaseComponent constructor; insets
 * and style are supplied through these overrides alone.
 */
data class SubscriptionComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val tracking: Tracking?,
    val status: SubscriptionStatus,
    val paymentMethods: List<String>?,
    val navigation: Navigation?,
    val translations: Translations?,
    val cancellationReasons: List<CancellationReason>?,
    val plans: List<Plan>?,
    val lotties: Lotties?,
) :
    BaseComponent(
        uuid = uuid,
        parent = parent,
        events = events,
        componentList = componentList,
        tooltip = tooltip,
    ) {

    /**
     * Every field has a default, so an empty Tracking() describes a user who is not subscribed and
     * has no type, state or dates.
     */
    @Parcelize
    data class Tracking(
        val subscriptionType: String? = null,
        val subscriptionState: String? = null,
        val subscribedUser: Boolean = false,
        val subscriptionStartDate: String? = null,
        val subscriptionEndDate: String? = null,
    ) : Parcelable

    data class Lotties(
        val successfulPlanUpdateDrawer: String? = null,
    )

    /**
     * Each value string is the same as its constant name, so a match on name or on value finds the
     * same constant.
     */
    enum class SubscriptionStatus(val value: String) {
        SUBSCRIBER("SUBSCRIBER"),

        NON_SUBSCRIBER("NON_SUBSCRIBER"),

        CHURNING("CHURNING"),

        EX_SUBSCRIBER("EX_SUBSCRIBER")
    }

    data class Navigation(
        val title: String? = null,
        val subtitle: String? = null,
        val action: String? = null,
    )

    /**
     * The four screen texts must be present, while the plan update drawer text may be null.
     */
    data class Translations(
        val statusPageMainCta: String,
        val successfulEnrolmentTitle: String,
        val planManagementTitle: String,
        val planManagementSubtitle: String,
        val successfulPlanUpdateDrawer: SuccessfulPlanUpdateDrawer? = null,
    )

    data class SuccessfulPlanUpdateDrawer(
        val title: String,
        val subtitle: String,
        val cta: String,
    )

    /**
     * Every property type here is Parcelable or a primitive, so Parcelize can write a whole Plan.
     * Inside Plan, the name Tracking refers to Plan.Tracking, not the outer Tracking.
     */
    @Parcelize
    data class Plan(
        val billing: Billing,
        val description: String?,
        val id: String,
        val finalPrice: Double,
        val initialPrice: Double,
        val granularity: String,
        val label: String,
        val cta: Cta,
        val badgeLabel: String?,
        val isSelected: Boolean,
        val footerLabel: String?,
        val tracking: Tracking?,
    ) : Parcelable {
        @Parcelize
        data class Cta(
            val title: String,
        ) : Parcelable

        @Parcelize
        data class Billing(
            val title: String,
            val description: String,
            val amount: Double,
        ) : Parcelable

        /**
         * Unlike the outer Tracking, subscriptionType has no default and cannot be null.
         */
        @Parcelize
        data class Tracking(
            val subscriptionType: String,
            val couponBenefit: String?,
            val couponDuration: String?,
        ) : Parcelable
    }

    @Parcelize
    data class CancellationReason(
        val key: String,
        val title: String,
    ) : Parcelable
}
