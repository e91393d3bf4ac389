/*
 * Gson-mapped bags count and amount, each null when missing from the JSON.
 */
package api.userorder

import com.google.gson.annotations.SerializedName

data class ApiBags(
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("amount")
    val amount: Double? = null
)
