/*
 * Holds one delivery time estimate as Gson parses it; every field is nullable and defaults to
 * null, so keys missing from the JSON simply stay null.
 */
package api.delivery

import com.google.gson.annotations.SerializedName

data class ApiTimeEstimation(
    val type: String? = null,
    val text: String? = null,
    @SerializedName("upper_bound_minutes")
    val upperBoundMinutes: Int? = null,
    @SerializedName("lower_bound_minutes")
    val lowerBoundMinutes: Int? = null,
    @SerializedName("from_hhmm_time")
    val fromΗhmmΤime: String? = null,
    @SerializedName("to_hhmm_time")
    val toΗhmmΤime: String? = null,
    val minutes: Int? = null,
    @SerializedName("hhmm_time")
    val hhmmΤime: String? = null
)
