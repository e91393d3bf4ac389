/*
 * Lists the subscription flow types with their string values and resolves incoming strings back to
 * a type.
 */
package subscription

import java.io.Serializable

enum class SubscriptionType(val value: String) : Serializable {
    SUBSCRIPTION("subscription"),
    QUICK_SUBSCRIPTION("quick_subscription"),
    SUBSCRIPTION_RE_ENROLMENT("subscription_re_enrolment"),
    SUBSCRIPTION_PLAN_MANAGEMENT("subscription_plan_management");

    companion object {
        private val valueMap = entries.associateBy(SubscriptionType::value)
        private val aliasMap = mapOf("reenrollment" to SUBSCRIPTION_RE_ENROLMENT)
        fun fromValue(value: String?): SubscriptionType? {
            // Exact values come first, then "reenrollment" resolves to SUBSCRIPTION_RE_ENROLMENT;
            // any other string, or null, gives null.
            return valueMap[value] ?: aliasMap[value]
        }
    }
}
