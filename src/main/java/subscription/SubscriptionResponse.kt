/*
 * Groups an optional redirect target, its metadata and subscription details into one response, and
 * any of them may be null.
 */
package subscription

import app.payment.RedirectMetadata

data class SubscriptionResponse (
    val redirect: String?,
    val redirectMetadata: RedirectMetadata?,
    val subscriptionInfo: SubscriptionInfo?,
)
