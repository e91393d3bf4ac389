/*
 * Builds the request that reports which subscription-completed view was reached. generateRequest
 * turns a SubscriptionType into one of the enum's view strings and stores it in the private view
 * field. Gson sends that field under the key "view".
 */
package api.request

import subscription.SubscriptionType

data class SubscriptionQuickSuccessRequest(
    private var view: String = SubscriptionCompletedView.SUBSCRIPTION_QUICK_COMPLETED.value
) {
    companion object {
        /**
         * Example: SUBSCRIPTION_RE_ENROLMENT gives view
         * "subscription.re_enrolment_drawer_completed". QUICK_SUBSCRIPTION and every other type
         * give "subscription.quick_completed".
         */
        fun generateRequest(mode: SubscriptionType): SubscriptionQuickSuccessRequest {
            return SubscriptionQuickSuccessRequest(
                view = when (mode) {
                    SubscriptionType.QUICK_SUBSCRIPTION -> SubscriptionCompletedView.SUBSCRIPTION_QUICK_COMPLETED.value
                    SubscriptionType.SUBSCRIPTION_RE_ENROLMENT -> SubscriptionCompletedView.SUBSCRIPTION_RE_ENROLMENT_DRAWER_COMPLETED.value
                    else -> SubscriptionCompletedView.SUBSCRIPTION_QUICK_COMPLETED.value
                }
            )
        }
    }

    /**
     * Each constant's value is the exact string stored in view.
     */
    enum class SubscriptionCompletedView(val value: String) {
        SUBSCRIPTION_QUICK_COMPLETED("subscription.quick_completed"),
        SUBSCRIPTION_RE_ENROLMENT_DRAWER_COMPLETED("subscription.re_enrolment_drawer_completed")
    }


    override fun toString(): String {
        return "ApiSubscriptionQuickSuccessRequest(view=$view)"
    }
}
