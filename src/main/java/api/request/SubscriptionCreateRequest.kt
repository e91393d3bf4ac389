/*
 * Holds the fields for a subscription-creation request. Gson writes four properties under
 * snake_case keys from @SerializedName, with planId sent as "plan_uuid", while code keeps its own
 * name as the key.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class SubscriptionCreateRequest(
    @SerializedName("payment_method")
    var paymentMethod: String? = null,

    @SerializedName("payment_token")
    var paymentToken: String? = null,

    @SerializedName("payment_data")
    var paymentData: Any? = null,

    @SerializedName("plan_uuid")
    var planId: String? = null,

    var code: String? = null
) {
    /**
     * Prints every field, labelled ApiSubscriptionCreateRequest rather than the class name.
     */
    override fun toString(): String {
        return "ApiSubscriptionCreateRequest(paymentMethod=$paymentMethod, paymentToken=$paymentToken, paymentData=$paymentData, planId=$planId, code=$code)"
    }
}
