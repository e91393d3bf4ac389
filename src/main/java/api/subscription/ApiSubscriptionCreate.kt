package api.subscription

import app.payment.RedirectMetadata
import com.google.gson.annotations.SerializedName

/**
 * The "data" of a subscription create or update answer: a redirect for a payment that needs one,
 * and the subscription as it stands.
 */
data class ApiSubscriptionCreate(
    @SerializedName("redirect") val redirect: String? = null,
    @SerializedName("redirect_metadata") val redirectMetadata: RedirectMetadata? = null,
    @SerializedName("subscription_info") val subscriptionInfo: ApiSubscriptionInfo? = null
)

data class ApiSubscriptionInfo(
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("end_date") val endDate: String? = null,
    @SerializedName("plan_type") val planType: String? = null,
    @SerializedName("state") val state: String? = null
)
