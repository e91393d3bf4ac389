/*
 * Carries a subscription's dates, plan and state; the user counts as subscribed only when state is
 * "SUBSCRIBER", ignoring case.
 */
package subscription

class SubscriptionInfo(
    val startDate: String,
    val endDate: String,
    val planType: String,
    val state: String,
) {
    fun isUserSubscribed() = state.equals("SUBSCRIBER",ignoreCase = true)
}
