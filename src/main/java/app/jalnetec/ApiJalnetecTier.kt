/*
 * Maps one JSON tier with threshold, offer and discount; Gson leaves any absent field at its zero
 * default.
 */
package app.jalnetec

import com.google.gson.annotations.SerializedName
data class ApiJalnetecTier(
    @SerializedName("threshold")
    val threshold: Int = 0,
    @SerializedName("offer")
    val offer: Int = 0,
    @SerializedName("discount")
    val discount: Double = 0.0
)
