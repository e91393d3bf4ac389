package api.delivery

import com.google.gson.annotations.SerializedName

/** Состояние приоритетной доставки. */
data class ApiDelivery(
    @SerializedName("time_estimation") val timeEstimation: ApiTimeEstimation? = null,
    @SerializedName("key") val priorityDeliverySelectedKey: String? = null
)
