/*
 * Carries the chosen cancellation reasons and an optional free-text comment, both under snake_case
 * keys.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ApiSubscriptionCancelRequest(
    @SerializedName(value = "cancel_reasons") var cancelReasons: List<String>,
    @SerializedName(value = "cancel_comment") var cancelComment: String? = null
)
